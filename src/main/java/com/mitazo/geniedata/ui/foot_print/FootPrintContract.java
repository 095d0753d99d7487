/*
 * Pairs a history page's view, which shows refresh state and receives the list adapter, with a
 * presenter that loads the first page of history for a given type.
 */
package com.mitazo.geniedata.ui.foot_print;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

/**
 * 功    能：浏览足迹
 */
public interface FootPrintContract {

    interface View extends BaseView<Presenter> {

        void startRefresh();

        void stopRefresh(boolean success);

        void updateAdapter(FootPrintAdapter adapter);

    }

    interface Presenter extends BasePresenter {

        void getFirstData(int type);
    }
}
