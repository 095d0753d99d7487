/*
 * Tests the 发现 tab of MainActivity using the MainTabs helpers. It covers the library grid's ten
 * targets plus two more reached from LibMoreActivity, the banner and its inline event tabs, and
 * publishing a financing need through a popup form opened from a banner. It also checks the login
 * and certification rules. Private helpers open the tab and wait for its grid adapter, open the
 * publish form by binding and clicking the banner item of type "2", fetch the latest popup window,
 * and collect rows from an inline EventFragment by index.
 */
package com.mitazo.geniedata.ui.main.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetEventListResponseBean;
import com.mitazo.geniedata.ui.main.home.common.HomeEventAdapter;
import com.mitazo.geniedata.ui.active_library.ActiveLibraryActivity;
import com.mitazo.geniedata.ui.agency_library.AgencyLibraryActivity;
import com.mitazo.geniedata.ui.business_library.BusinessLibraryActivity;
import com.mitazo.geniedata.ui.event_library.EventLibraryActivity;
import com.mitazo.geniedata.ui.event_library.child.EventFragment;
import com.mitazo.geniedata.ui.fa_library.FaLibraryActivity;
import com.mitazo.geniedata.ui.field.FieldActivity;
import com.mitazo.geniedata.ui.lib_more.LibMoreActivity;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.main.MainTabs;
import com.mitazo.geniedata.ui.mine_register.MineRegisterActivity;
import com.mitazo.geniedata.ui.person_library.PersonLibraryActivity;
import com.mitazo.geniedata.ui.phone_login.PhoneLoginActivity;
import com.mitazo.geniedata.ui.product_library.ProductLibraryActivity;
import com.mitazo.geniedata.ui.ranking.RankingActivity;
import com.mitazo.geniedata.ui.report_library.ReportLibraryActivity;
import com.mitazo.geniedata.ui.search_product.SearchProductActivity;
import com.mitazo.geniedata.ui.unicorn_library.UnicornLibraryActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class DiscoverTabTest extends AppTest {

    /** 发现: each grid item opens its library; 更多 opens LibMoreActivity, which opens the unicorn and active libraries. */
    @Test
    public void libraryGridOpensEachLibrary() {
        MainActivity main = MainTabs.start("10002", true);
        DiscoverFragment discover = openDiscover(main);
        // MainTabs.list measures and lays out the grid so its child views exist to be clicked.
        RecyclerView grid = MainTabs.list(discover, R.id.discover_recycler);
        Class<?>[] expected = {ProductLibraryActivity.class, AgencyLibraryActivity.class, PersonLibraryActivity.class,
                EventLibraryActivity.class, ReportLibraryActivity.class, FaLibraryActivity.class, RankingActivity.class,
                FieldActivity.class, BusinessLibraryActivity.class, LibMoreActivity.class};
        // The adapter count must equal the expected list, so an added or removed grid item fails
        // here before any click.
        assertEquals(expected.length, grid.getAdapter().getItemCount());
        // Clears earlier started activities so each click's intent is the next one in the queue.
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < expected.length; i++) {
            // Each click is checked right after it, pairing child i with expected[i].
            grid.getChildAt(i).performClick();
            assertEquals(expected[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        LibMoreActivity more = Robolectric.buildActivity(LibMoreActivity.class).setup().get();
        RecyclerView all = more.findViewById(R.id.recycler_view);
        // measure(0, 0) passes UNSPECIFIED specs, then layout gives a 1000 by 4000 box so children
        // 9 and 10 exist.
        all.measure(0, 0);
        all.layout(0, 0, 1000, 4000);
        // Children 9 and 10 of the full list open the unicorn and active libraries.
        all.getChildAt(9).performClick();
        assertEquals(UnicornLibraryActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        all.getChildAt(10).performClick();
        assertEquals(ActiveLibraryActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    /** 发现: the banner shows the discover place's banners; the inline event tabs list financing and M&A events. */
    @Test
    public void bannerAndInlineEventTabs() {
        MainActivity main = MainTabs.start("10002", true);
        DiscoverFragment discover = openDiscover(main);
        Banner<?, ?> banner = discover.getView().findViewById(R.id.home_banner);
        waitFor(() -> banner.getAdapter() != null);
        // getRealCount is the number of banner items without the extra items a looping banner may
        // add.
        assertEquals(3, banner.getRealCount());
        assertEquals(View.VISIBLE, banner.getVisibility());

        // events(main, 0) stays empty until the first inline EventFragment has loaded, so this
        // waits for its four rows.
        waitFor(() -> events(main, 0).size() == 4);
        assertEquals("萌宇机器人", events(main, 0).get(0).getProduct());
        ((View) MainTabs.findText(discover.getView(), "并购").getParent()).performClick();
        // Index 1 is the second EventFragment; its single row has the round 并购.
        waitFor(() -> events(main, 1).size() == 1);
        assertEquals("并购", events(main, 1).get(0).getRound());
    }

    /** 发现 banner "publish": a certified user picks the project through SearchProductActivity, a round, a currency, and submits. */
    @Test
    public void publishFinancingNeed() {
        MainActivity main = MainTabs.start("10002", true);
        DiscoverFragment discover = openDiscover(main);
        View form = openPublishForm(discover);

        // Clears the queue so the next started activity is the search launched by the project
        // field.
        shadowOf(main).clearNextStartedActivities();
        form.findViewById(R.id.financing_product).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchProductActivity.class.getName(), search.getComponent().getClassName());
        // MainTabs.pickProduct runs a separate SearchProductActivity; its result intent is
        // delivered as the reply to the captured search intent with result code 1004, and the form
        // then shows the project name.
        shadowOf(main).receiveResult(search, 1004, MainTabs.pickProduct("星河"));
        assertEquals("星河储能", ((TextView) form.findViewById(R.id.financing_product_value)).getText().toString());

        form.findViewById(R.id.financing_turn).performClick(); // one tap loads the rounds and shows them
        // waitFor is given confirmPicker, which returns false until a showing picker dialog has a
        // 确定 button.
        waitFor(MainTabs::confirmPicker);
        form.findViewById(R.id.financing_currency).performClick();
        // The currency picker is confirmed straight away without waiting.
        MainTabs.confirmPicker();
        // The round chosen by confirming the first picker must be 天使轮.
        assertEquals("天使轮", ((TextView) form.findViewById(R.id.financing_turn_value)).getText().toString());
        ((EditText) form.findViewById(R.id.financing_money_value)).setText("500");
        form.findViewById(R.id.submit).performClick();
        // After submit, the test waits for the 提交成功 toast and then expects the popup form to be
        // closed.
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(latestPopup().isShowing());
    }

    /**
     * Rules: the grid needs login (logged out: the login page); publishing needs certification (not
     * certified: the certification page); an empty project is refused on the form ("请填写项目").
     */
    @Test
    public void loginCertificationAndEmptyProject() {
        // Starts logged out, with a null uid, and not certified.
        MainActivity main = MainTabs.start(null, false);
        DiscoverFragment discover = openDiscover(main);
        shadowOf(main).clearNextStartedActivities();
        // When logged out, the first grid item opens the login page instead of its library.
        MainTabs.list(discover, R.id.discover_recycler).getChildAt(0).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Application app = ApplicationProvider.getApplicationContext();
        // Only the stored user id changes; the running activity and fragment are reused.
        com.mitazo.geniedata.data.SprefUtils.saveUserId(app, "10001");
        shadowOf(main).clearNextStartedActivities();
        // publishFinancing is called directly with null; with a user id but no certification, it
        // opens MineRegisterActivity.
        discover.publishFinancing(null);
        assertEquals(MineRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        com.mitazo.geniedata.data.SprefUtils.saveIsAuth(app, true);
        // With certification saved the form opens, and submitting with no project selected gives
        // the 请填写项目 toast.
        View form = openPublishForm(discover);
        form.findViewById(R.id.submit).performClick();
        assertEquals("请填写项目", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks tab 2 and waits until DiscoverFragment has a view whose grid has an adapter, then
     * returns that fragment.
     */
    private static DiscoverFragment openDiscover(MainActivity main) {
        MainTabs.clickTab(main, 2);
        waitFor(() -> MainTabs.find(main, DiscoverFragment.class).getView() != null
                && ((RecyclerView) MainTabs.find(main, DiscoverFragment.class).getView().findViewById(R.id.discover_recycler)).getAdapter() != null);
        return MainTabs.find(main, DiscoverFragment.class);
    }

    /** Clicks the banner whose type is "2" (publish a financing need) and returns the form. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View openPublishForm(DiscoverFragment discover) {
        Banner<?, ?> banner = discover.getView().findViewById(R.id.home_banner);
        waitFor(() -> banner.getAdapter() != null);
        // The raw BannerAdapter lets getData return the bean for the cast below; getRealPosition
        // maps an adapter position to a data index.
        BannerAdapter adapter = banner.getAdapter();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if ("2".equals(((com.mitazo.geniedata.data.bean.response.GetBannerDataResponseBean) adapter.getData(adapter.getRealPosition(position))).getType())) {
                // Creates and binds a holder for that position by hand, parented to the banner's
                // ViewPager2, so the item can be clicked whether or not the pager is showing it.
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(banner.getViewPager2(), adapter.getItemViewType(position));
                adapter.onBindViewHolder(holder, position);
                holder.itemView.performClick();
                // Stops at the first banner of type "2"; if there is none, nothing is clicked and
                // the returned view comes from whatever popup opened last.
                break;
            }
        }
        // The form is the content view of the application's latest popup window.
        return latestPopup().getContentView();
    }

    /**
     * The application's shadow returns the most recently shown PopupWindow.
     */
    private static PopupWindow latestPopup() {
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
    }



    /** The rows of the index-th inline EventFragment (empty until loaded). */
    private static List<GetEventListResponseBean.ListBean> events(MainActivity main, int index) {
        // Rows are copied into a new list, which stays empty when the fragment, its view or its
        // adapter is missing.
        List<GetEventListResponseBean.ListBean> rows = new ArrayList<>();
        int i = 0;
        for (Fragment f : MainTabs.find(main, DiscoverFragment.class).getChildFragmentManager().getFragments()) {
            // Because && short-circuits, i is incremented only for EventFragment instances, so
            // index counts EventFragments alone.
            if (f instanceof EventFragment && i++ == index && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recycler_view);
                if (list.getAdapter() != null) {
                    rows.addAll(((HomeEventAdapter) list.getAdapter()).getData());
                }
            }
        }
        return rows;
    }
}
