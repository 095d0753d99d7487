/*
 * Runs as user 10001, who follows no one. The 关注 page first lists 3 investors to follow, and
 * following the one at position 1 shows 关注成功 and changes its button to 已关注. A refresh then yields
 * a 2-item feed whose first item has type 1 and article f001. That item's share popup collects the
 * article, and the header's first child opens PersonLibraryActivity.
 */
package com.mitazo.geniedata.ui.main.home.follow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.main.home.HomeTabTest;
import com.mitazo.geniedata.ui.person_library.PersonLibraryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeFollowFragmentTest extends HomeTabTest {

    @Test
    public void followAnInvestorThenReadShareAndCollectTheirNews() {
        MainActivity activity = launchMain("10001", false);
        selectTab(activity, "关注");
        // Index 0 picks the first HomeFollowFragment among HomeFragment's child fragments.
        HomeFollowFragment fragment = page(activity, HomeFollowFragment.class, 0);
        RecyclerView rv = fragment.getView().findViewById(R.id.home_follow_recycler);
        waitFor(() -> rv.getAdapter() != null);
        HomeFollowAdapter adapter = (HomeFollowAdapter) rv.getAdapter();
        // follows no one yet: investors to follow
        waitFor(() -> adapter.getData().size() == 3);
        assertEquals("沈峰", adapter.getItem(0).getName());
        item(rv, 1).findViewById(R.id.investor_follow).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", ((TextView) item(rv, 1).findViewById(R.id.investor_follow)).getText().toString());

        // the refreshed feed: that investor's news under the "more investors" header
        fragment.startRefresh();
        waitFor(() -> adapter.getData().size() == 2 && adapter.getItem(0).getItemType() == 1);
        assertEquals("f001", adapter.getItem(0).getArticleId());
        item(rv, 1).findViewById(R.id.track_item_share).performClick();
        // The share click opens a popup, and its collection entry sends the request confirmed by
        // the 收藏成功 toast.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_collection).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The header's first child is clicked to reach the person library screen.
        adapter.getHeaderLayout().getChildAt(0).performClick();
        assertEquals(PersonLibraryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
