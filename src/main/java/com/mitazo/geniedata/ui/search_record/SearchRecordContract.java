/*
 * Empty view and presenter interfaces whose only job is to link the search record fragment and its
 * presenter through setPresenter.
 */
package com.mitazo.geniedata.ui.search_record;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public class SearchRecordContract {
    interface View extends BaseView<SearchRecordContract.Presenter> {
    }

    interface Presenter extends BasePresenter {
    }
}
