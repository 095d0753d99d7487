package com.mitazo.geniedata.ui.user_follow;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.main.mine.MineTest;
import com.mitazo.geniedata.ui.user_follow.mine_collection.MineCollectionActivity;
import com.mitazo.geniedata.ui.user_follow.mine_track.MineTrackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UserFollowTest extends MineTest {

    @Test
    public void myFollowsListPeopleAndUnfollow() {
        login("10002", "0", true);
        RecyclerView rv = open(MineFocusActivity.class);
        waitFor(() -> data(rv) == 3);
        TextView follow = item(rv, 0).findViewById(R.id.investor_follow);
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+ 关注", ((TextView) item(rv, 0).findViewById(R.id.investor_follow)).getText().toString());

        RecyclerView again = open(MineFocusActivity.class);
        waitFor(() -> data(again) == 2);
        assertEquals("王五", ((UserFollowAdapter) again.getAdapter()).getItem(0).getName());
    }

    @Test
    public void myCollectionsAndTracksOpenOnTheirFirstTab() {
        login("10002", "0", true);
        RecyclerView collections = open(MineCollectionActivity.class);
        waitFor(() -> data(collections) == 2);
        assertEquals("云智医疗", ((TextView) item(collections, 0).findViewById(R.id.similar_product_title)).getText().toString());

        RecyclerView tracks = open(MineTrackActivity.class);
        waitFor(() -> data(tracks) == 2);
        assertEquals("星河机器人", ((UserFollowAdapter) tracks.getAdapter()).getItem(0).getName());
    }

    private static int data(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : ((UserFollowAdapter) rv.getAdapter()).getData().size();
    }

    private static RecyclerView open(Class<? extends FragmentActivity> type) {
        FragmentActivity activity = Robolectric.buildActivity(type).setup().get();
        waitFor(() -> fragment(activity, UserFollowFragment.class) != null
                && fragment(activity, UserFollowFragment.class).getView() != null);
        return fragment(activity, UserFollowFragment.class).getView().findViewById(R.id.recycler_view);
    }
}
