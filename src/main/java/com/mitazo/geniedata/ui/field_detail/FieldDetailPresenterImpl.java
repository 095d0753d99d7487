/*
 * Presenter for the track detail screen; it registers itself with its view during construction and
 * adds no behavior of its own.
 */
package com.mitazo.geniedata.ui.field_detail;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;

public class FieldDetailPresenterImpl extends BasePresenterImpl<FieldDetailContract.View>
        implements FieldDetailContract.Presenter {
    public FieldDetailPresenterImpl(FieldDetailContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

}
