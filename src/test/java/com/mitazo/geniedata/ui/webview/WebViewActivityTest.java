/*
 * Robolectric tests of the article web screen, opened from an article id, a web address or a home
 * news row, reusing the home-tab helpers it inherits (app, launchMain, page, item). An article id
 * renders its HTML through loadDataWithBaseURL, lists related news and registers a JavaScript
 * interface named native. Tests call that interface directly with JSON strings to check it starts
 * another article, opens an image preview or shows a product bubble. A link followed inside the
 * page loads as a plain URL with the interface removed. A web address passed instead of an id is
 * loaded directly.
 */
package com.mitazo.geniedata.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.main.home.HomeTabTest;
import com.mitazo.geniedata.ui.main.home.recommend.HomeRecommendAdapter;
import com.mitazo.geniedata.ui.main.home.recommend.HomeRecommendFragment;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.view.bubble.BubbleDialog;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WebViewActivityTest extends HomeTabTest {

    @Test
    public void articleShowsRelatedNewsCollectsAndBridgesToDetails() {
        // A user id is needed for the collect action later in this test.
        SprefUtils.saveUserId(app, "10002");
        DetailUtils.toNewsDetail(app, "90001");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView related = activity.findViewById(R.id.recycler_view);
        waitFor(() -> related.getAdapter() != null);
        RelatedNewsAdapter adapter = (RelatedNewsAdapter) related.getAdapter();
        assertEquals(3, adapter.getData().size());
        assertEquals("90002", adapter.getData().get(0).getArticleId());
        WebView web = activity.findViewById(R.id.web_view);
        // Article text arrives as HTML data with a base URL, not as a loaded URL, so the last-data
        // record is read.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("5亿元C轮"));

        activity.findViewById(R.id.include_header_last_iv).performClick();
        // The header's last icon opens a share popup; the collect entry is inside its content
        // view.
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.popup_collection).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        MyJavascriptInterface bridge = (MyJavascriptInterface) shadowOf(web).getJavascriptInterface("native");
        // A type of article with an id makes the bridge start another instance of this activity
        // for that id.
        bridge.articleObjectClickEvent("{\"type\":\"article\",\"article_id\":\"90004\"}");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("90004", next.getStringExtra("news_article_id"));
    }

    @Test
    public void bridgeImageOpensPreview() {
        WebViewActivity activity = openBridgedArticle("90002");
        WebView web = activity.findViewById(R.id.web_view);
        // Without this idle, the preview tap would fall inside that window and be ignored, leaving
        // no started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // PictureSelector ignores taps within 600 ms of the clock's start
        ((MyJavascriptInterface) shadowOf(web).getJavascriptInterface("native"))
                .sendValueFromHtmlToOCWithValue("{\"list\":[\"http://img.example/a.jpg\",\"http://img.example/b.jpg\"],\"index\":1}");
        // The preview is started from the activity, not the application, so the activity's shadow
        // holds the intent.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorTransparentActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("com.luck.picture.lib.current_preview_position", -1));
    }

    @Test
    public void bridgeProjectShowsItsCard() throws InterruptedException {
        WebViewActivity activity = openBridgedArticle("90002");
        WebView web = activity.findViewById(R.id.web_view);
        MyJavascriptInterface bridge = (MyJavascriptInterface) shadowOf(web).getJavascriptInterface("native");
        // the page calls the bridge on its own thread
        Thread page = new Thread(() -> bridge.objectClickEvent("{\"type\":\"item\",\"name\":\"绿能储能\",\"x\":20,\"y\":40}"));
        // Joining makes sure the bridge call has returned; the dialog is then shown through the
        // main thread, hence the wait.
        page.start();
        page.join();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BubbleDialog && ShadowDialog.getLatestDialog().isShowing());
        // The name from the JSON is shown as the bubble's product title.
        assertEquals("绿能储能", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.product_title)).getText().toString());
    }

    @Test
    public void aLinkInTheArticleLoadsWithoutTheBridge() {
        WebViewActivity activity = openBridgedArticle("90002");
        WebView web = activity.findViewById(R.id.web_view);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.xiaoyu.example.com/news");
        // The URL is loaded as given and the native interface is gone, so a followed page cannot
        // reach the bridge.
        assertEquals("https://www.xiaoyu.example.com/news", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("native"));
    }

    @Test
    public void webAddressLoadsAsAPage() {
        // The same helper used with an address instead of an article id.
        DetailUtils.toNewsDetail(app, "http://www.xiaoyu.example.com");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        // The URL load is asynchronous; the wait ends once any URL has been loaded.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://www.xiaoyu.example.com", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void homeNewsRowOpensItsListedArticle() {
        MainActivity main = launchMain(null, false);
        RecyclerView rv = page(main, HomeRecommendFragment.class, 0).getView().findViewById(R.id.home_recommend_recycler);
        HomeRecommendAdapter feed = (HomeRecommendAdapter) rv.getAdapter();
        // 13 data items plus a header must be present before positions can be mapped to rows.
        waitFor(() -> feed.getData().size() == 13 && feed.hasHeaderLayout());
        // The news row is item 0 when that item has no product, otherwise item 1.
        int news = TextUtils.isEmpty(feed.getItem(0).getProduct()) ? 0 : 1; // home_news, in no detail file
        String title = feed.getItem(news).getTitle();
        // The header takes adapter position 0, so data item news sits at view position news + 1.
        item(rv, news + 1).performClick();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(title));
        // The no-data toast must not appear, so the article was found for the id the row carries.
        assertFalse(ShadowToast.showedToast("暂无数据"));
    }

    /** Opens the article as a news row does and waits until its page has the native bridge. */
    private WebViewActivity openBridgedArticle(String articleId) {
        DetailUtils.toNewsDetail(app, articleId);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        // Waiting for the interface rather than the page data, since every bridge test calls it
        // first.
        waitFor(() -> shadowOf(web).getJavascriptInterface("native") != null);
        return activity;
    }
}
