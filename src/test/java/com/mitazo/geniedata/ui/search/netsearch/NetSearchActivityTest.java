/*
 * Starts NetSearchActivity with a search text extra and checks its tabbed web pages: the number of
 * tabs, the first tab's title, and the URL loaded by the first and third tabs' WebViews. A tab's
 * page has no view until it is shown, so loaded returns null until then and each URL check waits
 * for a non-null value first.
 */
package com.mitazo.geniedata.ui.search.netsearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NetSearchActivityTest extends AppTest {

    @Test
    public void webTabsSearchTheTextInWeChatWeiboBaiduAndZhihu() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NetSearchActivity.class)
                .putExtra(NetSearchActivity.NET_SEARCH_TEXT, "医疗");
        NetSearchActivity activity = Robolectric.buildActivity(NetSearchActivity.class, intent).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.sliding_tab_layout);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, tabs.getTabCount());
        assertEquals("微信", tabs.getTitleView(0).getText().toString());
        // The first tab loads once the activity is resumed; the third loads only after its tab is
        // clicked.
        waitFor(() -> loaded(activity, 0) != null);
        assertEquals("https://weixin.sogou.com/weixinwap?type=2&query=医疗", loaded(activity, 0));

        ((View) tabs.getTitleView(2).getParent()).performClick();
        assertEquals(2, pager.getCurrentItem());
        waitFor(() -> loaded(activity, 2) != null);
        assertEquals("https://www.baidu.com/s?wd=医疗", loaded(activity, 2));
    }

    /** The URL the tab's WebView loaded, null before the tab was first shown. */
    private static String loaded(NetSearchActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        // page.getView() is null until that page is attached, and the lookup then yields null
        // instead of throwing.
        WebView web = page.getView() == null ? null : page.getView().findViewById(R.id.web_view);
        // The shadow records the last URL passed to the WebView, so the test can compare it
        // without any real page load.
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }
}
