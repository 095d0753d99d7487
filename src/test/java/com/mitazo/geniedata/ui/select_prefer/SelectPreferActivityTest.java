/*
 * Tests the preference picker when started with no intent extras. Picking two tags and submitting
 * stores the preference flag and starts MainActivity, and a later start shows the title used for
 * changing preferences. Submitting with nothing picked shows a toast and leaves the flag false.
 * The header's last text view skips straight to MainActivity and sets the flag. showPreferences
 * waits for the list and lays it out at 1080 by 1920 so its rows have views.
 */
package com.mitazo.geniedata.ui.select_prefer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SelectPreferActivityTest extends AppTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private RecyclerView showPreferences(SelectPreferActivity activity) {
        RecyclerView list = activity.findViewById(R.id.select_prefer_rv);
        // The wait needs more than one item; the first test's clicks need positions 0 and 3 to be
        // laid out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void choosingAndSubmittingSavesThePreferencesAndOpensMain() {
        SelectPreferActivity activity = Robolectric.buildActivity(SelectPreferActivity.class).setup().get();
        RecyclerView list = showPreferences(activity);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
        // showPreferences has to run first.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        activity.findViewById(R.id.select_prefer_bottom).performClick();
        // The flag is written once the submit completes, so the test polls it as the completion
        // signal and checks the MainActivity start only afterwards.
        waitFor(() -> SprefUtils.loadIsSelectPrefer(app));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the server kept them: a new start lists them as chosen ("更改")
        SelectPreferActivity again = Robolectric.buildActivity(SelectPreferActivity.class).setup().get();
        showPreferences(again);
        // Only the title is checked on the second start; which tags are selected is not compared.
        assertEquals("更改你感兴趣的行业领域",
                ((android.widget.TextView) again.findViewById(R.id.select_prefer_title)).getText().toString());
    }

    @Test
    public void submittingNothingAsksForOneChoice() {
        SelectPreferActivity activity = Robolectric.buildActivity(SelectPreferActivity.class).setup().get();
        showPreferences(activity);
        activity.findViewById(R.id.select_prefer_bottom).performClick();
        assertEquals("至少选择一个偏好设置", ShadowToast.getTextOfLatestToast());
        // The flag is still false, so the refused submit stored nothing.
        assertEquals(false, SprefUtils.loadIsSelectPrefer(app));
    }

    @Test
    public void skipOpensMain() {
        SelectPreferActivity activity = Robolectric.buildActivity(SelectPreferActivity.class).setup().get();
        // Skipping needs no loaded list, so showPreferences is not called here.
        activity.findViewById(R.id.include_header_last_tv).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SprefUtils.loadIsSelectPrefer(app));
    }
}
