/*
 * Links the "view more" result screen to its presenter. The presenter loads the first page for a
 * keyword and type, hands over an adapter, and controls the refresh indicator through startRefresh
 * and stopRefresh.
 */
package com.mitazo.geniedata.ui.search.item;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.view.CommonBaseAdapter;

public interface SearchItemContract {

    interface View extends BaseView<Presenter> {

        /**
         * Takes the raw adapter type, so either the agency adapter or the business adapter can be
         * passed in.
         */
        void updateAdapter(CommonBaseAdapter adapter);

        void startRefresh();

        void stopRefresh(boolean success);

    }

    interface Presenter extends BasePresenter {

        void getFirstData(String keywords, String type);

    }
}
