/*
 * Presenter for the search record screen. Its constructor registers itself with the view through
 * setPresenter, so creating it is enough to link the pair.
 */
package com.mitazo.geniedata.ui.search_record;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;

public class SearchRecordPresenterImpl extends BasePresenterImpl<SearchRecordContract.View> implements SearchRecordContract.Presenter {

    public SearchRecordPresenterImpl(SearchRecordContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }
}
