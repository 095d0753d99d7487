/*
 * Pairs the business library list view, which starts and stops refreshing and takes an adapter,
 * with a presenter that exposes one first-load call.
 */
package com.mitazo.geniedata.ui.business_library;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface BusinessLibraryContract {

    interface View extends BaseView<Presenter> {

        void startRefresh();

        void stopRefresh(boolean success);

        void updateAdapter(BusinessLibraryAdapter adapter);
    }

    interface Presenter extends BasePresenter {

        void getFirstData();
    }
}
