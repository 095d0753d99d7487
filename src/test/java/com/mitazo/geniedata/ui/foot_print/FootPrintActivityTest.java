/*
 * Checks the product history screen: three entries load, and deleting the first drops the adapter
 * to two at once. A freshly built FootPrintActivity then also loads two, with the former second
 * entry now first.
 */
package com.mitazo.geniedata.ui.foot_print;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.main.mine.MineTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FootPrintActivityTest extends MineTest {

    @Test
    public void productHistoryShowsAndDeletes() throws Exception {
        login("10002", "0", true);
        RecyclerView rv = open();
        waitFor(() -> rv.getAdapter() != null && ((FootPrintAdapter) rv.getAdapter()).getData().size() == 3);
        assertEquals("云智医疗", ((TextView) item(rv, 0).findViewById(R.id.similar_product_title)).getText().toString());

        // The delete button sits inside row 0's view, and the next line expects the adapter data
        // to shrink synchronously on the click.
        item(rv, 0).findViewById(R.id.tv_delete).performClick();
        assertEquals(2, ((FootPrintAdapter) rv.getAdapter()).getData().size());
        // Pauses briefly before a new screen is built, which is then expected to load the
        // shortened list.
        Thread.sleep(300);
        RecyclerView again = open();
        waitFor(() -> again.getAdapter() != null && ((FootPrintAdapter) again.getAdapter()).getData().size() == 2);
        assertEquals("星河机器人", ((FootPrintAdapter) again.getAdapter()).getItem(0).getName());
    }

    /**
     * Builds a new FootPrintActivity and returns the RecyclerView of its FootPrintFragment once
     * that fragment has a view. The fragment is looked up again on each check because it may not
     * exist yet.
     */
    private static RecyclerView open() {
        FootPrintActivity activity = Robolectric.buildActivity(FootPrintActivity.class).setup().get();
        waitFor(() -> fragment(activity, FootPrintFragment.class) != null && fragment(activity, FootPrintFragment.class).getView() != null);
        return fragment(activity, FootPrintFragment.class).getView().findViewById(R.id.recycler_view);
    }
}
