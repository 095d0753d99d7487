/*
 * Declares the contract for the user's listing screen. The presenter loads data as a refresh or a
 * further page and saves share logs. The view toggles refresh state, receives the adapter and
 * hears when a share succeeds.
 */
package com.mitazo.geniedata.ui.mine_stock;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.request.SaveFinancingDemandRequestBean;

public class MineStockContract {

    interface View extends BaseView<Presenter> {

        void startRefresh();

        void stopRefresh(boolean stopLoadMore);

        void updateAdapter(MineStockAdapter adapter);

        void updateShareSuccess();
    }

    interface Presenter extends BasePresenter {
        void getData(boolean isRefresh);

        void saveSharesLog(SaveFinancingDemandRequestBean bean);
    }
}
