/*
 * Pairs the invest-case list view with its presenter: the presenter loads pages, filter options
 * and export requests, and the view receives the adapter, counts, filter groups, refresh state and
 * export results.
 */
package com.mitazo.geniedata.ui.agency_invest;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;

public interface AgencyInvestContract {
    interface View extends BaseView<Presenter> {
        void startRefresh();

        void stopRefresh(boolean success);

        void updateAdapter(AgencyInvestAdapter adapter);

        void updateHeaderCount(String count);

        void updateFilterBean(FilterTitleBean scopeBean, FilterTitleBean roundBean, FilterTitleBean timeBean);

        void updateCount(String count);

        void updateExportData(SaveExportParamResponseBean responseBean);

        void updateExportState(boolean success);
    }

    interface Presenter extends BasePresenter {
        /**
         * Starts a fresh listing for the ticket and filters; the implementation keeps these values
         * for later paging and for building export parameters.
         */
        void getFirstDta(String ticket, String scope, String round, String time);

        void getPreferFilter(String ticket);

        void saveExportParam(int orderType, int num);

        void exportData(String id, String email);
    }
}
