/*
 * Tests the search screen: SearchActivity hosts a SearchFragment whose child fragments show
 * history with hot words, typing tips and results. The recommend extra fills the header, history
 * comes from preferences, and a submitted keyword is put at the front of that stored history. The
 * second test checks the empty-input toast and that following a product needs login, and that a
 * later search shows the product as followed. Rows are read after a forced measure and layout,
 * because a RecyclerView has no child views before one.
 */
package com.mitazo.geniedata.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.phone_login.PhoneLoginActivity;
import com.mitazo.geniedata.ui.search.history.SearchHistoryFragment;
import com.mitazo.geniedata.ui.search.item.SearchItemActivity;
import com.mitazo.geniedata.ui.search.result.SearchResultFragment;
import com.mitazo.geniedata.ui.search.tips.SearchTipsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void searchFromHomeMarqueeShowsHotWordsTipsResultsAndKeepsHistory() {
        // History is stored as a JSON array string; the search below must add its keyword in front
        // of this entry.
        SprefUtils.saveSearchHistory(app, "[\"芯片\"]");
        // The recommend string's " | "-separated parts feed the header, and its third part shows
        // in history_third_recommend.
        SearchFragment search = open("医疗 | 芯片 | 红杉中国");
        RecyclerView hot = child(search, SearchHistoryFragment.class).getView().findViewById(R.id.search_history_recycler);
        waitFor(() -> adapter(hot).getData().size() > 0);
        assertEquals("医疗", ((com.mitazo.geniedata.data.bean.response.SearchTopsResponseBean) adapter(hot).getData().get(0)).getName());
        View header = adapter(hot).getHeaderLayout();
        assertEquals("红杉中国", ((TextView) header.findViewById(R.id.history_third_recommend)).getText().toString());
        android.view.ViewGroup historyTags = header.findViewById(R.id.history_flex_box);
        assertEquals("芯片", ((TextView) historyTags.getChildAt(0).findViewById(R.id.tag_item)).getText().toString());

        // 换一批: the next hot words (the last two of twelve), then round to the first ones again
        header.findViewById(R.id.history_change).performClick();
        waitFor(() -> "新消费".equals(firstHotWord(hot)));
        // The second page holds two hot words, and one more click goes back to the first page.
        assertEquals(2, adapter(hot).getData().size());
        header.findViewById(R.id.history_change).performClick();
        waitFor(() -> "医疗".equals(firstHotWord(hot)));

        EditText edit = search.getView().findViewById(R.id.search_edit);
        // Setting the text shows the tips fragment with suggestions for the keyword.
        edit.setText("医疗");
        RecyclerView tips = child(search, SearchTipsFragment.class).getView().findViewById(R.id.search_tips_recycler);
        waitFor(() -> adapter(tips) != null && adapter(tips).getData().size() > 0);
        assertTrue(adapter(tips).getData().contains("深睿医疗"));
        // The IME search action submits the keyword, runs the search and saves it to history.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        LinearLayout results = child(search, SearchResultFragment.class).getView().findViewById(R.id.search_result_ll);
        waitFor(() -> results.getChildCount() > 0);
        BaseQuickAdapter<?, ?> products = adapter((RecyclerView) results.getChildAt(0));
        // The product section shows three rows, and its footer reports four in all.
        assertEquals(3, products.getData().size());
        TextView more = products.getFooterLayout().findViewById(R.id.result_footer_tv);
        assertEquals("更多项目(4)", more.getText().toString());
        // The new keyword is put in front of the stored one, and no entry is dropped.
        assertEquals("[\"医疗\",\"芯片\"]", SprefUtils.loadSearchHistory(app));

        // The footer's first child opens the full list for the same keyword, with "product" as the
        // type.
        products.getFooterLayout().getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("医疗", next.getStringExtra("search_item_keyword"));
        assertEquals("product", next.getStringExtra("search_item_type"));
    }

    @Test
    public void submitRulesAndTrackingNeedLoginAndAreSeenByTheNextSearch() {
        // An empty recommend keeps the header's recommend empty, and an empty search is refused
        // with a toast.
        SearchFragment search = open("");
        EditText edit = search.getView().findViewById(R.id.search_edit);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());

        LinearLayout results = child(search, SearchResultFragment.class).getView().findViewById(R.id.search_result_ll);
        // updateTitle runs a search for the keyword without going through the edit box.
        search.updateTitle("地平线");
        waitFor(() -> results.getChildCount() > 0);
        RecyclerView products = (RecyclerView) results.getChildAt(0);
        trackButton(products).performClick();
        // peekNextStartedActivity waits without taking the intent off the queue, so the assertion
        // can still read it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SprefUtils.saveUserId(app, "10002");
        trackButton(products).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Searching again rebuilds the rows, and the button now shows the followed state, as the
        // server answers it.
        search.updateTitle("地平线");
        waitFor(() -> results.getChildCount() > 0);
        assertEquals("已自选", trackButton((RecyclerView) results.getChildAt(0)).getText().toString());
    }

    /**
     * The fragment is added to content_frame after setup, so open waits for it before casting.
     */
    private SearchFragment open(String recommend) {
        Intent intent = new Intent(app, SearchActivity.class).putExtra("search_recommend", recommend);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) != null);
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Returns the first child fragment of the given type and fails the test if none is attached.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    /** The name shown on the first hot-word row (the row after the header). */
    private static String firstHotWord(RecyclerView rv) {
        // Height is AT_MOST 4000 with layout at 4000, so enough rows are laid out; child 0 is the
        // header, which is why the name is read from child 1.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, 4000);
        return ((TextView) rv.getChildAt(1).findViewById(R.id.history_item_name)).getText().toString();
    }

    /** The "+ 自选" button of the first product row (the row after the section header). */
    private static TextView trackButton(RecyclerView rv) {
        // Child 0 is the section header here too, so the first product row is child 1.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, 4000);
        return rv.getChildAt(1).findViewById(R.id.track_follow);
    }
}
