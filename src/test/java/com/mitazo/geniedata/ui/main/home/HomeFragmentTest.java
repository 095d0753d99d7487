package com.mitazo.geniedata.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.stub.server.StubServer;
import com.mitazo.geniedata.ui.customer_service.CustomerServiceActivity;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.main.home.follow.HomeFollowFragment;
import com.mitazo.geniedata.ui.main.home.recommend.HomeRecommendAdapter;
import com.mitazo.geniedata.ui.main.home.recommend.HomeRecommendFragment;
import com.mitazo.geniedata.ui.phone_login.PhoneLoginActivity;
import com.mitazo.geniedata.ui.search.SearchActivity;
import com.mitazo.geniedata.util.download.DownloadService;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Home shell tests: tab strip, search hints, unread badge, update prompt and chat banner, each
 * driven through the views as a user would.
 */
public class HomeFragmentTest extends HomeTabTest {

    @Test
    public void shellShowsTabsHintsBadgeUpdateAndChatBanner() {
        // Leaves the update time unsaved in launchMain, so the update question is asked on this
        // launch.
        askUpdate = true;
        MainActivity activity = launchMain("10001", false);
        View view = home(activity).getView();
        SlidingTabLayout tabs = view.findViewById(R.id.sliding_tab_layout);
        // The strip reaches eight tabs only once the titles have loaded, so reading titles before
        // this would find nothing.
        waitFor(() -> tabs.getTabCount() == 8);
        assertNotNull(withText(tabs, "热点"));
        TextView badge = view.findViewById(R.id.msg_unread);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        // search hints, three to a line
        MarqueeView marquee = view.findViewById(R.id.marqueeView);
        waitFor(() -> marquee.getChildCount() == 3);
        // The hint text of the clicked child goes whole into search_recommend, the " | "
        // separators included.
        marquee.getChildAt(2).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("云栖协同 | 张磊 | 光刻胶", search.getStringExtra("search_recommend"));

        // the app (2.5.0) is older than the latest: asked to update, 更新 downloads it with DownloadService
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更新提示") != null);
        // A real DownloadService is created and its binder registered, so that the bindService
        // call made by 更新 receives this service's binder.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更新").performClick();
        waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载进度") != null);

        // a chat message: one more unread, a banner on top that opens customer service
        ShadowChoreographer.setPaused(true); // the banner's 5 s show-and-hide animation waits
        // setPackage keeps the broadcast inside this app; msg_content becomes the banner text.
        app.sendBroadcast(new Intent("msg_count").setPackage(app.getPackageName()).putExtra("msg_content", "您好，项目资料已发送"));
        waitFor(() -> "2".equals(badge.getText().toString()));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The banner is the decor view's last child, the view added on top most recently.
        View top = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("您好，项目资料已发送", ((TextView) top.findViewById(R.id.main_tv)).getText().toString());
        top.findViewById(R.id.card_view).performClick();
        assertEquals(CustomerServiceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notLoggedInNoBadgeNoRepeatedUpdateQuestionAndFollowNeedsLogin() {
        MainActivity activity = launchMain(null, false);
        View view = home(activity).getView();
        SlidingTabLayout tabs = view.findViewById(R.id.sliding_tab_layout);
        waitFor(() -> tabs.getTabCount() == 8);
        HomeFollowFragment follow = tab(activity, "关注");
        RecyclerView rv = follow.getView().findViewById(R.id.home_follow_recycler);
        // Three items is the not-logged-in follow list of investors to follow.
        waitFor(() -> rv.getAdapter() != null && ((com.mitazo.geniedata.view.CommonMultiItemAdapter<?>) rv.getAdapter()).getData().size() == 3);
        assertEquals(View.GONE, view.findViewById(R.id.msg_unread).getVisibility());
        // No dialog at all, because launchMain saved the update time (askUpdate is false).
        assertNull(ShadowDialog.getLatestDialog());

        // Following while logged out opens login and leaves the button at "+ 关注".
        item(rv, 1).findViewById(R.id.investor_follow).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("+ 关注", ((TextView) item(rv, 1).findViewById(R.id.investor_follow)).getText().toString());
    }

    /** The system rebuilds the main screen (as after process death): the restored Home and its feed load again. */
    @Test
    public void restoredHomeLoadsItsFeedAgain() {
        launchMain("10002", true);
        // recreate rebuilds the activity from saved state, so Home and its pages come back through
        // the fragment manager rather than fresh creation.
        MainActivity restored = mainController.recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the restored refresh layout starts its refresh 400 ms later
        RecyclerView rv = page(restored, HomeRecommendFragment.class, 0).getView().findViewById(R.id.home_recommend_recycler);
        // 13 is the first page's 12 news plus the one trade product, as on a first launch.
        waitFor(() -> rv.getAdapter() != null && ((HomeRecommendAdapter) rv.getAdapter()).getData().size() == 13);
    }

    @Test
    public void serverDownShowsTheCachedFeedAndHints() {
        MainActivity first = launchMain(null, false);
        HomeRecommendAdapter feed = recommendAdapter(first);
        // The feed and the hints must both load once, so they are cached before the server stops.
        waitFor(() -> feed.getData().size() == 13 && ((MarqueeView) home(first).getView().findViewById(R.id.marqueeView)).getChildCount() == 3);
        // Every request after this fails, so the second launch can only show cached data.
        StubServer.stop();

        MainActivity second = launchMain(null, false);
        HomeRecommendAdapter cached = recommendAdapter(second);
        MarqueeView marquee = home(second).getView().findViewById(R.id.marqueeView);
        waitFor(() -> marquee.getChildCount() == 3);
        // Twelve cached rows, not thirteen: the cache holds the 12 news of the first page without
        // the pushed-in trade product.
        assertEquals(12, cached.getData().size());
        assertEquals("n001", cached.getItem(0).getArticleId());
    }

    /**
     * Waits for the adapter only, not for its data; callers wait for the size they expect.
     */
    private static HomeRecommendAdapter recommendAdapter(MainActivity activity) {
        RecyclerView rv = page(activity, HomeRecommendFragment.class, 0).getView().findViewById(R.id.home_recommend_recycler);
        waitFor(() -> rv.getAdapter() != null);
        return (HomeRecommendAdapter) rv.getAdapter();
    }
}
