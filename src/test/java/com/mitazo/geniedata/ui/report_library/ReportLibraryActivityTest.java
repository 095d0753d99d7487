/*
 * Logs in user 10001, opens the report library, filters its four reports down to one and opens
 * that report. The row click must start PdfActivity with the report's address and name, which the
 * test reads from the started intent.
 */
package com.mitazo.geniedata.ui.report_library;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.LibraryTest;
import com.mitazo.geniedata.ui.pdf.PdfActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReportLibraryActivityTest extends LibraryTest {

    @Test
    public void filterReportsAndOpenPdf() {
        login("10001", "0");
        ReportLibraryActivity activity = Robolectric.buildActivity(ReportLibraryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> data(list).size() == 4);

        // The header's last icon opens the filter panel that filter then fills in.
        activity.findViewById(R.id.include_header_last_iv).performClick();
        filter(activity, "行业研究", "券商", "2026");
        waitFor(() -> data(list).size() == 1);

        // The single row left is clicked by its title, and that same title must come back as
        // pdf_name.
        clickRow(list, "2026 中国人工智能产业报告");
        Intent pdf = started(PdfActivity.class);
        assertEquals("https://reports.example.com/ai-2026.pdf", pdf.getStringExtra("pdf_url"));
        assertEquals("2026 中国人工智能产业报告", pdf.getStringExtra("pdf_name"));
    }
}
