/*
 * Pairs a view and a presenter for the exchange screen; neither side adds methods to its base
 * contract.
 */
package com.mitazo.geniedata.ui.main.exchange;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface ExchangeContract {


    interface View extends BaseView<Presenter> {
    }


    interface Presenter extends BasePresenter {
    }
}
