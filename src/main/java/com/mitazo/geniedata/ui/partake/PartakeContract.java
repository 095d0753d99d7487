/*
 * The presenter loads members for one ticket. The view shows refresh progress, is told whether
 * loading succeeded, and receives the adapter to attach to its list.
 */
package com.mitazo.geniedata.ui.partake;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface PartakeContract {
    interface Presenter extends BasePresenter{
        void getData(String ticket);
    }

    interface  View extends BaseView<Presenter>{
        void startRefresh();

        void stopRefresh(boolean isSuccess);

        void updateAdapter(PartakeAdapter adapter);
    }
}
