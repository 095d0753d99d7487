/*
 * Declares the empty presenter and view pair that the select screen's fragment and presenter
 * implement.
 */
package com.mitazo.geniedata.ui.main.select;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface SelectContract {

    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {

    }
}
