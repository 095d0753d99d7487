/*
 * Exercises the event library's pages by invest type. The first page loads four events and writes
 * them to the greenDAO cache. Its sort and filter controls then reorder and narrow it, a row opens
 * ProductDetailActivity, and the page at index 2 shows its own event. The closing assertions read
 * the cache back to see which rows it holds after both pages loaded.
 */
package com.mitazo.geniedata.ui.event_library;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetEventListResponseBean;
import com.mitazo.geniedata.data.green_dao.EventListData;
import com.mitazo.geniedata.ui.LibraryTest;
import com.mitazo.geniedata.ui.product_detail.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class EventLibraryActivityTest extends LibraryTest {

    @Test
    public void eventsByTypeSortFilterCacheAndOpen() {
        login("10001", "0");
        EventLibraryActivity activity = Robolectric.buildActivity(EventLibraryActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        RecyclerView financing = page(pager, 0);
        waitFor(() -> data(financing).size() == 4);
        // The DAO already holds the four rows, so the first load writes the cache.
        assertEquals(4, BaseApplication.getDaoSession().getEventListDataDao().count());

        financing.getRootView().findViewById(R.id.sort_three).performClick(); // 融资金额, smallest first
        waitFor(() -> "萌宇机器人".equals(first(financing).getProduct()));

        financing.getRootView().findViewById(R.id.sort_filter).performClick();
        // Only the third and fifth filter choices are set; after applying them, a single event
        // remains.
        filter(activity, null, null, "上海", null, "1亿以上");
        waitFor(() -> data(financing).size() == 1);
        assertEquals("悦澜医疗", first(financing).getProduct());
        clickRow(financing, "悦澜医疗");
        assertEquals("p_yuelan", started(ProductDetailActivity.class).getStringExtra("product_ticket"));

        // Page index 2 holds invest type 3, as the cached row asserted below confirms.
        RecyclerView ipo = page(pager, 2);
        waitFor(() -> data(ipo).size() == 1);
        assertEquals("绿能储电", first(ipo).getProduct());

        // the greenDAO cache keeps the last first page of each invest type
        List<EventListData> cached = BaseApplication.getDaoSession().getEventListDataDao().loadAll();
        // Two rows: the filtered financing page left one (p_yuelan) and the page at index 2 added
        // one (p_lvneng).
        assertEquals(2, cached.size());
        assertEquals("p_yuelan", cached.get(0).getTicket());
        assertEquals("p_lvneng", cached.get(1).getTicket());
        assertEquals(3, cached.get(1).getInvestType());
    }

    /**
     * Casts the first adapter row to the event list bean; it throws if the list is empty.
     */
    private static GetEventListResponseBean.ListBean first(RecyclerView list) {
        return (GetEventListResponseBean.ListBean) data(list).get(0);
    }
}
