/*
 * Opens one agency's co-investment screen and reads the co-investor list on pager page 1,
 * expecting a single row with a deal count of "3". The test calls the adapter's item-click
 * listener as a tap on row 0 would. That must start the deal detail with its fixed title. The
 * detail is built from the started intent and must list three deals, matching the count.
 */
package com.mitazo.geniedata.ui.agency_together;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetCommonCountResponseBean;
import com.mitazo.geniedata.ui.together_detail.TogetherDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class AgencyTogetherActivityTest extends AppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void coInvestorsOpenTheirSharedDeals() {
        Intent intent = new Intent(app, AgencyTogetherActivity.class)
                .putExtra("together_ticket", "ag_xinghe").putExtra("together_together_title", "星河资本");
        AgencyTogetherActivity activity = Robolectric.buildActivity(AgencyTogetherActivity.class, intent).setup().get();
        // Advances the clock so the delayed auto refresh on the pages can start loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // SmartRefreshLayout.autoRefresh runs after a delay
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Page 1 is taken from the adapter without being selected, so its fragment must already
        // have a view by now.
        RecyclerView together = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1)
                .getView().findViewById(R.id.recycler_view);
        waitFor(() -> together.getAdapter() != null && ((BaseQuickAdapter<?, ?>) together.getAdapter()).getData().size() > 0);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<GetCommonCountResponseBean.ListBean, ?> adapter =
                (BaseQuickAdapter<GetCommonCountResponseBean.ListBean, ?>) together.getAdapter();
        assertEquals(1, adapter.getData().size());
        assertEquals("红杉中国", adapter.getData().get(0).getName());
        // getNum is the shared-deal count as text. The detail list below must hold that many rows.
        assertEquals("3", adapter.getData().get(0).getNum());

        // Calling the listener with position 0 skips layout and touch handling.
        adapter.getOnItemClickListener().onItemClick(adapter, together, 0);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(TogetherDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The title extra is fixed text, not the co-investor's name.
        assertEquals("同投", detail.getStringExtra("together_title"));
        TogetherDetailActivity deals = Robolectric.buildActivity(TogetherDetailActivity.class, detail).setup().get();
        // The detail screen's list also waits on a delayed refresh before it loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = deals.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        assertEquals(3, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}
