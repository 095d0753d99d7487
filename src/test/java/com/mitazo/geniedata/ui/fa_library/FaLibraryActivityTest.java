/*
 * Checks the FA library: four agencies load, and a filter opened from the header icon narrows them
 * to one. Clicking that row starts AgencyDetailActivity with its agency ticket.
 */
package com.mitazo.geniedata.ui.fa_library;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.LibraryTest;
import com.mitazo.geniedata.ui.agency_detail.AgencyDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FaLibraryActivityTest extends LibraryTest {

    @Test
    public void filterFaAndOpenIt() {
        login("10001", "0");
        FaLibraryActivity activity = Robolectric.buildActivity(FaLibraryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> data(list).size() == 4);

        activity.findViewById(R.id.include_header_last_iv).performClick();
        // Sets the first and third filter choices and leaves the second null, which leaves a
        // single agency.
        filter(activity, "企业服务", null, "上海");
        waitFor(() -> data(list).size() == 1);

        clickRow(list, "元和资本");
        assertEquals("f_yuanhe", started(AgencyDetailActivity.class).getStringExtra("agency_ticket"));
    }
}
