/*
 * Pairs a presenter that loads a first page by a type string with a view that shows refresh
 * progress, exposes its RecyclerView and accepts the adapter to display.
 */
package com.mitazo.geniedata.ui.main.home.common;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.view.CommonBaseAdapter;

public interface HomeCommonContract {
    interface Presenter extends BasePresenter {
        void getFirstData(String type);
    }

    interface View extends BaseView<Presenter> {

        void startRefresh();

        void stopRefresh(boolean success);

        RecyclerView getRecyclerView();

        void updateAdapter(CommonBaseAdapter adapter);
    }
}
