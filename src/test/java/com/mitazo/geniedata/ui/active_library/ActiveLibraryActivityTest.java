/*
 * Opens the active library and checks its three tabs in turn: active FAs, then top agencies and
 * top projects, each reached by clicking its tab label. Each tab shows an ActiveAgencyAdapter. The
 * helper waits until that tab's fragment has a list whose adapter holds rows, then returns the
 * adapter. The assertions read adapter data, not drawn rows, including the count string from
 * getNum.
 */
package com.mitazo.geniedata.ui.active_library;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.active_library.agency.ActiveAgencyAdapter;
import com.mitazo.geniedata.ui.active_library.fa.ActiveFaFragment;
import com.mitazo.geniedata.ui.active_library.top_agency.TopAgencyFragment;
import com.mitazo.geniedata.ui.active_library.top_product.TopProductFragment;
import com.mitazo.geniedata.ui.main.MainTabs;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActiveLibraryActivityTest extends AppTest {

    /** 活跃库 (from LibMoreActivity): active FAs of the month, then the most clicked agencies and projects, by count. */
    @Test
    public void tabsListByCount() {
        ActiveLibraryActivity activity = Robolectric.buildActivity(ActiveLibraryActivity.class).setup().get();
        ActiveAgencyAdapter fa = adapter(activity, ActiveFaFragment.class);
        assertEquals("泰合资本", fa.getData().get(0).getName());
        assertEquals(6, fa.getData().size());
        // The month column's label lives in the adapter's header layout, not in the row views, so
        // it is read from there.
        assertEquals("服务数(11月)", ((TextView) fa.getHeaderLayout().findViewById(R.id.agency_header_right)).getText().toString());

        ((View) MainTabs.findText(activity.getWindow().getDecorView(), "热门机构").getParent()).performClick();
        // The click above goes to the parent of the label that findText returns. adapter() then
        // waits for this tab's fragment to load before row 0 is read.
        assertEquals("红杉中国", adapter(activity, TopAgencyFragment.class).getData().get(0).getName());
        ((View) MainTabs.findText(activity.getWindow().getDecorView(), "热门项目").getParent()).performClick();
        ActiveAgencyAdapter items = adapter(activity, TopProductFragment.class);
        assertEquals("星河储能", items.getData().get(0).getName());
        // getNum holds the count as a string, so it is compared as text.
        assertEquals("6100", items.getData().get(0).getNum());
    }

    /**
     * Polls until the fragment of the given type exists, has a view, and its list's adapter holds
     * at least one row. Each step checks for null because the tab may not have created its
     * fragment or view yet. It then looks the fragment up again and returns that adapter.
     */
    private static <T extends Fragment> ActiveAgencyAdapter adapter(ActiveLibraryActivity activity, Class<T> type) {
        waitFor(() -> {
            T fragment = MainTabs.find(activity, type);
            RecyclerView list = fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.recycler_view);
            return list != null && list.getAdapter() != null && ((ActiveAgencyAdapter) list.getAdapter()).getData().size() > 0;
        });
        return (ActiveAgencyAdapter) ((RecyclerView) MainTabs.find(activity, type).getView().findViewById(R.id.recycler_view)).getAdapter();
    }
}
