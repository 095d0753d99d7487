/*
 * Binds the filter presenter to its view. The constructor hands the view to the base class and
 * then registers this presenter on the view through setPresenter.
 */
package com.mitazo.geniedata.ui.library_filter;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;

public class LibraryFilterPresenterImpl extends BasePresenterImpl<LibraryFilterContract.View> implements LibraryFilterContract.Presenter {

    public LibraryFilterPresenterImpl(LibraryFilterContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }
}
