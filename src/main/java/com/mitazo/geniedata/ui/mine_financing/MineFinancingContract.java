/*
 * Pairs a view with its presenter: the presenter loads list data, saves clues and demands and
 * fetches round filters, while the view receives the adapter, refresh start and stop, a
 * save-success signal and filter strings.
 */
package com.mitazo.geniedata.ui.mine_financing;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.request.SaveFinancingDemandRequestBean;

import java.util.List;

public class MineFinancingContract {

    interface View extends BaseView<Presenter> {

        void updateAdapter(MineFinancingAdapter listBeans);

        void startRefresh();

        void stopRefresh(boolean success);

        void updateFinancingSuccess();

        void updateFilterData(List<String> bean);
    }

    interface Presenter extends BasePresenter {

        void getData(boolean isRefresh);

        void saveFinancingClue(String ticket, String remarks);

        void saveFinancingDemand(SaveFinancingDemandRequestBean requestBean);

        void roundFilter();
    }

}
