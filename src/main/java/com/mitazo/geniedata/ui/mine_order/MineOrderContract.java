/*
 * Declares the order screen's presenter, whose getData takes a refresh flag, and a view that
 * accepts the adapter and a stop-refresh signal.
 */
package com.mitazo.geniedata.ui.mine_order;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public class MineOrderContract {
    interface Presenter extends BasePresenter {
        void getData(boolean isRefresh);
    }

    interface View extends BaseView<MineOrderContract.Presenter> {
        void updateAdapter(MineOrderAdapter winListAdapter);

        void stopRefresh(boolean b);
    }
}
