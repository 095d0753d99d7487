/*
 * Pairs a view and presenter for a follow list. The presenter loads data by follow and object
 * type, and the view receives the adapter and refresh updates.
 */
package com.mitazo.geniedata.ui.user_follow;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface UserFollowContract {
    interface View extends BaseView<Presenter> {

        void stopRefresh(boolean isToast);

        void startRefresh();

        void updateAdapter(UserFollowAdapter mAdapter);
    }

    interface Presenter extends BasePresenter {
        void getFirstData(final int followType, final int objectType);
    }
}
