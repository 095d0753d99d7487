/*
 * Presenter/view pair for the list page: the presenter loads from a ticket and a title, and the
 * view receives the built adapter and drives the refresh state.
 */
package com.mitazo.geniedata.ui.agency_together;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface AgencyTogetherContract {
    interface Presenter extends BasePresenter {

        /**
         * 获取数据
         */
        void getFirstData(String ticket, String title);
    }

    interface View extends BaseView<Presenter> {
        /**
         * 更新适配器
         */
        void updateAdapter(AgencyTogetherAdapter adapter);

        /**
         * 开始刷新
         */
        void startRefresh();

        /**
         * 停止刷新
         */
        void stopRefresh(boolean success);


        /**
         * The presenter installs the returned view as the adapter's header during its one-time
         * adapter setup.
         */
        android.view.View getHeaderView();


    }
}
