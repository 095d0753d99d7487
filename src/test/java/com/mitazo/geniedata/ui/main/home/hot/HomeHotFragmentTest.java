/*
 * Runs without login. The 热点 tab loads a first page of 5 articles, which are also written to the
 * greenDAO hot table. Load-more adds 4 more, for 9 rows ending in h009. Tapping position 0 opens
 * WebViewActivity with article id h001.
 */
package com.mitazo.geniedata.ui.main.home.hot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.main.home.HomeTabTest;
import com.mitazo.geniedata.ui.webview.WebViewActivity;

import org.junit.Test;

public class HomeHotFragmentTest extends HomeTabTest {

    @Test
    public void hotNewsPagesByCursorAndOpensAnArticle() {
        MainActivity activity = launchMain(null, false);
        HomeHotFragment fragment = tab(activity, "热点");
        RecyclerView rv = fragment.getView().findViewById(R.id.home_hot_recycler);
        waitFor(() -> rv.getAdapter() != null && ((HomeHotAdapter) rv.getAdapter()).getData().size() == 5);
        HomeHotAdapter adapter = (HomeHotAdapter) rv.getAdapter();
        assertEquals(5, BaseApplication.getApplication().getDaoSession().getHomeHotDataDao().count());
        // Triggers the next page: 5 + 4 = 9 rows, with the last one at data index 8.
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getData().size() == 9);
        assertEquals("h009", adapter.getItem(8).getArticleId());

        item(rv, 0).performClick();
        // The intent is taken from the application shadow because the adapter starts
        // WebViewActivity, and its article id travels under "news_article_id".
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h001", next.getStringExtra("news_article_id"));
    }
}
