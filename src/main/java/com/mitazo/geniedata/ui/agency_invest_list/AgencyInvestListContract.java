/*
 * Declares the presenter and view pair for a paged list screen. The presenter fetches a filtered
 * list and handles export, and reports back through view callbacks for refresh state, the adapter,
 * the total count and export results.
 */
package com.mitazo.geniedata.ui.agency_invest_list;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.ui.main.home.common.HomeEventAdapter;

public interface AgencyInvestListContract {

    interface Presenter extends BasePresenter {

        void getFirstData(String ticket, String key, String value);

        void saveExportParam(int button, int count);

        void exportData(String dynno, String email);

    }

    interface View extends BaseView<Presenter> {

        void startRefresh();

        /**
         * isSuccess is true when the first page loaded and false when that request failed.
         */
        void stopRefresh(boolean isSuccess);

        void updateAdapter(HomeEventAdapter adapter);

        void updateCount(String count);

        void updateExportData(SaveExportParamResponseBean responseBean);

        void updateExportState(boolean isSuccess);

    }

}
