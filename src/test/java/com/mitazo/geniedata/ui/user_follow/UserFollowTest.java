/*
 * Tests the user-follow lists opened from the mine area: followed people, collections and tracks,
 * each shown by a UserFollowFragment inside its activity. Each test signs in through MineTest's
 * login, changes state on one screen, then builds a fresh list activity to see the change. open
 * builds an activity and returns the fragment's RecyclerView once the fragment's view exists. data
 * reports the row count, or -1 while no adapter is set, so waitFor can poll it from the first
 * moment.
 */
package com.mitazo.geniedata.ui.user_follow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.main.MainTabs;
import com.mitazo.geniedata.ui.main.mine.MineTest;
import com.mitazo.geniedata.ui.main.select.product.SelectedProductAdapter;
import com.mitazo.geniedata.ui.main.select.product.SelectedProductFragment;
import com.mitazo.geniedata.ui.product_detail.ProductDetailActivity;
import com.mitazo.geniedata.ui.search.SearchActivity;
import com.mitazo.geniedata.ui.search.SearchFragment;
import com.mitazo.geniedata.ui.search.result.SearchResultFragment;
import com.mitazo.geniedata.ui.user_follow.mine_collection.MineCollectionActivity;
import com.mitazo.geniedata.ui.user_follow.mine_track.MineTrackActivity;
import com.mitazo.geniedata.util.DetailUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UserFollowTest extends MineTest {

    @Test
    public void myFollowsListPeopleAndUnfollow() {
        login("10002", "0", true);
        // User 10002 starts with two followed people.
        RecyclerView rv = open(MineFocusActivity.class);
        waitFor(() -> data(rv) == 2);
        TextView follow = item(rv, 0).findViewById(R.id.investor_follow);
        assertEquals("已关注", follow.getText().toString());
        // Unfollowing keeps the row in this list and only changes its button text; the row
        // disappears only when the list is opened fresh.
        follow.performClick();
        waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+ 关注", ((TextView) item(rv, 0).findViewById(R.id.investor_follow)).getText().toString());

        // A new activity reloads the list, which now holds one person.
        RecyclerView again = open(MineFocusActivity.class);
        waitFor(() -> data(again) == 1);
        assertEquals("李华", ((UserFollowAdapter) again.getAdapter()).getItem(0).getName());
    }

    @Test
    public void myCollectionsAndTracksOpenOnTheirFirstTab() {
        login("10002", "0", true);
        RecyclerView collections = open(MineCollectionActivity.class);
        waitFor(() -> data(collections) == 2);
        assertEquals("云智医疗", ((TextView) item(collections, 0).findViewById(R.id.similar_product_title)).getText().toString());

        RecyclerView tracks = open(MineTrackActivity.class);
        waitFor(() -> data(tracks) == 3); // the 自选 projects, the pinned one first
        assertEquals("星河储能", ((UserFollowAdapter) tracks.getAdapter()).getItem(0).getName());
    }

    /** A product collected on its detail screen heads 我的收藏; un-collected there, it is gone from it. */
    @Test
    public void aProductCollectedOnItsDetailIsInMyCollectionsUntilUncollected() {
        login("10002", "0", true);
        Application app = RuntimeEnvironment.getApplication();
        // The detail screen is started through the app's helper; Robolectric records the intent,
        // and the test builds the activity from it.
        DetailUtils.toProductDetail(app, "pd_xiaoyu");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView title = detail.findViewById(R.id.product_title);
        TextView collect = detail.findViewById(R.id.bottom_collection_tv);
        // Waiting for the title means the detail data has loaded before the collect click.
        waitFor(() -> "小鱼易连".equals(title.getText().toString()));
        detail.findViewById(R.id.bottom_collection).performClick();
        waitFor(() -> "已收藏".equals(collect.getText().toString()));
        RecyclerView collections = open(MineCollectionActivity.class);
        // Collecting adds a third entry, and that entry is placed first in the list.
        waitFor(() -> data(collections) == 3);
        assertEquals("小鱼易连", ((TextView) item(collections, 0).findViewById(R.id.similar_product_title)).getText().toString());

        // The same detail instance is clicked again to uncollect; the list then goes back to its
        // two entries, with the earlier first row in front again.
        detail.findViewById(R.id.bottom_collection).performClick();
        waitFor(() -> "收藏".equals(collect.getText().toString()));
        RecyclerView again = open(MineCollectionActivity.class);
        waitFor(() -> data(again) == 2);
        assertEquals("云智医疗", ((TextView) item(again, 0).findViewById(R.id.similar_product_title)).getText().toString());
    }

    /** A project tracked from a search result is in 自选 and in 我的追踪. */
    @Test
    public void aProjectTrackedFromASearchResultIsInSelectAndMyTracks() {
        login("10003", "0", true);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_recommend", "")).setup().get();
        waitFor(() -> fragment(search, SearchFragment.class) != null);
        // The keyword is sent by calling updateTitle on the fragment, not by typing into a field.
        fragment(search, SearchFragment.class).updateTitle("地平线");
        // The children of search_result_ll are the result lists, and the wait lasts until at least
        // one exists; the first is read as a RecyclerView.
        waitFor(() -> fragment(search, SearchResultFragment.class) != null
                && ((ViewGroup) fragment(search, SearchResultFragment.class).getView().findViewById(R.id.search_result_ll)).getChildCount() > 0);
        ViewGroup results = fragment(search, SearchResultFragment.class).getView().findViewById(R.id.search_result_ll);
        // Row 1 of the first result list is the project that gets tracked; the checks below expect
        // its ticket to be sp_horizon.
        item((RecyclerView) results.getChildAt(0), 1).findViewById(R.id.track_follow).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        // This test uses user 10003, not the 10002 of the other tests, and that user's 自选 list
        // then holds exactly this one project.
        MainActivity main = MainTabs.start("10003", true);
        // Tab index 1 is the one holding SelectedProductFragment.
        MainTabs.clickTab(main, 1);
        waitFor(() -> fragment(main, SelectedProductFragment.class) != null && fragment(main, SelectedProductFragment.class).getView() != null);
        SelectedProductFragment projects = fragment(main, SelectedProductFragment.class);
        RecyclerView selected = projects.getView().findViewById(R.id.recycler_view);
        waitFor(() -> selected.getAdapter() != null && ((SelectedProductAdapter) selected.getAdapter()).getData().size() == 1);
        assertEquals("sp_horizon", ((SelectedProductAdapter) selected.getAdapter()).getData().get(0).getTicket());
        // The rendered row title is checked as well as the adapter data.
        assertEquals("地平线", ((TextView) MainTabs.list(projects, R.id.recycler_view).getChildAt(0).findViewById(R.id.track_title)).getText().toString());

        RecyclerView tracks = open(MineTrackActivity.class);
        waitFor(() -> data(tracks) == 1);
        assertEquals("地平线", ((TextView) item(tracks, 0).findViewById(R.id.similar_product_title)).getText().toString());
    }

    private static int data(RecyclerView rv) {
        // Returns -1 while no adapter is set, so a poll such as data(rv) == 2 stays false instead
        // of throwing.
        return rv.getAdapter() == null ? -1 : ((UserFollowAdapter) rv.getAdapter()).getData().size();
    }

    private static RecyclerView open(Class<? extends FragmentActivity> type) {
        FragmentActivity activity = Robolectric.buildActivity(type).setup().get();
        // The test waits for both the fragment and its view, because findViewById on a null view
        // would throw.
        waitFor(() -> fragment(activity, UserFollowFragment.class) != null
                && fragment(activity, UserFollowFragment.class).getView() != null);
        return fragment(activity, UserFollowFragment.class).getView().findViewById(R.id.recycler_view);
    }
}
