/*
 * Declares how the person library screen and its presenter talk: the presenter loads filtered
 * investor lists, filter options and an export, and the view shows refresh state, the adapter, the
 * filter choices, a count and the export results.
 */
package com.mitazo.geniedata.ui.person_library;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.ui.main.home.common.HomeInvestorAdapter;

public interface PersonLibraryContract {
    interface Presenter extends BasePresenter {
        /**
         * Starts a list load from personA plus the area, scope, round and position filter values.
         */
        void getFirstData(int personA, String area, String scope, String round, String position);

        void getPersonFilter(int personA);

        void saveExportParam(int personA, int count);

        void exportData(String checkCode, String email);
    }

    interface View extends BaseView<Presenter> {
        void startRefresh();

        void stopRefresh(boolean isSuccess);

        void updateAdapter(HomeInvestorAdapter adapter);

        /**
         * Filter groups arrive in the order scope, round, area, position, which differs from the
         * parameter order of getFirstData.
         */
        void updateFilterData(FilterTitleBean scope, FilterTitleBean round, FilterTitleBean area, FilterTitleBean position);

        /**
         * The count is passed as a String, not a number.
         */
        void updateCount(String count);

        void updateExportData(SaveExportParamResponseBean responseBean);

        void updateExportState(boolean isSuccess);

    }
}
