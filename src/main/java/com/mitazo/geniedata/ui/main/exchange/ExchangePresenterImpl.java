/*
 * Presenter for the exchange screen; it only hands the view to the base presenter.
 */
package com.mitazo.geniedata.ui.main.exchange;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;

public class ExchangePresenterImpl extends BasePresenterImpl<ExchangeContract.View> implements ExchangeContract.Presenter {


    public ExchangePresenterImpl(ExchangeContract.View mView) {
        super(mView);
    }
}
