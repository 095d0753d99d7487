/*
 * Shows the search history screen: a list whose adapter the presenter supplies, topped by a header
 * built from recommended terms and the saved search history. The presenter's searchTops(0) runs on
 * first data load and on refreshView, and the header's change button calls searchTops(1). Tapping
 * a recommended term or a history tag passes that text to the parent SearchFragment's updateTitle.
 * The delete icon wipes the stored history and then calls the presenter's refreshHeader.
 */
package com.mitazo.geniedata.ui.search.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.search.SearchFragment;
import com.mitazo.geniedata.util.GsonUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 类的功能描述：搜索记录页面
 **/
public class SearchHistoryFragment extends BaseFragment implements SearchHistoryContract.View {
    @BindView(R.id.search_history_recycler)
    RecyclerView mRecyclerView;
    /**
     * Recommended terms packed into one string. newInstance sets it directly, and initView reads
     * it again from the arguments.
     */
    private String searchRecommend;

    private SearchHistoryContract.Presenter mPresenter;

    /**
     * Argument key shared by newInstance, which writes it, and initView, which reads it.
     */
    private static final String ARG_SEARCH_RECOMMEND = "search_recommend";

    public SearchHistoryFragment() {
        // The presenter is given this view but is not kept here; mPresenter is assigned only
        // through setPresenter.
        new SearchHistoryPresenterImpl(this);
    }

    public static SearchHistoryFragment newInstance(String searchRecommend) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SEARCH_RECOMMEND, searchRecommend);
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        fragment.setArguments(bundle);
        // Set directly as well, so the value is there even before initView reads the arguments.
        fragment.searchRecommend = searchRecommend;
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }

    @Override
    protected void initView() {
        // A fragment that the system recreates through the no-argument constructor loses the
        // directly set field, so the arguments bundle is the lasting source.
        if (getArguments() != null) {
            searchRecommend = getArguments().getString(ARG_SEARCH_RECOMMEND);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    }

    @Override
    protected void initData() {
        mPresenter.searchTops(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_history;
    }

    @Override
    public void setPresenter(SearchHistoryContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateAdapter(SearchHistoryAdapter historyAdapter) {
        mRecyclerView.setAdapter(historyAdapter);
    }

    @Override
    public android.view.View getHeaderView() {
        // Inflated with no parent, so the header's root layout params are not applied from a
        // container.
        android.view.View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.history_header_view, null);
        LinearLayout historyRecommend = headerView.findViewById(R.id.history_recommend);
        TextView topRecommend = headerView.findViewById(R.id.history_first_recommend);
        TextView centerRecommend = headerView.findViewById(R.id.history_second_recommend);
        TextView bottomRecommend = headerView.findViewById(R.id.history_third_recommend);
        LinearLayout historySearch = headerView.findViewById(R.id.history_search);
        ImageView historyDel = headerView.findViewById(R.id.history_del);
        FlexboxLayout historyFlexBox = headerView.findViewById(R.id.history_flex_box);
        LinearLayout historyChange = headerView.findViewById(R.id.history_change);
        // With no recommendation string, the whole recommend block is hidden and no text or
        // listeners are set.
        if (TextUtils.isEmpty(searchRecommend)) {
            historyRecommend.setVisibility(View.GONE);
        } else {
            historyRecommend.setVisibility(View.VISIBLE);
            // Splits on space, pipe, space, with the pipe escaped for the regex; "a | b | c" gives
            // ["a", "b", "c"], and the first three pieces fill the three text views.
            String[] split = searchRecommend.split(" \\| ");
            topRecommend.setText(split[0]);
            centerRecommend.setText(split[1]);
            bottomRecommend.setText(split[2]);
            topRecommend.setOnClickListener(v -> updateTitle(split[0]));
            centerRecommend.setOnClickListener(v -> updateTitle(split[1]));
            bottomRecommend.setOnClickListener(v -> updateTitle(split[2]));
        }
        // History is stored as a JSON array of strings; an empty or absent value hides both the
        // history title row and the tag box.
        String json = SprefUtils.loadSearchHistory(_mActivity);
        if (TextUtils.isEmpty(json)) {
            historySearch.setVisibility(View.GONE);
            historyFlexBox.setVisibility(View.GONE);
        } else {
            historySearch.setVisibility(View.VISIBLE);
            historyFlexBox.setVisibility(View.VISIBLE);
            // For example '["x","y"]' becomes the list [x, y], and a tag is added for each entry
            // in that order.
            List<String> listStr = GsonUtils.jsonToBean(json, new TypeToken<List<String>>() {
            }.getType());
            for (String s : listStr) {
                historyFlexBox.addView(createHistoryItem(s));
            }
        }
        // Clears the stored history first, then leaves redrawing to the presenter's refreshHeader.
        historyDel.setOnClickListener(v -> {
            SprefUtils.removeSearchHistory(_mActivity);
            mPresenter.refreshHeader();
        });
        historyChange.setOnClickListener(v -> mPresenter.searchTops(1));
        return headerView;
    }

    /**
     * 切换标题
     */
    @Override
    public void updateTitle(String title) {
        // Forwards the text only when this fragment sits inside a SearchFragment; otherwise a tap
        // does nothing.
        if (getParentFragment() instanceof SearchFragment) {
            ((SearchFragment) getParentFragment()).updateTitle(title);
        }
    }

    /**
     * Inflates one tag view per history entry; its click listener captures that entry's title.
     */
    private android.view.View createHistoryItem(String title) {
        android.view.View view = LayoutInflater.from(_mActivity).inflate(R.layout.history_tag_item, null);
        TextView historyTag = view.findViewById(R.id.tag_item);
        historyTag.setText(title);
        historyTag.setOnClickListener(v -> updateTitle(title));
        return view;
    }

    //重新刷新头布局
    public void refreshView() {
        // Makes the same call as initData.
        mPresenter.searchTops(0);
    }
}
