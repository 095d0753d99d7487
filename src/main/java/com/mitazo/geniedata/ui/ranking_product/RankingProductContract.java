/*
 * Declares the product ranking pair: the presenter loads the first page for a ticket, and the view
 * receives the adapter and learns whether a refresh succeeded.
 */
package com.mitazo.geniedata.ui.ranking_product;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface RankingProductContract {

    interface Presenter extends BasePresenter {
        void getFirstData(String ticket);
    }

    interface View extends BaseView<Presenter> {
        void updateAdapter(RankingProductAdapter mAdapter);

        void stopRefresh(boolean isSuccess);

    }
}
