/*
 * Search presenter that hands the view to its base class, then registers itself on that view
 * through setPresenter.
 */
package com.mitazo.geniedata.ui.search;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;

public class SearchPresenterImpl extends BasePresenterImpl<SearchContract.View> implements SearchContract.Presenter {

    public SearchPresenterImpl(SearchContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }
}
