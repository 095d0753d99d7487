/*
 * Contract between the FA case presenter and its view: the view asks the presenter to load the
 * first page with scope, round and year filters, fetch filter options, save export parameters and
 * run the export, and the presenter answers only through the View callbacks.
 */
package com.mitazo.geniedata.ui.agency_fa;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;

public interface AgencyFaContract {
    interface Presenter extends BasePresenter {
        void getFirstDta(String ticket, String scope, String round, String year);
        void getPreferFilter(String ticket);
        void saveExportParam(int exportType, int count);
        void exportData(String orderId, String email);
    }

    interface View extends BaseView<Presenter> {
        void startRefresh();

        /**
         * init is true when the first page loaded and false when it failed.
         */
        void stopRefresh(boolean init);

        void updateAdapter(AgencyFaAdapter adapter);

        void updateHeaderCount(String count);

        void updateFilterBean(FilterTitleBean scope, FilterTitleBean round, FilterTitleBean year);

        void updateExportData(SaveExportParamResponseBean bean);

        void updateExportState(boolean b);

        void updateCount(String count);
    }
}
