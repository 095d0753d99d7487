/*
 * Pairs the filter screen's view and presenter types; neither adds members to its base interface.
 */
package com.mitazo.geniedata.ui.library_filter;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface LibraryFilterContract {
    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

    }
}
