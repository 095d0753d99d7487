/*
 * Defines the presenter/view pair for the report library. The presenter loads the first page of
 * reports for a type, date and source, and fetches the filter options. The view toggles
 * refreshing, takes the report adapter and receives the three filter title sets.
 */
package com.mitazo.geniedata.ui.report_library;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.ui.main.home.common.HomeReportAdapter;

public interface ReportLibraryContract {
    interface Presenter extends BasePresenter {
        /**
         * Arguments run type, date, source, while updateFilterData delivers type, source, date.
         */
        void getFirstData(String reportType, String date, String reportSource);

        void getReportFilter();
    }

    interface View extends BaseView<Presenter> {
        void startRefresh();

        void stopRefresh(boolean isSuccess);

        void updateAdapter(HomeReportAdapter adapter);

        void updateFilterData(FilterTitleBean typeBean, FilterTitleBean sourceBean, FilterTitleBean dateBean);
    }
}
