/*
 * Checks that FeedBackActivity lists the logged-in user's two feedback entries with their title
 * and status text. It also checks that the header's last icon starts AddFeedActivity.
 */
package com.mitazo.geniedata.ui.feed_back;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.add_feed.AddFeedActivity;
import com.mitazo.geniedata.ui.main.mine.MineTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FeedBackActivityTest extends MineTest {

    @Test
    public void myFeedbackListsAndAddOpensTheForm() {
        login("10002", "0", true);
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        RecyclerView rv = recycler(activity);
        // The condition checks the adapter for null before casting it and reading its data.
        waitFor(() -> rv.getAdapter() != null && ((FeedBackAdapter) rv.getAdapter()).getData().size() == 2);
        activity.findViewById(R.id.include_header_last_iv).performClick();
        assertEquals(AddFeedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("云智医疗的融资金额有误", ((TextView) item(rv, 0).findViewById(R.id.feed_item_title)).getText().toString());
        // Rows 0 and 1 show different statuses, so each row binds its own status label.
        assertEquals("已修复", ((TextView) item(rv, 0).findViewById(R.id.feed_item_status)).getText().toString());
        assertEquals("等处理", ((TextView) item(rv, 1).findViewById(R.id.feed_item_status)).getText().toString());

    }
}
