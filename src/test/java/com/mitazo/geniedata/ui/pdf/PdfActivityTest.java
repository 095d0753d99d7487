/*
 * Checks that a report PDF opened through DetailUtils.toPdfDetail is loaded by address in the PDF
 * screen's web view, with the given title in the header. The address is built from the stub server
 * base URL in the "geniedata.api.url" system property.
 */
package com.mitazo.geniedata.ui.pdf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.util.DetailUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PdfActivityTest extends AppTest {

    @Test
    public void reportPdfLoadsInTheWebView() {
        Application app = ApplicationProvider.getApplicationContext();
        String url = System.getProperty("geniedata.api.url") + "Upload/report/video_meeting_2023.pdf";
        DetailUtils.toPdfDetail(app, url, "2023视频会议行业报告");
        // The intent DetailUtils started is reused to build the activity, so the test uses the
        // same extras the app would send.
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView web = activity.findViewById(R.id.pdf_web_view);
        // The web view loads after setup returns, so the test waits for any loaded address before
        // comparing it with the PDF URL.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("2023视频会议行业报告", ((TextView) activity.findViewById(R.id.include_header_title)).getText().toString());
    }
}
