/*
 * Hosts a list of search suggestions inside a parent screen. newInstance wires a
 * SearchTipsPresenterImpl to the fragment, so keyword calls from the parent reach the presenter.
 * The presenter fetches the tips and pushes back its adapter once. When a tip is tapped, the
 * presenter sends it back here, and the fragment forwards it to a parent SearchFragment as its
 * title.
 */
package com.mitazo.geniedata.ui.search.tips;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.ui.search.SearchFragment;

public class SearchTipsFragment extends BaseFragment implements SearchTipsContract.View {
    @BindView(R.id.search_tips_recycler)
    RecyclerView mRecyclerView;

    private SearchTipsContract.Presenter mPresenter;

    public static SearchTipsFragment newInstance() {
        Bundle args = new Bundle();
        SearchTipsFragment fragment = new SearchTipsFragment();
        fragment.setArguments(args);
        // The presenter's constructor calls setPresenter on this fragment, so mPresenter gets set
        // even though the object is not kept here; without this line every search call would hit a
        // null presenter.
        new SearchTipsPresenterImpl(fragment);
        return fragment;
    }

    /**
     * Does the same as searchTips: both pass the keywords straight to the presenter.
     */
    public void setKeywords(String keywords) {
        mPresenter.searchTips(keywords);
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
    protected int getLayoutId() {
        return R.layout.fragment_search_tips;
    }

    @Override
    protected void initView() {
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {

    }

    public void searchTips(String keywords) {
        mPresenter.searchTips(keywords);
    }

    @Override
    public void setPresenter(SearchTipsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateAdapter(SearchTipAdapter adapter) {
        // A new vertical layout manager is set along with the adapter; the presenter calls this
        // only when it first builds its adapter, so mRecyclerView must already be bound by then.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void updateTitle(String keywords) {
        // When the fragment is not nested in a SearchFragment, the chosen tip is dropped.
        if (getParentFragment() instanceof SearchFragment) {
            ((SearchFragment) getParentFragment()).updateTitle(keywords);
        }
    }
}
