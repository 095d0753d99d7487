/*
 * Pairs a presenter and a view for an event list page keyed by an investType. The presenter loads
 * filter options and list data and runs an export. The view gets back refresh state, a ready
 * HomeEventAdapter, the filter titles, a count and the export results.
 */
package com.mitazo.geniedata.ui.event_library.child;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.ui.main.home.common.HomeEventAdapter;

public interface EventContract {
    interface Presenter extends BasePresenter {
        void getEventFilter(int investType);
        /**
         * Each filter choice is passed as a String, together with the sort type, for the given
         * investType.
         */
        void getFirstData(
                int investType,
                String sortType,
                String region,
                String scope,
                String subScope,
                String round,
                String date,
                String money
        );
        /**
         * Export goes through two calls: saveExportParam returns its result through
         * updateExportData, and exportData sends an order id and an email, with its outcome
         * reported through updateExportState.
         */
        void saveExportParam(int investType, int count);
        void exportData(String orderId, String email);
    }

    interface View extends BaseView<Presenter> {
        void startRefresh();
        void stopRefresh(boolean isSuccess);
        void updateAdapter(HomeEventAdapter eventAdapter);
        /**
         * The filter titles come back in five separate groups: scope, round, area, date and money.
         */
        void updateFilterData(
                FilterTitleBean scopeBean,
                FilterTitleBean roundBean,
                FilterTitleBean areaBean,
                FilterTitleBean dateBean,
                FilterTitleBean moneyBean
        );
        void updateCount(String count);
        void updateExportData(SaveExportParamResponseBean responseBean);
        void updateExportState(boolean isSuccess);
    }
}
