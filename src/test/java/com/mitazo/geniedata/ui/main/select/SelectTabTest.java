/*
 * Exercises the tracked tab (index 1) of MainActivity and its three sub-pages: projects, agencies
 * and news. MainTabs.start builds the activity for a user id or none, and found waits until a
 * fragment of the requested type has a view. openSubTab switches sub-pages by their title text.
 * Lists are read through their adapters as ordered ticket ids. Row actions go through a long-click
 * dialog (chooseDialogItem) or a share popup. After a pin or an untrack, the test calls
 * startRefresh and waits for the reloaded order, because the open list is not expected to reorder
 * by itself.
 */
package com.mitazo.geniedata.ui.main.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.main.MainTabs;
import com.mitazo.geniedata.ui.main.select.agency.SelectedAgencyAdapter;
import com.mitazo.geniedata.ui.main.select.agency.SelectedAgencyFragment;
import com.mitazo.geniedata.ui.main.select.product.SelectedProductAdapter;
import com.mitazo.geniedata.ui.main.select.product.SelectedProductFragment;
import com.mitazo.geniedata.ui.main.select.track.TrackAdapter;
import com.mitazo.geniedata.ui.main.select.track.TrackFragment;
import com.mitazo.geniedata.ui.phone_login.PhoneLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SelectTabTest extends AppTest {

    /** 自选 → 项目: the tracked projects, pinned first; pin one, untrack one, and the refreshed list shows both. */
    @Test
    public void trackedProjectsPinAndUntrack() {
        // User 10002 tracks three projects and two agencies in the server data used here.
        MainActivity main = MainTabs.start("10002", true);
        MainTabs.clickTab(main, 1);
        SelectedProductFragment projects = found(main, SelectedProductFragment.class);
        // productTickets returns an empty list until the adapter is set, so this wait works during
        // loading too.
        waitFor(() -> productTickets(projects).size() == 3);
        // The server's order puts p1003 ahead of the other two projects.
        assertEquals(List.of("p1003", "p1001", "p1005"), productTickets(projects));
        RecyclerView list = MainTabs.list(projects, R.id.recycler_view);
        // Children are read in laid-out order, so child 1 is the second row, p1001.
        assertEquals("深蓝智驾", ((TextView) list.getChildAt(1).findViewById(R.id.track_title)).getText().toString());

        // The long click opens a dialog whose first item pins the row and whose second item
        // untracks it.
        list.getChildAt(1).performLongClick();
        chooseDialogItem(0); // 置顶 p1001
        // The list is fetched again after the pin, so the rows used for the untrack reflect the
        // state after the first action.
        list = MainTabs.list(projects, R.id.recycler_view);
        list.getChildAt(2).performLongClick();
        chooseDialogItem(1); // 取消自选 p1005
        // Untracking is confirmed by the toast before the refresh is started, so the reload sees
        // the server after both changes.
        waitFor(() -> "已取消自选".equals(ShadowToast.getTextOfLatestToast()));

        projects.startRefresh();
        waitFor(() -> productTickets(projects).size() == 2);
        // Worked through: p1001 was pinned so it now leads, p1005 was untracked so it is gone, and
        // p1003 follows.
        assertEquals(List.of("p1001", "p1003"), productTickets(projects));
    }

    /** 自选 → 机构: the tracked agencies; pinning one puts it first after a refresh. */
    @Test
    public void trackedAgenciesPin() {
        MainActivity main = MainTabs.start("10002", true);
        MainTabs.clickTab(main, 1);
        openSubTab(main, "机构");
        SelectedAgencyFragment agencies = found(main, SelectedAgencyFragment.class);
        // Two tracked agencies load asynchronously: a2001, then a2003.
        waitFor(() -> agencyTickets(agencies).size() == 2);
        assertEquals(List.of("a2001", "a2003"), agencyTickets(agencies));

        // Child 1 is the a2003 row, which the first dialog item pins.
        MainTabs.list(agencies, R.id.recycler_view).getChildAt(1).performLongClick();
        chooseDialogItem(0); // 置顶 a2003
        agencies.startRefresh();
        // Waits until a2003 leads the list, since the pin only shows after the refresh reloads it.
        waitFor(() -> agencyTickets(agencies).get(0).equals("a2003"));
        // The adapter's data is checked by name, to confirm that the row now first is the agency
        // that was pinned.
        assertEquals("IDG资本", agencyAdapter(agencies).getData().get(0).getName());
    }

    /** 自选 → 新闻: news naming tracked items; collect one and copy its link from the share sheet. */
    @Test
    public void trackedNewsCollectAndShare() {
        MainActivity main = MainTabs.start("10002", true);
        MainTabs.clickTab(main, 1);
        openSubTab(main, "新闻");
        TrackFragment news = found(main, TrackFragment.class);
        // trackAdapter is checked for null first, because the news list gets its adapter only
        // after loading.
        waitFor(() -> trackAdapter(news) != null && trackAdapter(news).getData().size() == 5);
        assertEquals("深蓝智驾完成3亿元B轮融资", trackAdapter(news).getData().get(0).getTitle());

        RecyclerView list = MainTabs.list(news, R.id.track_recycler);
        // The share icon of the first news row opens a popup with both collect and copy actions.
        list.getChildAt(0).findViewById(R.id.track_item_share).performClick();
        // The popup belongs to the window manager rather than the activity, so it is read from the
        // application shadow.
        PopupWindow share = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        // Collecting is a server call, so the success toast is awaited.
        share.getContentView().findViewById(R.id.popup_collection).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The share popup is opened again for the copy action, from a freshly fetched first row.
        MainTabs.list(news, R.id.track_recycler).getChildAt(0).findViewById(R.id.track_item_share).performClick();
        shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popup_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with the first article's id, n3001.
        assertEquals("https://www.geniedata.example/news/n3001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** 自选 → 新闻 with nothing tracked: recommended projects; tracking one brings its news, untracking takes it back. */
    @Test
    public void trackFromNewsTabThenUntrack() {
        // User 10003 tracks nothing, so the news sub-page lists six entries that start with item
        // type 0 instead of news.
        MainActivity main = MainTabs.start("10003", true);
        MainTabs.clickTab(main, 1);
        openSubTab(main, "新闻");
        TrackFragment news = found(main, TrackFragment.class);
        waitFor(() -> trackAdapter(news) != null && trackAdapter(news).getData().size() == 6);
        assertEquals(0, trackAdapter(news).getData().get(0).getItemType());

        // Child 1 is a recommended project whose follow button still offers tracking.
        TextView follow = MainTabs.list(news, R.id.track_recycler).getChildAt(1).findViewById(R.id.track_follow);
        assertEquals("+ 自选", follow.getText().toString());
        follow.performClick();
        waitFor(() -> "自选成功".equals(ShadowToast.getTextOfLatestToast()));
        news.startRefresh();
        // After the follow and the refresh, item type 1 at the top means news of the newly tracked
        // project has taken first place.
        waitFor(() -> trackAdapter(news).getData().get(0).getItemType() == 1);
        assertEquals("n3001", trackAdapter(news).getData().get(0).getArticleId());
    }

    /**
     * Rules: SelectFragment has its presenter; logged out, the project tab offers recommendations, and
     * tracking one is refused by the server (702), which opens the login page.
     */
    @Test
    public void loggedOutTrackingAsksForLogin() {
        // With no user id, the tab runs as a guest.
        MainActivity main = MainTabs.start(null, false);
        MainTabs.clickTab(main, 1);
        assertNotNull(MainTabs.find(main, SelectFragment.class).getPresenter());
        SelectedProductFragment projects = found(main, SelectedProductFragment.class);
        // A guest sees six recommended projects.
        waitFor(() -> productTickets(projects).size() == 6);
        SelectedProductAdapter adapter = productAdapter(projects);
        // A follow state of 0 for all means nothing is tracked. There is one header row above the
        // recommendations.
        assertEquals(0, adapter.getAllFollowState());
        assertEquals(1, adapter.getHeaderLayoutCount());

        // Clears earlier started activities, so the next one read is the login page started by the
        // refusal.
        shadowOf(main).clearNextStartedActivities();
        // With one header row laid out first, child 1 is the first recommended project.
        MainTabs.list(projects, R.id.recycler_view).getChildAt(1).findViewById(R.id.track_follow).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PhoneLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Waits until SelectFragment's view holds the sub-page title, then clicks the text's parent,
     * the tab item, rather than the TextView itself.
     */
    private static void openSubTab(MainActivity main, String title) {
        waitFor(() -> MainTabs.find(main, SelectFragment.class).getView() != null
                && MainTabs.findText(MainTabs.find(main, SelectFragment.class).getView(), title) != null);
        ((android.view.View) MainTabs.findText(MainTabs.find(main, SelectFragment.class).getView(), title).getParent()).performClick();
    }

    /**
     * Waits until the fragment exists and has a view, and returns it. The lookup is repeated
     * because the fragment may only be attached while waiting.
     */
    private static <T extends androidx.fragment.app.Fragment> T found(MainActivity main, Class<T> type) {
        waitFor(() -> MainTabs.find(main, type) != null && MainTabs.find(main, type).getView() != null);
        return MainTabs.find(main, type);
    }

    /**
     * Clicks the row at the index, passing the index as both position and id.
     */
    private static void chooseDialogItem(int index) {
        ListView items = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        items.performItemClick(items.getChildAt(index), index, index);
    }

    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            // A measure with zero specs (UNSPECIFIED) and a 1000 by 1000 layout make the ListView
            // create its child rows. Without them, getChildAt in chooseDialogItem has nothing to
            // return.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            return list;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no ListView is in the tree.
        return null;
    }

    private static SelectedProductAdapter productAdapter(SelectedProductFragment fragment) {
        return (SelectedProductAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.recycler_view)).getAdapter();
    }

    /**
     * Collects ticket ids in adapter order. It returns an empty list while no adapter is set, so
     * waits on its size do not throw.
     */
    private static List<String> productTickets(SelectedProductFragment fragment) {
        List<String> tickets = new ArrayList<>();
        if (productAdapter(fragment) != null) {
            productAdapter(fragment).getData().forEach(item -> tickets.add(item.getTicket()));
        }
        return tickets;
    }

    private static SelectedAgencyAdapter agencyAdapter(SelectedAgencyFragment fragment) {
        return (SelectedAgencyAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.recycler_view)).getAdapter();
    }

    private static List<String> agencyTickets(SelectedAgencyFragment fragment) {
        List<String> tickets = new ArrayList<>();
        if (agencyAdapter(fragment) != null) {
            agencyAdapter(fragment).getData().forEach(item -> tickets.add(item.getTicket()));
        }
        return tickets;
    }

    /**
     * The news list uses R.id.track_recycler, not R.id.recycler_view like the project and agency
     * lists.
     */
    private static TrackAdapter trackAdapter(TrackFragment fragment) {
        return (TrackAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.track_recycler)).getAdapter();
    }
}
