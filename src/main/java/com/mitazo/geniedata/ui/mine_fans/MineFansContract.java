/*
 * Pairs the fans view and presenter: getFirstData starts paging from the first page, and the view
 * shows the refresh state and receives the adapter.
 */
package com.mitazo.geniedata.ui.mine_fans;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface MineFansContract {
    interface View extends BaseView<Presenter> {
        void startRefresh();
        void stopRefresh(boolean isSuccess);
        void updateAdapter(MineFansAdapter adapter);
    }

    interface Presenter extends BasePresenter {
        void getFirstData();
    }
}
