/*
 * Pairs the tip list's view and presenter: the presenter runs a keyword search, then hands the
 * view an adapter to show and the tapped tip to use as a title.
 */
package com.mitazo.geniedata.ui.search.tips;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface SearchTipsContract {
    interface View extends BaseView<Presenter> {
        void updateAdapter(SearchTipAdapter adapter);
        void updateTitle(String keywords);
    }

    interface Presenter extends BasePresenter {
        void searchTips(String keywords);
    }
}
