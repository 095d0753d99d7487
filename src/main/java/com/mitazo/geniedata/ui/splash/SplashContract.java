/*
 * Pairs the splash presenter, which adds setNewsDicData, with a view that needs nothing beyond
 * BaseView.
 */
package com.mitazo.geniedata.ui.splash;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface SplashContract {
    interface Presenter extends BasePresenter {
        void setNewsDicData();
    }

    interface View extends BaseView<Presenter> {

    }
}
