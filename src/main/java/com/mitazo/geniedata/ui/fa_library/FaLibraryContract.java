/*
 * Declares the link between the FA library screen and its presenter. The presenter loads a
 * filtered list, the filter options and the export requests. The view receives the refresh state,
 * the list adapter, the result count, the filter groups and the export results.
 */
package com.mitazo.geniedata.ui.fa_library;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;

public interface FaLibraryContract {

    interface View extends BaseView<Presenter> {

        void startRefresh();

        /**
         * The flag reports whether the refresh finished successfully.
         */
        void stopRefresh(boolean success);

        void updateAdapter(FaLibraryAdapter adapter);

        void updateCount(String count);

        /**
         * The four filter groups come in the order scope, round, area and date.
         */
        void updateFilterData(FilterTitleBean scopeBean, FilterTitleBean roundBean, FilterTitleBean areaBean, FilterTitleBean dateBean);

        void updateExportData(SaveExportParamResponseBean responseBean);

        void updateExportState(boolean isSuccess);
    }

    interface Presenter extends BasePresenter {

        /**
         * Takes the four filter values as strings: region, scope, round and born date.
         */
        void getFirstData(String region, String scope, String round, String bornDate);

        void getAgencyFilter();

        void saveExportParam(int dataType,int exportCount);

        /**
         * Takes an order id and an email address.
         */
        void exportData(String orderId, String email);
    }
}
