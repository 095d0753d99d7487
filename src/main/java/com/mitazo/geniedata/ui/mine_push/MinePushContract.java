/*
 * Pairs the push-list view and presenter. The view can start and stop its refresh indicator and
 * take a new adapter, and the presenter exposes getData(forceRefresh).
 */
package com.mitazo.geniedata.ui.mine_push;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface MinePushContract {
    interface View extends BaseView<Presenter> {
        void startRefresh();

        void stopRefresh(boolean needComplete);

        void updateAdapter(MinePushAdapter adapter);
    }

    interface Presenter extends BasePresenter {
        void getData(boolean forceRefresh);
    }
}
