/*
 * Drives the business library screen under Robolectric after a login. The first load fills 20
 * rows, and forcing the adapter's load-more module brings the total to 23. Clicking a named row
 * then starts BusinessDetailActivity with that row's ticket and name as extras.
 */
package com.mitazo.geniedata.ui.business_library;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.LibraryTest;
import com.mitazo.geniedata.ui.business_detail.BusinessDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BusinessLibraryActivityTest extends LibraryTest {

    @Test
    public void pagesCompaniesAndOpensOne() {
        login("10001", "0");
        BusinessLibraryActivity activity = Robolectric.buildActivity(BusinessLibraryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> data(list).size() == 20);
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> data(list).size() == 23);

        clickRow(list, "北京深智科技有限公司");
        Intent intent = started(BusinessDetailActivity.class);
        assertEquals("c_01", intent.getStringExtra("business_ticket"));
        assertEquals("北京深智科技有限公司", intent.getStringExtra("business_name"));
    }
}
