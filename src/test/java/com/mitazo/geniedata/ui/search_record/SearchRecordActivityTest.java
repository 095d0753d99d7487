/*
 * Checks the search-history screen. Keywords stored through SprefUtils as a JSON array string show
 * up as one tag view each in the flex box, with the array's first element as the first tag. When
 * no history is stored, the empty view is visible and the flex box is hidden.
 */
package com.mitazo.geniedata.ui.search_record;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchRecordActivityTest extends AppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void historyShowsTheKeptKeywordsNewestFirst() {
        // Three entries should give three tag views: tag 0 is the array's first element and tag 2
        // is its last.
        SprefUtils.saveSearchHistory(app, "[\"医疗\",\"芯片\",\"红杉中国\"]");
        SearchRecordActivity activity = Robolectric.buildActivity(SearchRecordActivity.class).setup().get();
        ViewGroup tags = activity.findViewById(R.id.flex_box);
        waitFor(() -> tags.getChildCount() == 3);
        assertEquals("搜索历史", ((TextView) activity.findViewById(R.id.include_header_title)).getText().toString());
        assertEquals("医疗", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("红杉中国", ((TextView) tags.getChildAt(2)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.not_result).getVisibility());
    }

    @Test
    public void noHistoryShowsTheEmptyView() {
        // No history is saved before this start, so the screen has to fall back to its empty view.
        SearchRecordActivity activity = Robolectric.buildActivity(SearchRecordActivity.class).setup().get();
        // The null check keeps the poll from throwing while the view is not yet there.
        waitFor(() -> activity.findViewById(R.id.not_result) != null
                && activity.findViewById(R.id.not_result).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.flex_box).getVisibility());
    }
}
