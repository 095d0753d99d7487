/*
 * Defines how the product search view and its presenter talk. The presenter runs a keyword search,
 * and the view receives a ready adapter and the result bean that was chosen.
 */
package com.mitazo.geniedata.ui.search_product;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.response.SearchItemResponseBean;

public interface SearchProductContract {
    interface View extends BaseView<SearchProductContract.Presenter> {
        void updateAdapter(SearchProductAdapter adapter);

        void updateValue(SearchItemResponseBean.ListBean bean);
    }

    interface Presenter extends BasePresenter {
        void searchAudit(String keywords);
    }
}
