/*
 * Walks the three tabs of the ranking screen: agencies, products and persons, one page each in the
 * ViewPager. On each page the test waits for the list, clicks a named ranking row, builds the
 * activity from the intent that click started, then waits for and checks that ranking's entries.
 * The three detail screens receive different extras: agencies get a ticket and products get the
 * title, while no extra is checked for persons.
 */
package com.mitazo.geniedata.ui.ranking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetOrgRankingListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetPersonRankingListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetProductRankingListResponseBean;
import com.mitazo.geniedata.ui.LibraryTest;
import com.mitazo.geniedata.ui.ranking_agency.RankingAgencyActivity;
import com.mitazo.geniedata.ui.ranking_person.RankingPersonActivity;
import com.mitazo.geniedata.ui.ranking_product.RankingProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RankingActivityTest extends LibraryTest {

    @Test
    public void tabsOpenAgencyProductAndPersonRankings() {
        // LibraryTest's login helper sets up user 10001 before the screen is built.
        login("10001", "0");
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);

        // page fetches the RecyclerView of the ViewPager page at the given index.
        RecyclerView agencies = page(pager, 0); // 机构榜
        waitFor(() -> data(agencies).size() == 1);
        clickRow(agencies, "年度活跃投资机构榜");
        // started returns the intent the row click launched for the given activity class.
        Intent intent = started(RankingAgencyActivity.class);
        assertEquals("r_vc_top", intent.getStringExtra("ranking_agency_ticket"));
        RecyclerView orgs = Robolectric.buildActivity(RankingAgencyActivity.class, intent).setup().get()
                .findViewById(R.id.recycler_view);
        waitFor(() -> data(orgs).size() == 3);
        // The agency ranking holds three entries, and the name on the second of them is checked.
        assertEquals("高瓴创投", ((GetOrgRankingListResponseBean.ListBean) data(orgs).get(1)).getName());

        RecyclerView products = page(pager, 1); // 产品榜
        waitFor(() -> data(products).size() == 2);
        clickRow(products, "独角兽企业榜");
        intent = started(RankingProductActivity.class);
        // The product ranking is opened with its title under ranking_product_title, not with a
        // ticket.
        assertEquals("独角兽企业榜", intent.getStringExtra("ranking_product_title"));
        RecyclerView items = Robolectric.buildActivity(RankingProductActivity.class, intent).setup().get()
                .findViewById(R.id.recycler_view);
        waitFor(() -> data(items).size() == 3);
        assertEquals("绿能储电", ((GetProductRankingListResponseBean.ListBean) data(items).get(0)).getProduct());

        RecyclerView persons = page(pager, 2); // 人物榜
        waitFor(() -> data(persons).size() == 1);
        clickRow(persons, "天使投资人榜");
        intent = started(RankingPersonActivity.class);
        RecyclerView people = Robolectric.buildActivity(RankingPersonActivity.class, intent).setup().get()
                .findViewById(R.id.recycler_view);
        // The person ranking holds two entries, and the first entry's name is checked.
        waitFor(() -> data(people).size() == 2);
        assertEquals("赵云", ((GetPersonRankingListResponseBean.ListBean) data(people).get(0)).getName());
    }
}
