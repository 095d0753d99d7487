/*
 * Defines the view and presenter pair for a paged top-product list: the presenter loads pages on
 * request, and the view runs the refresh indicator, shows the adapter and supplies a header.
 */
package com.mitazo.geniedata.ui.active_library.top_product;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.ui.active_library.agency.ActiveAgencyAdapter;

public interface TopProductContract {
    interface Presenter extends BasePresenter {

        void getData(boolean isRefresh);
    }

    interface View extends BaseView<Presenter> {

        void startRefresh();

        void stopRefresh(boolean isSuccess);

        void updateAdapter(ActiveAgencyAdapter adapter);

        android.view.View getHeaderView();
    }
}
