/*
 * Declares empty presenter and view roles for the track detail screen, adding nothing beyond the
 * base interfaces.
 */
package com.mitazo.geniedata.ui.field_detail;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface FieldDetailContract {
    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {

    }
}
