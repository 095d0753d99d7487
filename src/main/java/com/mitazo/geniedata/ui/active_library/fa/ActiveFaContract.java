/*
 * Defines the contract for an active-library screen: a presenter with one boolean-flagged data
 * request, and a view that shows refresh progress, takes an adapter and exposes a header view.
 */
package com.mitazo.geniedata.ui.active_library.fa;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.ui.active_library.agency.ActiveAgencyAdapter;

public interface ActiveFaContract {
    interface Presenter extends BasePresenter {

        void getData(boolean isRefresh);
    }

    interface View extends BaseView<Presenter> {

        void startRefresh();

        void stopRefresh(boolean isSuccess);

        void updateAdapter(ActiveAgencyAdapter activeAgencyAdapter);

        android.view.View getHeaderView();

        /**
         * Unlike the top-agency contract, this view also receives a date string for its header.
         */
        void updateHeader(String date);
    }
}
