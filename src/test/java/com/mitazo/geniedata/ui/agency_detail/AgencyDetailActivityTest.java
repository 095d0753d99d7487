/*
 * Opens an agency's detail through DetailUtils.toAgencyDetail, the way the app does. It waits for
 * the title, the invested section's all-count and the preference pie chart. Highlighting chart
 * entry 1 must start the invest list for that slice's key and value. The section's all button must
 * start the agency's invest list, and the bottom track button must switch its label. A user id is
 * saved first so the screen runs with a user.
 */
package com.mitazo.geniedata.ui.agency_detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.github.mikephil.charting.highlight.Highlight;
import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.agency_invest.AgencyInvestActivity;
import com.mitazo.geniedata.ui.agency_invest_list.AgencyInvestListActivity;
import com.mitazo.geniedata.util.DetailUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AgencyDetailActivityTest extends AppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void agencyShowsCasesChartAndTracks() {
        SprefUtils.saveUserId(app, "10001");
        DetailUtils.toAgencyDetail(app, "ag_xinghe");
        // The activity is built from the intent toAgencyDetail started, so its extras are exactly
        // those the helper set.
        AgencyDetailActivity activity = Robolectric.buildActivity(AgencyDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView title = activity.findViewById(R.id.agency_detail_header).findViewById(R.id.product_title);
        // Child 6 of the content column is the invested section. The index ties this test to the
        // layout's order of sections.
        View voted = ((ViewGroup) activity.findViewById(R.id.agency_detail_content)).getChildAt(6);
        TextView votedAll = voted.findViewById(R.id.detail_header_all_text);
        PreferPieChart chart = activity.findViewById(R.id.prefer_pie_chart);
        // The title, count and chart load separately, so one wait covers all three before any
        // assertion.
        waitFor(() -> "星河资本".equals(title.getText().toString()) && votedAll.getText().length() > 0 && chart.getData() != null);
        assertEquals("全部(5)", votedAll.getText().toString());
        assertEquals(3, chart.getData().getDataSet().getEntryCount());

        // Highlighting entry 1 programmatically triggers the chart's selection handling, which
        // starts the slice's list with its key and value.
        chart.highlightValue(new Highlight(1, 0, 0));
        Intent slice = shadowOf(app).getNextStartedActivity();
        assertEquals(AgencyInvestListActivity.class.getName(), slice.getComponent().getClassName());
        assertEquals("scope", slice.getStringExtra("agency_prefer_key"));
        assertEquals("医疗健康", slice.getStringExtra("agency_prefer_value"));

        voted.findViewById(R.id.detail_header_all).performClick();
        // The all button passes the agency's ticket as invest_ticket, the same extra
        // AgencyInvestActivityTest supplies.
        assertEquals("ag_xinghe", shadowOf(app).getNextStartedActivity().getStringExtra("invest_ticket"));

        activity.findViewById(R.id.bottom_track).performClick();
        TextView track = activity.findViewById(R.id.bottom_track);
        // The label only changes after the track request returns, so it is polled.
        waitFor(() -> "已自选".equals(track.getText().toString()));
    }
}
