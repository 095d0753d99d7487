/*
 * Checks the sector screen and its detail: six sectors load, and the title shows that count.
 * Clicking one passes its name as field_tag to FieldDetailActivity, where each of the four pager
 * tabs loads its expected number of rows.
 */
package com.mitazo.geniedata.ui.field;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.LibraryTest;
import com.mitazo.geniedata.ui.field_detail.FieldDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FieldActivityTest extends LibraryTest {

    @Test
    public void sectorOpensDetailWithItsFourTabs() {
        login("10001", "0");
        FieldActivity activity = Robolectric.buildActivity(FieldActivity.class).setup().get();
        RecyclerView tracks = activity.findViewById(R.id.recycler_view);
        waitFor(() -> data(tracks).size() == 6);
        // The count in the title must match the six loaded rows.
        assertEquals("全部赛道（6）", ((TextView) activity.findViewById(R.id.field_title)).getText().toString());

        clickRow(tracks, "人工智能");
        Intent intent = started(FieldDetailActivity.class);
        assertEquals("人工智能", intent.getStringExtra("field_tag"));
        FieldDetailActivity detail = Robolectric.buildActivity(FieldDetailActivity.class, intent).setup().get();
        ViewPager pager = detail.findViewById(R.id.view_pager);
        int[] expected = {3, 2, 3, 2}; // news, reports, projects, agencies tagged 人工智能
        for (int tab = 0; tab < expected.length; tab++) {
            RecyclerView list = page(pager, tab);
            // The size is copied into a local so the lambda captures an effectively final value;
            // tab itself changes on every turn of the loop.
            int size = expected[tab];
            waitFor(() -> data(list).size() == size);
        }
    }
}
