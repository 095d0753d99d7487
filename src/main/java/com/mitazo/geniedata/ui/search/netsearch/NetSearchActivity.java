/*
 * Shows one web search per tab for a text passed in through the launching Intent. initView reads
 * that text into searchText. initData then walks the label array bound from resources, turns each
 * recognised label into a search URL with the text appended, and wraps the URL in a
 * NetSearchFragment. The fragments go into a pager adapter, and the sliding tab layout is titled
 * with the same label array, so page order follows array order.
 */
package com.mitazo.geniedata.ui.search.netsearch;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.adapter.ViewPagerFragmentAdapter;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 微信搜索/微博搜索/百度搜索/知乎搜索
 */
@SuppressLint("NonConstantResourceId")
public class NetSearchActivity extends BaseAppCompatActivity {

    /**
     * Intent extra key for the search text; SearchResultFragment.updateFooterView sets it when
     * opening this screen.
     */
    public static final String NET_SEARCH_TEXT = "net_search_text";
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.include_header_back)
    ImageView back;
    /**
     * Tab titles, the source of the URL choice in initData, and the size of the offscreen page
     * limit.
     */
    @BindArray(R.array.net_search_item)
    String[] searchItems;
    private ViewPagerFragmentAdapter fragmentAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Stays empty when the Intent lacks the extra, and then each URL ends right after its query
     * parameter name.
     */
    private String searchText = "";

    @Override
    protected void initView() {
        setImmerseLayout();
        mFragmentList = new ArrayList<>();
        back.setOnClickListener(v -> {
            finish();
        });
        if (getIntent() != null &&
                getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey(NET_SEARCH_TEXT)) {
            // initData reads this value, so initView must run before initData for the text to
            // reach the URLs.
            searchText = getIntent().getExtras().getString(NET_SEARCH_TEXT);
        }
    }

    @Override
    public void initData() {
        // A label with no matching case adds no fragment, so the list can hold fewer pages than
        // searchItems has entries.
        for (String searchItem : searchItems) {
            switch (searchItem) {
                case "微信":
                    mFragmentList.add(getFragment("https://weixin.sogou.com/weixinwap?type=2&query=" + searchText));
                    break;
                case "微博":
                    mFragmentList.add(getFragment("https://s.weibo.com/weibo?q=" + searchText));
                    break;
                case "百度":
                    mFragmentList.add(getFragment("https://www.baidu.com/s?wd=" + searchText));
                    break;
                case "知乎":
                    mFragmentList.add(getFragment("https://zhihu.sogou.com/zhihuwap?query=" + searchText));
                    break;
                default:
                    break;
            }
        }
        fragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(fragmentAdapter);
        // Keeps every loaded page alive. For example, with four labels the limit is 4, and no page
        // is ever more than 3 away from the selected one, so no WebView is dropped when tabs
        // change.
        viewPager.setOffscreenPageLimit(searchItems.length);
        tabLayout.setViewPager(viewPager, searchItems);
        // Marks the first tab selected so the tab strip starts in step with the pager's first
        // page.
        tabLayout.onPageSelected(0);
    }


    /**
     * Packs the URL under NetSearchFragment.NET_SEARCH_URL, the key that fragment reads in its
     * initData.
     */
    private Fragment getFragment(String link) {
        Bundle bundle = new Bundle();
        bundle.putString(NetSearchFragment.NET_SEARCH_URL, link);
        return NetSearchFragment.newInstance(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_search;
    }

}
