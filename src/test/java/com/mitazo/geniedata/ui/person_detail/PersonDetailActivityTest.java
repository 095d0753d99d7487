/*
 * Robolectric tests of the person detail screen, opened through the helper that starts it. Each
 * test captures the intent that helper starts and builds the activity from it. The first test
 * waits for the person's name and the count on one section, follows the person, then opens the
 * full list of that section. The second test uses an unknown id and expects the empty view shown
 * and the loading view hidden.
 */
package com.mitazo.geniedata.ui.person_detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.person_invest.PersonInvestActivity;
import com.mitazo.geniedata.util.DetailUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PersonDetailActivityTest extends AppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void personShowsHistoryCasesAndFollows() {
        // Following needs a user id; without one the follow click has no user to act for.
        SprefUtils.saveUserId(app, "10003");
        DetailUtils.toPersonDetail(app, "p_wang_touzi");
        // Building from the captured intent keeps whatever extras the helper put on it.
        PersonDetailActivity activity = Robolectric.buildActivity(PersonDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView name = activity.findViewById(R.id.person_header_title);
        // Child 5 of the content container is the section whose header shows the count and the
        // "all" link.
        View voted = ((ViewGroup) activity.findViewById(R.id.content)).getChildAt(5);
        TextView votedAll = voted.findViewById(R.id.detail_header_all_text);
        waitFor(() -> "王投资".equals(name.getText().toString()) && votedAll.getText().length() > 0);
        // The header reads the count of entries in brackets, here 5.
        assertEquals("全部(5)", votedAll.getText().toString());

        activity.findViewById(R.id.bottom_track).performClick();
        // The follow request completes asynchronously, so the toast is waited for before the
        // button's label is checked.
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", ((TextView) activity.findViewById(R.id.bottom_track)).getText().toString());

        voted.findViewById(R.id.detail_header_all).performClick();
        Intent invest = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonInvestActivity.class.getName(), invest.getComponent().getClassName());
        // The same person id is passed on as the invest ticket.
        assertEquals("p_wang_touzi", invest.getStringExtra("invest_ticket"));
    }

    @Test
    public void anUnknownPersonShowsNoValueInsteadOfLoading() {
        DetailUtils.toPersonDetail(app, "p_none");
        PersonDetailActivity activity = Robolectric.buildActivity(PersonDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The empty view must appear and the loading view disappear, not just one of them.
        waitFor(() -> activity.findViewById(R.id.product_empty_view).getVisibility() == View.VISIBLE);
        waitFor(() -> activity.findViewById(R.id.nsv_state_view).getVisibility() == View.GONE);
    }
}
