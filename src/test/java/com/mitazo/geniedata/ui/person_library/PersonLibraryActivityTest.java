/*
 * Walks the person library for user 10001 using the LibraryTest helpers. The test follows an
 * investor on the first page, then filters that page by industry and city down to the same
 * investor. The follow must still show in the filtered list, the row must open that person's
 * detail screen, and the second page must list two founders.
 */
package com.mitazo.geniedata.ui.person_library;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetPersonListResponseBean;
import com.mitazo.geniedata.ui.LibraryTest;
import com.mitazo.geniedata.ui.person_detail.PersonDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PersonLibraryActivityTest extends LibraryTest {

    @Test
    public void investorsFollowFilterFoundersAndOpenPerson() {
        login("10001", "0");
        PersonLibraryActivity activity = Robolectric.buildActivity(PersonLibraryActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        RecyclerView investors = page(pager, 0);
        // The unfiltered investor page holds three people.
        waitFor(() -> data(investors).size() == 3);

        clickInRow(investors, "李华", R.id.investor_follow);
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.include_header_last_iv).performClick();
        // The second filter value is null, so that filter is not applied and only the industry and
        // city filters narrow the list.
        filter(activity, "医疗健康", null, "上海");
        waitFor(() -> data(investors).size() == 1);
        GetPersonListResponseBean.ListBean lihua = (GetPersonListResponseBean.ListBean) data(investors).get(0);
        assertEquals("李华", lihua.getName());
        assertEquals("1", lihua.getIsFollow()); // the follow is kept by the server
        // The row is clicked after the filter, so the row at child 0 is the only one left, the
        // investor just followed.
        clickRow(investors, "李华");
        TextView follow = investors.getChildAt(0).findViewById(R.id.investor_follow);
        assertEquals("已关注", follow.getText().toString());
        // The detail screen receives this investor's ticket in the "person_ticket" extra.
        assertEquals("ps_lihua", started(PersonDetailActivity.class).getStringExtra("person_ticket"));

        RecyclerView founders = page(pager, 1);
        waitFor(() -> data(founders).size() == 2);
        // The founders page loads on its own when it is reached, with two people in server order.
        assertEquals("王可", ((GetPersonListResponseBean.ListBean) data(founders).get(0)).getName());
    }
}
