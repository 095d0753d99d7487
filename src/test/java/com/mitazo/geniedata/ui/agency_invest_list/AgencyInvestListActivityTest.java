/*
 * Opens the investments behind one slice of an agency's preference chart. It supplies the ticket,
 * the key "scope", the agency name and the slice value. Only the single matching investment may be
 * listed. The header must join name and value with " - ".
 */
package com.mitazo.geniedata.ui.agency_invest_list;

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

public class AgencyInvestListActivityTest extends AppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void sliceSelectsItsInvestments() {
        // Key and value are the pair the detail page's chart puts on its intent. Name and value
        // make up the title asserted below.
        Intent intent = new Intent(app, AgencyInvestListActivity.class)
                .putExtra("agency_prefer_ticket", "ag_xinghe").putExtra("agency_prefer_key", "scope")
                .putExtra("agency_prefer_name", "星河资本").putExtra("agency_prefer_value", "医疗健康");
        AgencyInvestListActivity activity = Robolectric.buildActivity(AgencyInvestListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // SmartRefreshLayout.autoRefresh runs after a delay
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(1, adapter.getData().size());
        // Rows are event-list beans, and getProduct gives the project shown for the one matching
        // event.
        assertEquals("康健医疗", ((com.mitazo.geniedata.data.bean.response.GetEventListResponseBean.ListBean) adapter.getData().get(0)).getProduct());
        assertEquals("星河资本 - 医疗健康", ((TextView) activity.findViewById(R.id.include_header_title)).getText().toString());
    }
}
