/*
 * Defines the view and presenter pair for the project-library screen. The presenter loads filtered
 * project lists, filter options and export parameters, and runs exports. It pushes the results
 * back through the view's callbacks.
 */
package com.mitazo.geniedata.ui.product_library;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.ui.main.home.common.HomeProductAdapter;

public interface ProductLibraryContract {

    interface View extends BaseView<ProductLibraryContract.Presenter> {

        void updateAdapter(HomeProductAdapter adapter);

        void stopRefresh(boolean state);

        void startRefresh();

        /**
         * Filter options arrive as four separate beans, one each for scope, round, area and date.
         */
        void updateFilterData(FilterTitleBean scopeBean, FilterTitleBean roundBean, FilterTitleBean areaBean, FilterTitleBean dateBean);

        void updateCount(String count);

        void updateExportData(SaveExportParamResponseBean responseBean);

        void updateExportState(boolean state);
    }

    interface Presenter extends BasePresenter {

        void getFirstData(String sortType, String region, String scope, String sub_scope, String round, String bornDate);

        void getProductFilter();

        void saveExportParam(int type,int count);

        /**
         * The export is addressed by an order id and delivered to the given email.
         */
        void exportData(String orderId, String email);
    }
}
