/*
 * Pairs the export screen's view and presenter: getData(true) restarts paging, getData(false)
 * loads the next page, and the view shows the refresh state and receives the adapter.
 */
package com.mitazo.geniedata.ui.mine_export;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public class MineExportContract {
    interface View extends BaseView<Presenter>{
        void stopRefresh(boolean isSuccess);

        void startRefresh();

        void updateAdapter(MineExportAdapter adapter);
    }

    interface Presenter extends BasePresenter {
        void getData(boolean isRefresh);
    }
}
