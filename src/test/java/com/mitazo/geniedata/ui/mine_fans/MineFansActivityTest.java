/*
 * Checks that the fans screen, opened after the inherited login helper runs for user 10002, fills
 * its list with three investors and shows the expected name in the first row.
 */
package com.mitazo.geniedata.ui.mine_fans;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.main.mine.MineTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineFansActivityTest extends MineTest {

    @Test
    public void myFansAreListed() {
        login("10002", "0", true);
        MineFansActivity activity = Robolectric.buildActivity(MineFansActivity.class).setup().get();
        RecyclerView rv = recycler(activity);
        // The count of three is part of the wait condition, so a different count makes the wait
        // fail rather than the later assertion.
        waitFor(() -> rv.getAdapter() != null && ((MineFansAdapter) rv.getAdapter()).getData().size() == 3);
        assertEquals("陈投资", ((TextView) item(rv, 0).findViewById(R.id.investor_title)).getText().toString());
    }
}
