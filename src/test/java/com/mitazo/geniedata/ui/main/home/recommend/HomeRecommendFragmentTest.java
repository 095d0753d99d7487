/*
 * Runs without login. The recommended feed shows a first page of 12 news plus one trade product,
 * 13 rows under the banner, and caches the 12 news. Load-more takes it to 17. Closing the trade
 * row removes it. Closing a news row opens a reasons dialog, and picking the first reason removes
 * that row at once. After a refresh, the feed has 12 rows again, without that article and with
 * n013. tradePosition treats the first row with a non-empty product as the trade row.
 */
package com.mitazo.geniedata.ui.main.home.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.data.bean.response.GetNewsDataResponseBean;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.main.home.HomeTabTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendFragmentTest extends HomeTabTest {

    @Test
    public void feedLoadsPagesCachesAndDropsWhatIsNotWanted() {
        MainActivity activity = launchMain(null, false);
        HomeRecommendFragment fragment = page(activity, HomeRecommendFragment.class, 0);
        RecyclerView rv = fragment.getView().findViewById(R.id.home_recommend_recycler);
        HomeRecommendAdapter adapter = (HomeRecommendAdapter) rv.getAdapter();
        // first page (12 news) plus one trade product pushed in, under the banner
        waitFor(() -> adapter.getData().size() == 13 && adapter.hasHeaderLayout());
        // Only the 12 news are stored in the greenDAO table, not the trade row.
        assertEquals(12, BaseApplication.getDaoSession().getRecommendDataDao().count());
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getData().size() == 17);

        int trade = tradePosition(adapter);
        String product = adapter.getItem(trade).getProduct();
        // View positions are one past data indexes, because the banner header sits at adapter
        // position 0. For example, a trade row at data index 3 is at item position 4.
        item(rv, trade + 1).findViewById(R.id.recommend_close).performClick();
        waitFor(() -> tradePosition(adapter) < 0);
        assertEquals("深蓝智驾", product);

        // "not interested" in a news item: gone now, and left out of the next refresh
        int news = trade == 1 ? 2 : 1;
        String articleId = adapter.getItem(news).getArticleId();
        item(rv, news + 1).findViewById(R.id.recommend_close).performClick();
        // The reasons list is found by a depth-first search of the dialog's decor view.
        RecyclerView reasons = findRecycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        item(reasons, 0).performClick();
        assertFalse(ids(adapter).contains(articleId));
        fragment.startRefresh();
        // The refresh waits for 12 rows again: the first page, checked below to lack the dismissed
        // article and to hold n013.
        waitFor(() -> adapter.getData().size() == 12);
        assertFalse(ids(adapter).contains(articleId));
        assertTrue(ids(adapter).contains("n013"));
    }

    private static List<String> ids(HomeRecommendAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (GetNewsDataResponseBean.ListBean bean : adapter.getData()) {
            ids.add(bean.getArticleId());
        }
        return ids;
    }

    /**
     * Depth-first search returning the first RecyclerView found, or null when there is none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first data index whose product is not empty, or -1 when there is none, which the
     * wait above uses to detect that the trade row is gone.
     */
    private static int tradePosition(HomeRecommendAdapter adapter) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (!android.text.TextUtils.isEmpty(adapter.getData().get(i).getProduct())) {
                return i;
            }
        }
        return -1;
    }
}
