/*
 * Presenter for the select screen. Its constructor hands itself to the view, so creating it also
 * sets the view's presenter.
 */
package com.mitazo.geniedata.ui.main.select;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;

public class SelectPresenterImpl extends BasePresenterImpl<SelectContract.View> implements SelectContract.Presenter {
    public SelectPresenterImpl(SelectContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }
}
