/*
 * Declares the presenter and view pair for a filterable list screen. The presenter loads the
 * filter options, fetches the list for a sort order and four filter values, and handles export;
 * the view receives refresh state, the filter titles, the adapter, the total count and export
 * results.
 */
package com.mitazo.geniedata.ui.agency_library;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.ui.main.home.common.HomeAgencyAdapter;

public interface AgencyLibraryContract {

    interface Presenter extends BasePresenter {

        void getAgencyFilter();

        void getFirstData(String sortType, String region, String scope, String round, String bornDate);

        void saveExportParam(int button, int count);

        void exportData(String dynno, String email);

    }

    interface View extends BaseView<Presenter> {

        void startRefresh();

        void stopRefresh(boolean isSuccess);

        /**
         * All four filter headings arrive together in one callback, so the view can build its
         * filter bar in a single pass.
         */
        void updateFilterData(FilterTitleBean scopeTitle, FilterTitleBean roundTitle,
                              FilterTitleBean areaTitle, FilterTitleBean dateTitle);

        void updateAdapter(HomeAgencyAdapter adapter);

        void updateCount(String count);

        void updateExportData(SaveExportParamResponseBean responseBean);

        void updateExportState(boolean isSuccess);

    }

}
