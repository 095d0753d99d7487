/*
 * A presenter with no behavior of its own; the constructor only registers it with the view it is
 * given.
 */
package com.mitazo.geniedata.ui.pdf;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;

public class PdfPresenterImpl extends BasePresenterImpl<PdfContract.View> implements PdfContract.Presenter {

    public PdfPresenterImpl(PdfContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }
}
