/*
 * Tests SearchProductActivity, which hands a product back to its caller with result code 1004 and
 * a serialized ListBean in the search_product_bean extra. One test types a keyword, waits for two
 * matches, clicks the second row and reads the result back. The other shows that the header save
 * button does nothing while the input is empty and, once a name is typed, returns that name with
 * an empty ticket. Both read the result code and intent through the activity's shadow.
 */
package com.mitazo.geniedata.ui.search_product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.SearchItemResponseBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchProductActivityTest extends AppTest {

    @Test
    public void pickAProductReturnsItAsResult1004() {
        SearchProductActivity activity = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_input)).setText("医疗");
        RecyclerView rv = activity.findViewById(R.id.recycler_view);
        waitFor(() -> rv.getAdapter() != null && ((SearchProductAdapter) rv.getAdapter()).getData().size() > 0);
        assertEquals(2, ((SearchProductAdapter) rv.getAdapter()).getData().size());
        // The list is measured and laid out by hand so both rows exist as child views; index 1 is
        // the second match.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, 4000);
        rv.getChildAt(1).performClick();

        // The result is read from the shadow because no calling activity exists to receive it.
        assertEquals(1004, shadowOf(activity).getResultCode());
        SearchItemResponseBean.ListBean bean = (SearchItemResponseBean.ListBean)
                shadowOf(activity).getResultIntent().getSerializableExtra("search_product_bean");
        assertEquals("推想医疗", bean.getProduct());
        assertEquals("sp_tuoxiang", bean.getTicket());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveKeepsATypedNameOnlyOnceSomethingIsTyped() {
        SearchProductActivity activity = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        View save = activity.findViewById(R.id.include_header_last_tv);
        save.performClick();
        // With nothing typed, the save click leaves the activity open.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again after the looper ran

        ((EditText) activity.findViewById(R.id.search_input)).setText("某某新项目");
        save.performClick();
        assertEquals(1004, shadowOf(activity).getResultCode());
        SearchItemResponseBean.ListBean bean = (SearchItemResponseBean.ListBean)
                shadowOf(activity).getResultIntent().getSerializableExtra("search_product_bean");
        assertEquals("某某新项目", bean.getProduct());
        // A typed name has no ticket, so the returned bean carries an empty string rather than
        // null.
        assertEquals("", bean.getTicket());
    }
}
