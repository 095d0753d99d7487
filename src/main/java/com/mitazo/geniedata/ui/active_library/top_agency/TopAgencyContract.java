/*
 * Defines the contract for the top-agency screen: a presenter with one boolean-flagged data
 * request, and a view that shows refresh progress, takes an adapter and exposes a header view.
 */
package com.mitazo.geniedata.ui.active_library.top_agency;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.ui.active_library.agency.ActiveAgencyAdapter;

public interface TopAgencyContract {
    interface Presenter extends BasePresenter {

        void getData(boolean isRefresh);
    }

    interface View extends BaseView<Presenter> {

        void startRefresh();

        void stopRefresh(boolean isScuucess);

        /**
         * Takes the adapter type from the agency package, the same type the FA contract uses.
         */
        void updateAdapter(ActiveAgencyAdapter activeAgencyAdapter);

        android.view.View getHeaderView();
    }
}
