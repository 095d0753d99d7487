/*
 * Contract between the together-detail screen and its presenter: the presenter loads data from a
 * title, ticket and id, and drives the view's refresh state, header and adapter.
 */
package com.mitazo.geniedata.ui.together_detail;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface TogetherDetailContract {

    interface View extends BaseView<Presenter>{
        void startRefresh();
        void stopRefresh(boolean bo);
        android.view.View getHeaderView();
        void updateAdapter(TogetherDetailAdapter adapter);
    }

    interface Presenter extends BasePresenter{
        void getFirstData(String title, String relateTicket, String defaultRelateId);
    }

}
