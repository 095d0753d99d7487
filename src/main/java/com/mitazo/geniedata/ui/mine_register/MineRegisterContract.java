/*
 * Pairs the certification view and presenter. The presenter fetches audit state, and the view
 * receives investor and pioneer codes and then shows its content.
 */
package com.mitazo.geniedata.ui.mine_register;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface MineRegisterContract {
    interface View extends BaseView<Presenter> {
        void showContentView();

        void updateInvestor(String code);

        void updatePioneer(String code);
    }

    interface Presenter extends BasePresenter {
        void getAuditState();
    }
}
