/*
 * Pairs the hot-search screen with its presenter. The presenter builds the adapter and passes it
 * to the view, asks the view for a header view to attach, and sends a tapped item's name back
 * through updateTitle.
 */
package com.mitazo.geniedata.ui.search.history;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface SearchHistoryContract {

    interface View extends BaseView<Presenter> {

        void updateAdapter(SearchHistoryAdapter historyAdapter);

        android.view.View getHeaderView();

        void updateTitle(String title);

    }

    interface Presenter extends BasePresenter {

        /**
         * The flag is passed unchanged to the searchTops API call.
         */
        void searchTops(int isChange);

        void refreshHeader();

    }
}
