/*
 * Loads the product library for user 10001 and checks the list through sorting, filtering and
 * opening a row. Each step waits on the adapter's data through LibraryTest's data helper, then
 * asserts the first row and the count shown in the header. The final row click must start
 * ProductDetailActivity with that row's ticket under product_ticket.
 */
package com.mitazo.geniedata.ui.product_library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.response.GetItemListResponseBean;
import com.mitazo.geniedata.ui.LibraryTest;
import com.mitazo.geniedata.ui.product_detail.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProductLibraryActivityTest extends LibraryTest {

    @Test
    public void listSortFilterAndOpenProduct() {
        Application app = ApplicationProvider.getApplicationContext();
        SprefUtils.saveUserId(app, "10001");
        ProductLibraryActivity activity = Robolectric.buildActivity(ProductLibraryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TextView found = activity.findViewById(R.id.export_title);
        // The header count text is filled together with the list, so it reads 6 once the six rows
        // are there.
        waitFor(() -> data(list).size() == 6);
        assertEquals("精灵为你找到6条数据", found.getText().toString());

        activity.findViewById(R.id.sort_two).performClick(); // 融资时间, earliest first
        waitFor(() -> "p_jinrong".equals(first(list).getTicket()));

        activity.findViewById(R.id.sort_filter).performClick();
        // After the filter is applied, one row is left and the header count drops to 1.
        filter(activity, "人工智能", null, "深圳");
        waitFor(() -> data(list).size() == 1);
        assertEquals("萌宇机器人", first(list).getProduct());
        assertEquals("精灵为你找到1条数据", found.getText().toString());

        clickRow(list, "萌宇机器人");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p_mengyu", detail.getStringExtra("product_ticket"));
    }

    /**
     * Casts the adapter's first item to the list bean, so the list must hold at least one row.
     */
    private static GetItemListResponseBean.ListBean first(RecyclerView list) {
        return (GetItemListResponseBean.ListBean) data(list).get(0);
    }
}
