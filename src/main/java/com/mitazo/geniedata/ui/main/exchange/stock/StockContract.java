/*
 * Pairs a view and a presenter interface for the share-sale screen, with the view extending
 * BaseView typed to this Presenter. The presenter side lists share sales, saves a share log and
 * saves a card from a file path.
 */
package com.mitazo.geniedata.ui.main.exchange.stock;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.request.SaveFinancingDemandRequestBean;
import com.mitazo.geniedata.data.bean.response.GetSharesSaleListResponseBean;

public interface StockContract {
    /**
     * The view side takes refresh start and stop with a success flag, the adapter, a publish
     * request, share success and a card URL.
     */
    interface View extends BaseView<Presenter> {
        void startRefresh();

        void stopRefresh(boolean success);

        void updateAdapter(StockAdapter adapter);

        void publishFinancing(GetSharesSaleListResponseBean.ListBean item, int op, int type);

        void updateShareSuccess();

        void updateCardUrl(String card);
    }

    interface Presenter extends BasePresenter {
        void getSharesSaleList(boolean isReset, int type);

        void saveSharesLog(SaveFinancingDemandRequestBean requestBean);

        void saveCard(String realPath);
    }

}
