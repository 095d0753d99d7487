/*
 * Pairs the secondary business list view with its presenter; unlike the library contract, the
 * first load needs a ticket and a type, and the view accepts any CommonBaseAdapter.
 */
package com.mitazo.geniedata.ui.business_more;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.view.CommonBaseAdapter;

public interface BusinessMoreContract {

    interface View extends BaseView<Presenter> {

        void startRefresh();

        void stopRefresh(boolean success);

        void updateAdapter(CommonBaseAdapter adapter);
    }

    interface Presenter extends BasePresenter {

        void getFirstData(String ticket, String type);
    }
}
