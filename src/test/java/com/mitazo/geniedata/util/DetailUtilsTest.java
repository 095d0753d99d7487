package com.mitazo.geniedata.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.ui.agency_detail.AgencyDetailActivity;
import com.mitazo.geniedata.ui.person_detail.PersonDetailActivity;
import com.mitazo.geniedata.ui.product_detail.ProductDetailActivity;
import com.mitazo.geniedata.ui.webview.WebViewActivity;

import org.junit.Test;

public class DetailUtilsTest extends AppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void toDetailOpensTheScreenOfEachObjectType() {
        Object[][] cases = {
                {"1", "pd_xiaoyu", ProductDetailActivity.class, "product_ticket"},
                {"2", "ag_xinghe", AgencyDetailActivity.class, "agency_ticket"},
                {"3", "p_wang_touzi", PersonDetailActivity.class, "person_ticket"},
                {"4", "90001", WebViewActivity.class, "news_article_id"},
        };
        for (Object[] c : cases) {
            DetailUtils.toDetail(app, (String) c[0], (String) c[1]);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) c[2]).getName(), intent.getComponent().getClassName());
            assertEquals(c[1], intent.getStringExtra((String) c[3]));
        }
        // an unknown or missing type, or an empty article id, opens nothing
        DetailUtils.toDetail(app, "9", "x");
        DetailUtils.toDetail(app, null, "x");
        DetailUtils.toDetail(app, "4", "");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
