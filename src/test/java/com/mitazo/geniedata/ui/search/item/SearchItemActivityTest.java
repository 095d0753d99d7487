/*
 * Drives SearchItemActivity under Robolectric, starting it with a keyword and a result type as
 * intent extras and then checking the list it fills. One test opens the screen once per type and
 * compares the row count against a fixed table. The other stores a user id, lays the list out by
 * hand and clicks the follow button on the first row. Loads arrive asynchronously, so every list
 * check polls through waitForRefresh, which also moves the main looper's clock forward between
 * polls.
 */
package com.mitazo.geniedata.ui.search.item;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public class SearchItemActivityTest extends AppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void moreOfEachTypeListsOnlyThatTypesMatches() {
        // types and counts are parallel arrays: counts[i] is the row count expected for types[i],
        // so "person" expects 3. Adding a type needs an entry in both arrays.
        String[] types = {"product", "agency", "person", "news", "report", "tag", "enterprise"};
        int[] counts = {4, 4, 3, 3, 2, 3, 1};
        for (int i = 0; i < types.length; i++) {
            // A fresh activity is built on each pass, so rows from one type cannot carry into the
            // next.
            SearchItemActivity activity = open("医疗", types[i]);
            RecyclerView rv = activity.findViewById(R.id.search_item_recycler);
            waitForRefresh(() -> rv.getAdapter() != null && adapter(rv).getData().size() > 0);
            // The type string is the assertion message, so a failure names the type whose count
            // was wrong.
            assertEquals(types[i], counts[i], adapter(rv).getData().size());
            assertEquals("医疗", ((TextView) activity.findViewById(R.id.include_header_title)).getText().toString());
        }
    }

    @Test
    public void followAPersonFromAllPeople() {
        // The id is stored before the screen opens, so the follow click runs with a user id set.
        SprefUtils.saveUserId(app, "10002");
        RecyclerView rv = open("梁颖宇", "person").findViewById(R.id.search_item_recycler);
        waitForRefresh(() -> rv.getAdapter() != null && adapter(rv).getData().size() > 0);
        // Robolectric does not lay out views on its own, so the list is measured and laid out 1000
        // px wide; without this the list has no row views and getChildAt(0) returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, 4000);
        rv.getChildAt(0).findViewById(R.id.investor_follow).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list is laid out again so the first row shows the button text set after the follow.
        rv.layout(0, 0, 1000, 4000);
        assertEquals("已关注", ((TextView) rv.getChildAt(0).findViewById(R.id.investor_follow)).getText().toString());
    }

    /**
     * Puts the keyword and type extras on the start intent, then runs the activity through create,
     * start and resume with setup().
     */
    private SearchItemActivity open(String keyword, String type) {
        Intent intent = new Intent(app, SearchItemActivity.class)
                .putExtra("search_item_keyword", keyword).putExtra("search_item_type", type);
        return Robolectric.buildActivity(SearchItemActivity.class, intent).setup().get();
    }

    /** Like waitFor, and lets the clock run so SmartRefreshLayout's auto-refresh animation starts the load. */
    private static void waitForRefresh(BooleanSupplier condition) {
        waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so delayed posts such as the
            // auto-refresh can run before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * Callers check getAdapter() for null first; the cast assumes the list is backed by a
     * BaseQuickAdapter.
     */
    private static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }
}
