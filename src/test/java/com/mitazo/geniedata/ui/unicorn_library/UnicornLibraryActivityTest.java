/*
 * Signs in through LibraryTest, opens the library list, clicks the unicorn entry and builds
 * UnicornLibraryActivity from the intent that click started. It waits for three rows, applies a
 * filter that sets only the round, and waits for one row. It then checks that clicking that row
 * starts the product detail with the row's ticket.
 */
package com.mitazo.geniedata.ui.unicorn_library;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.LibraryTest;
import com.mitazo.geniedata.ui.lib_more.LibMoreActivity;
import com.mitazo.geniedata.ui.product_detail.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UnicornLibraryActivityTest extends LibraryTest {

    @Test
    public void unicornsFromMoreLibrariesFilterAndOpen() {
        login("10001", "0");
        LibMoreActivity more = Robolectric.buildActivity(LibMoreActivity.class).setup().get();
        clickRow(more.findViewById(R.id.recycler_view), "独角兽库");
        UnicornLibraryActivity activity = Robolectric.buildActivity(UnicornLibraryActivity.class,
                started(UnicornLibraryActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> data(list).size() == 3);

        // The header icon opens the filter that filter() then works through.
        activity.findViewById(R.id.include_header_last_iv).performClick();
        // null leaves the first filter choice unset, so only the round narrows three rows down to
        // one.
        filter(activity, null, "D轮");
        waitFor(() -> data(list).size() == 1);

        clickRow(list, "绿能储电");
        assertEquals("p_lvneng", started(ProductDetailActivity.class).getStringExtra("product_ticket"));
    }
}
