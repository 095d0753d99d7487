/*
 * Shows combined search results as a vertical stack of sections inside one LinearLayout.
 * searchData shows the loading view, records the keywords, empties the layout and hands the query
 * to the presenter. The contract's view methods are the callbacks that add a titled header, a
 * result list and a "more" footer for each type, plus a closing row. Footer taps open a per-type
 * list in SearchItemActivity, and the closing row opens NetSearchActivity to run web searches on
 * the same words.
 */
package com.mitazo.geniedata.ui.search.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.ui.search.item.SearchItemActivity;
import com.mitazo.geniedata.ui.search.netsearch.NetSearchActivity;

/**
 * @description: 搜索结果Fragment
 */
public class SearchResultFragment extends BaseFragment implements SearchResultContract.View {

    /**
     * 搜索关键词
     */
    private String keywords;
    /**
     * Set only through setPresenter, and searchData calls it without a check, so it must be
     * attached before any search runs.
     */
    private SearchResultContract.Presenter mPresenter;
    @BindView(R.id.search_result_ll)
    LinearLayout mLinearLayout;


    public SearchResultFragment() {

    }

    /**
     * 为返回Fragment提供实例
     */
    public static SearchResultFragment newInstance() {
        Bundle args = new Bundle();
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        // The presenter receives this fragment but is not stored here; mPresenter is filled only
        // when setPresenter is called.
        new SearchResultPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }


    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(true);
    }

    @Override
    public void setPresenter(SearchResultContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 搜索接口
     */
    public void searchData(String keywords) {
        showLoadingView();
        // Footer clicks read this field at tap time, so they always pass the latest search rather
        // than the one that built the footer.
        this.keywords = keywords;
        // Clears the sections of the previous search before new ones are appended.
        mLinearLayout.removeAllViews();
        mPresenter.searchList(keywords);
    }

    @Override
    public android.view.View getHeaderView(String type) {
        android.view.View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.search_result_header, null);
        TextView resultHeaderTv = headerView.findViewById(R.id.result_header_tv);
        // Known type keys get a Chinese section title; for example, "tag" shows 赛道. Any other key
        // is shown as is.
        switch (type) {
            case "person":
                resultHeaderTv.setText("人物");
                break;
            case "enterprise":
                resultHeaderTv.setText("工商");
                break;
            case "product":
                resultHeaderTv.setText("项目");
                break;
            case "tag":
                resultHeaderTv.setText("赛道");
                break;
            case "report":
                resultHeaderTv.setText("报告");
                break;
            case "news":
                resultHeaderTv.setText("新闻");
                break;
            case "agency":
                resultHeaderTv.setText("机构");
                break;
            default:
                resultHeaderTv.setText(type);
                break;
        }
        return headerView;
    }

    @Override
    public android.view.View getFooterView(String type, String count) {
        android.view.View footerView = LayoutInflater.from(_mActivity).inflate(R.layout.search_result_footer, null);
        TextView resultFooterTv = footerView.findViewById(R.id.result_footer_tv);
        // Trace: type "news" with count "12" gives 更多新闻(12). An unknown type shows only the type
        // and drops the count.
        switch (type) {
            case "person":
                resultFooterTv.setText("更多人物(" + count + ")");
                break;
            case "enterprise":
                resultFooterTv.setText("更多工商(" + count + ")");
                break;
            case "product":
                resultFooterTv.setText("更多项目(" + count + ")");
                break;
            case "tag":
                resultFooterTv.setText("更多赛道(" + count + ")");
                break;
            case "report":
                resultFooterTv.setText("更多报告(" + count + ")");
                break;
            case "news":
                resultFooterTv.setText("更多新闻(" + count + ")");
                break;
            case "agency":
                resultFooterTv.setText("更多机构(" + count + ")");
                break;
            default:
                resultFooterTv.setText(type);
                break;
        }
        // The type is captured when the footer is built, but keywords is the field value at the
        // moment of the tap.
        footerView.setOnClickListener((view) -> {
            Intent intent = new Intent(_mActivity, SearchItemActivity.class);
            intent.putExtra("search_item_keyword", keywords);
            intent.putExtra("search_item_type", type);
            startActivity(intent);
        });
        return footerView;
    }

    @Override
    public void updateRecyclerView(RecyclerView recyclerView) {
        // Nested scrolling is turned off before the list joins the stack. Lists are appended in
        // call order below earlier sections.
        recyclerView.setNestedScrollingEnabled(false);
        mLinearLayout.addView(recyclerView);
    }

    @Override
    public void updateFooterView(String keywords) {
        // Builds the closing row that shows the keywords. Unlike footer clicks, its click passes
        // the parameter value captured here as NetSearchActivity's search text.
        android.view.View footerItemView = LayoutInflater.from(_mActivity).inflate(R.layout.search_result_item_all, null);
        TextView searchItemAllSubTitle = footerItemView.findViewById(R.id.search_item_all_sub_title);
        searchItemAllSubTitle.setText(keywords);
        footerItemView.setOnClickListener((view) -> {
            Intent intent = new Intent(_mActivity, NetSearchActivity.class);
            intent.putExtra(NetSearchActivity.NET_SEARCH_TEXT, keywords);
            startActivity(intent);
        });
        // Added after whatever sections already exist, so it appears last only if it is called
        // after them.
        mLinearLayout.addView(footerItemView);
    }
}
