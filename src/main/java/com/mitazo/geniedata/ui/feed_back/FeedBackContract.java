/*
 * Pairs the feedback screen's presenter, which loads data with a refresh flag, with its view,
 * which shows refresh state and receives the list adapter.
 */
package com.mitazo.geniedata.ui.feed_back;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public class FeedBackContract {

    interface Presenter extends BasePresenter{
        void getData(boolean isRefresh);
    }

    interface View extends BaseView<Presenter> {
        void startRefresh();

        void stopRefresh(boolean isSuccess);

        void updateAdapter(FeedBackAdapter adapter);
    }
}
