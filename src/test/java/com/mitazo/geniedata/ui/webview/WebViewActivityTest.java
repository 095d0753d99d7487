package com.mitazo.geniedata.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.util.DetailUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WebViewActivityTest extends AppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void articleShowsRelatedNewsCollectsAndBridgesToDetails() {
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
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("5亿元C轮"));

        activity.findViewById(R.id.include_header_last_iv).performClick();
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.popup_collection).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        MyJavascriptInterface bridge = (MyJavascriptInterface) shadowOf(web).getJavascriptInterface("native");
        bridge.articleObjectClickEvent("{\"type\":\"article\",\"article_id\":\"90004\"}");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("90004", next.getStringExtra("news_article_id"));
    }
}
