/*
 * Covers editing interest tags, reached from the fifth bottom tab of MainActivity. Before each
 * test, signedIn stores the agree flag, the preference flag, the preference time and user id
 * 10001. The first test follows the tool list's fourth entry to SelectPreferActivity, adds a tag,
 * saves, and reopens the screen to find three selected tags. The second deselects two rows and
 * checks that the save is refused with a toast. The helpers open the screen and wait for its tag
 * list, collect the selected tags from the adapter, and lay a list out so its rows exist.
 */
package com.mitazo.geniedata.ui.select_prefer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.response.GetPreferDataResponseBean;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.view.BottomView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class EditPreferFromMineTest extends AppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void signedIn() {
        SprefUtils.saveIsAgree(app, true);
        SprefUtils.saveIsSelectPrefer(app, true);
        SprefUtils.savePreferTime(app, System.currentTimeMillis());
        SprefUtils.saveUserId(app, "10001");
    }

    @Test
    public void addedInterestIsSavedForTheAccount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomView) main.findViewById(R.id.main_bottom)).getChildAt(4).performClick();
        RecyclerView tools = main.findViewById(R.id.tool_rv);
        waitFor(() -> tools.getAdapter() != null);
        // Earlier recorded starts are cleared so getNextStartedActivity returns the one this click
        // causes.
        shadowOf(app).clearNextStartedActivities();
        layout(tools).getChildAt(3).performClick();
        Intent prefer = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectPreferActivity.class.getName(), prefer.getComponent().getClassName());

        // Robolectric only records the intent, so the test builds the activity from it itself.
        SelectPreferActivity activity = open(prefer);
        assertEquals("保存", ((TextView) activity.findViewById(R.id.include_header_last_tv)).getText().toString());
        // User 10001 starts with these two tags selected, listed in adapter order.
        assertEquals(List.of("人工智能", "企业服务"), selected(activity));
        // Clicking row 4 selects one more tag, which then appears third in the saved list.
        layout(activity.findViewById(R.id.select_prefer_rv)).getChildAt(4).performClick();
        activity.findViewById(R.id.include_header_last_tv).performClick();
        // The finish happens asynchronously, so the test polls for it instead of asserting at
        // once.
        waitFor(activity::isFinishing);

        // A new instance reads the tags again, which shows the change was stored and not only held
        // by the first screen.
        assertEquals(List.of("人工智能", "企业服务", "教育"), selected(open(new Intent(app, SelectPreferActivity.class))));
    }

    @Test
    public void savingWithNoInterestIsRefused() {
        SelectPreferActivity activity = open(new Intent(app, SelectPreferActivity.class));
        RecyclerView tags = activity.findViewById(R.id.select_prefer_rv);
        // The test relies on rows 0 and 1 being the two selected tags, so these clicks leave none
        // selected; the list is laid out before each click.
        layout(tags).getChildAt(0).performClick();
        layout(tags).getChildAt(1).performClick();
        activity.findViewById(R.id.include_header_last_tv).performClick();
        assertEquals("至少选择一个偏好设置", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private SelectPreferActivity open(Intent intent) {
        SelectPreferActivity activity = Robolectric.buildActivity(SelectPreferActivity.class, intent).setup().get();
        RecyclerView tags = activity.findViewById(R.id.select_prefer_rv);
        // Waits until the adapter holds more than 12 tags, because the tests click rows by index
        // and need the loaded list.
        waitFor(() -> tags != null && tags.getAdapter() != null && tags.getAdapter().getItemCount() > 12);
        return activity;
    }

    private static List<String> selected(SelectPreferActivity activity) {
        List<String> tags = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.select_prefer_rv);
        for (GetPreferDataResponseBean.ListBean bean : ((SelectPreferAdapter) list.getAdapter()).getData()) {
            // getIsSelect() == 1 marks a selected tag; any other value counts as unselected.
            if (bean.getIsSelect() == 1) {
                tags.add(bean.getTag());
            }
        }
        return tags;
    }

    private static RecyclerView layout(RecyclerView list) {
        // Fixed 1000 by 2000 px bounds give the rows room to be created, and calling this before
        // each click keeps the row views matched to the current data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
