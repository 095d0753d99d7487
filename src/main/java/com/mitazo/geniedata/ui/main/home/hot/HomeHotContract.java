/*
 * Contract for the hot-news screen: the presenter starts loading, and the view drives the refresh
 * indicator, exposes its list and receives the adapter.
 */
package com.mitazo.geniedata.ui.main.home.hot;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface HomeHotContract {
    interface Presenter extends BasePresenter {
        void getFirstData();
    }

    interface View extends BaseView<Presenter> {
        void startRefresh();

        void stopRefresh(boolean isSuccess);

        RecyclerView getRecyclerView();

        void updateAdapter(HomeHotAdapter adapter);
    }
}
