/*
 * Tests the three HomeCommonFragment tabs of the home pager (事件, 投资人 and 报告) as certified user
 * 10002. For each tab, list selects it by title and polls until the adapter holds the expected
 * number of rows. The test checks that events are cached, that following an investor changes the
 * button text, and that items open detail screens with the right extra. item lays the RecyclerView
 * out so view holders exist. assertOpened reads the next started intent from the application
 * shadow.
 */
package com.mitazo.geniedata.ui.main.home.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.data.green_dao.EventListDataDao;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.main.home.HomeTabTest;
import com.mitazo.geniedata.ui.pdf.PdfActivity;
import com.mitazo.geniedata.ui.person_detail.PersonDetailActivity;
import com.mitazo.geniedata.ui.product_detail.ProductDetailActivity;
import com.mitazo.geniedata.view.CommonBaseAdapter;

import org.junit.Test;

public class HomeCommonFragmentTest extends HomeTabTest {

    @Test
    public void quickListsCacheFollowAndOpenDetails() {
        MainActivity activity = launchMain("10002", true);
        // events: financing only (invest_type 1; the libraries' events answer), cached under the home's type 0
        RecyclerView events = list(activity, "事件", 4);
        // The 4 cached events are stored under invest type 0, matching the 4 rows shown.
        assertEquals(4, BaseApplication.getApplication().getDaoSession().getEventListDataDao().queryBuilder()
                .where(EventListDataDao.Properties.InvestType.eq(0)).count());
        item(events, 1).performClick();
        assertOpened(ProductDetailActivity.class, "product_ticket", "p_shenzhi");

        // investors (the libraries' people): 10002 already follows 沈峰 and 李华; follow 赵云 from the list
        RecyclerView investors = list(activity, "投资人", 3);
        assertEquals("已关注", followText(investors, 0));
        assertEquals("+ 关注", followText(investors, 2));
        // Following is asynchronous, so the test waits for the button text to change. Afterwards
        // the person table holds 3 rows.
        item(investors, 2).findViewById(R.id.investor_follow).performClick();
        waitFor(() -> "已关注".equals(followText(investors, 2)));
        assertEquals(3, BaseApplication.getApplication().getDaoSession().getHomePersonDataDao().count());
        item(investors, 1).performClick();
        assertOpened(PersonDetailActivity.class, "person_ticket", "ps_lihua");

        RecyclerView reports = list(activity, "报告", 4);
        item(reports, 0).performClick();
        assertOpened(PdfActivity.class, "pdf_url", "https://reports.example.com/ai-2026.pdf");
    }

    private static RecyclerView list(MainActivity activity, String title, int size) {
        HomeCommonFragment fragment = tab(activity, title);
        RecyclerView rv = fragment.getView().findViewById(R.id.home_common_recycler);
        waitFor(() -> rv.getAdapter() != null && ((CommonBaseAdapter<?>) rv.getAdapter()).getData().size() == size);
        return rv;
    }

    private static String followText(RecyclerView rv, int position) {
        return ((TextView) item(rv, position).findViewById(R.id.investor_follow)).getText().toString();
    }

    private void assertOpened(Class<?> screen, String extra, String value) {
        // getNextStartedActivity consumes the intent, so each call checks only the screen opened
        // by the preceding click.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(extra));
    }
}
