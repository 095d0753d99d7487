/*
 * Pairs the search screen's view and presenter interfaces; neither adds members to its base
 * interface.
 */
package com.mitazo.geniedata.ui.search;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface SearchContract {

	interface View extends BaseView<Presenter> {

    }

	interface Presenter extends BasePresenter {

    }

}
