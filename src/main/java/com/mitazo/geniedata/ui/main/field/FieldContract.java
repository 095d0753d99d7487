/*
 * Contract for the field list screen: the view controls refresh, takes the adapter, shows an item
 * count and reveals content, while the presenter loads the first data.
 */
package com.mitazo.geniedata.ui.main.field;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface FieldContract {
    interface View extends BaseView<Presenter> {
        void startRefresh();

        void stopRefresh(boolean success);

        void updateAdapter(FieldAdapter adapter);

        void updateHeader(int size);

        void showContentView();
    }

    interface Presenter extends BasePresenter {
        void getFirstData();
    }
}
