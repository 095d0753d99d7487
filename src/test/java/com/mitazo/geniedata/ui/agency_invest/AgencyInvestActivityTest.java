/*
 * Starts one agency's list of invested projects from its ticket. The looper clock is advanced a
 * second so the delayed auto refresh runs, and the test polls until rows arrive. It checks five
 * rows and a header count that states the same number.
 */
package com.mitazo.geniedata.ui.agency_invest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class AgencyInvestActivityTest extends AppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void agencyCasesListed() {
        Intent intent = new Intent(app, AgencyInvestActivity.class).putExtra("invest_ticket", "ag_xinghe");
        AgencyInvestActivity activity = Robolectric.buildActivity(AgencyInvestActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // SmartRefreshLayout.autoRefresh runs after a delay
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(5, adapter.getData().size());
        // The header's count text must agree with the five rows above, so the header and the list
        // are checked together.
        TextView count = activity.findViewById(R.id.include_header_count);
        assertEquals("已投项目5个", count.getText().toString());
    }
}
