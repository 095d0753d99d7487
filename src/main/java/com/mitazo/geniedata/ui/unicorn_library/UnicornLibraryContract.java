/*
 * Pairs a screen view with its presenter: the presenter fetches product filters, loads data by
 * region, scope, sub-scope, round and born date, and handles export, while the view receives the
 * results as an adapter, a count string, refresh and export states, and four filter groups.
 */
package com.mitazo.geniedata.ui.unicorn_library;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.ui.main.home.common.HomeProductAdapter;

public interface UnicornLibraryContract {

    interface View extends BaseView<Presenter> {

        void updateAdapter(HomeProductAdapter adapter);

        void startRefresh();

        void stopRefresh(boolean success);

        void updateCount(String count);

        void updateExportData(SaveExportParamResponseBean bean);

        void updateExportState(boolean success);

        /**
         * Receives all four filter groups in one call, in the order scope, round, area, date.
         */
        void updateFilterData(FilterTitleBean scopeBean,
                              FilterTitleBean roundBean,
                              FilterTitleBean areaBean,
                              FilterTitleBean dateBean);

    }

    interface Presenter extends BasePresenter {

        void getProductFilter();

        void getFirstData(String region, String scope, String sub_scope, String round, String bornDate);

        void saveExportParam(int type, int params);

        void exportData(String orderId, String email);

    }
}
