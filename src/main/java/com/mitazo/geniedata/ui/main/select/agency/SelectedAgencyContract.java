/*
 * Pairs the agency list presenter, which loads first data with or without refresh, with its view,
 * which shows refresh state, supplies a header and takes the adapter.
 */
package com.mitazo.geniedata.ui.main.select.agency;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface SelectedAgencyContract {
    interface Presenter extends BasePresenter {

        void getFirstData(boolean isRefresh);
    }

    interface View extends BaseView<Presenter> {

        void startRefresh();

        void stopRefresh(boolean isSuccess);

        android.view.View getHeaderView();

        void updateAdapter(SelectedAgencyAdapter adapter);
    }
}
