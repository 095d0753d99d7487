/*
 * As a logged-in user, loads the agency library and checks the six-row count shown in its title.
 * It presses the second sort button twice and expects the first row to change each time. It then
 * filters through LibraryTest.filter, expects two rows, and opens a row's detail, checking the
 * ticket passed on.
 */
package com.mitazo.geniedata.ui.agency_library;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetAgencyListResponseBean;
import com.mitazo.geniedata.ui.LibraryTest;
import com.mitazo.geniedata.ui.agency_detail.AgencyDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AgencyLibraryActivityTest extends LibraryTest {

    @Test
    public void listSortFilterAndOpenAgency() {
        login("10001", "0");
        AgencyLibraryActivity activity = Robolectric.buildActivity(AgencyLibraryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> data(list).size() == 6);
        assertEquals("精灵为你找到6条数据", ((TextView) activity.findViewById(R.id.export_title)).getText().toString());

        activity.findViewById(R.id.sort_two).performClick(); // 投资事件, fewest first
        waitFor(() -> "东方资本".equals(first(list).getName()));
        activity.findViewById(R.id.sort_two).performClick(); // again: most first
        waitFor(() -> "红杉中国".equals(first(list).getName()));

        activity.findViewById(R.id.sort_filter).performClick();
        // A null entry leaves the second option group untouched. One option is chosen in the first
        // group and one in the third, which leaves two rows.
        filter(activity, "新能源", null, "北京");
        waitFor(() -> data(list).size() == 2);
        assertEquals("高瓴创投", ((GetAgencyListResponseBean.ListBean) data(list).get(1)).getName());

        clickRow(list, "高瓴创投");
        // The ticket comes from the row's data, not from the shown name, so clicking by name also
        // checks that rows map to the right record.
        assertEquals("o_gaoling", started(AgencyDetailActivity.class).getStringExtra("agency_ticket"));
    }

    /**
     * Reads row 0 of the adapter data. Callers wait for data first, otherwise get(0) throws on an
     * empty list.
     */
    private static GetAgencyListResponseBean.ListBean first(RecyclerView list) {
        return (GetAgencyListResponseBean.ListBean) data(list).get(0);
    }
}
