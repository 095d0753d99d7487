/*
 * Robolectric tests of the business detail screen, launched with a ticket extra, whose sections
 * fill in asynchronously. The first test waits for the registration, shareholder and change-record
 * sections. It then clicks the shareholder list's footer, captures the started intent from the
 * application shadow and builds the more-list activity from that same intent, so the extras
 * checked are the ones it receives. The second test uses an unknown ticket and expects a toast and
 * a hidden loading view rather than data.
 */
package com.mitazo.geniedata.ui.business_detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.business_more.BusinessMoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class BusinessDetailActivityTest extends AppTest {

    /**
     * Shared application context; its shadow records every activity started from it, which is how
     * clicks are checked without launching anything.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void registrationShowsSectionsAndOpensMore() {
        Intent intent = new Intent(app, BusinessDetailActivity.class)
                .putExtra("business_ticket", "com_xiaoyu").putExtra("business_name", "北京小鱼易连科技有限公司");
        BusinessDetailActivity activity = Robolectric.buildActivity(BusinessDetailActivity.class, intent).setup().get();
        // Sections are found by child position in this container: 0 registration, 1 shareholders,
        // 4 change records; reordering the layout breaks these indexes.
        ViewGroup sections = activity.findViewById(R.id.business_detail_ll);
        TextView created = sections.getChildAt(0).findViewById(R.id.register_create_date_value);
        TextView changes = sections.getChildAt(4).findViewById(R.id.register_header_tv);
        RecyclerView holders = sections.getChildAt(1).findViewById(R.id.shareholder_recycler_view);
        // All three parts load asynchronously, so asserting before this wait would see empty text
        // or a null adapter.
        waitFor(() -> "2014-05-20".equals(created.getText().toString()) && changes.getText().length() > 0 && holders.getAdapter() != null);
        assertEquals("变更记录 4", changes.getText().toString());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) holders.getAdapter();
        // The detail list holds 3 shareholders, while the more screen below loads 4 for the same
        // ticket.
        assertEquals(3, adapter.getData().size());

        // Child 0 of the adapter's footer is the control that opens the full list; the click only
        // records the intent in the shadow.
        adapter.getFooterLayout().getChildAt(0).performClick();
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(BusinessMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("股东信息", more.getStringExtra("business_more_title"));
        assertEquals("com_xiaoyu", more.getStringExtra("business_ticket"));

        BusinessMoreActivity moreActivity = Robolectric.buildActivity(BusinessMoreActivity.class, more).setup().get();
        // Idling the main looper for one second runs the delayed refresh before the wait below
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // SmartRefreshLayout.autoRefresh runs after a delay
        RecyclerView list = moreActivity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        assertEquals(4, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void anUnknownBusinessLeavesTheLoadingView() {
        // Only a ticket is passed here, with no name extra.
        Intent intent = new Intent(app, BusinessDetailActivity.class).putExtra("business_ticket", "com_none");
        BusinessDetailActivity activity = Robolectric.buildActivity(BusinessDetailActivity.class, intent).setup().get();
        // The toast comes first, then the loading state view must become GONE, so the screen does
        // not stay on its loading view.
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> activity.findViewById(R.id.nsv_state_view).getVisibility() == View.GONE);
    }
}
