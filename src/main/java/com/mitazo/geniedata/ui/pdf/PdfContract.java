/*
 * An empty presenter and view pair for the PDF screen that adds nothing to the base contracts.
 */
package com.mitazo.geniedata.ui.pdf;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface PdfContract {
    interface Presenter extends BasePresenter{

    }

    interface View extends BaseView<Presenter> {

    }
}
