/*
 * Defines the main screen's presenter–view pair: the view asks for preference data or a client-id
 * binding, and the presenter returns the data through updateData.
 */
package com.mitazo.geniedata.ui.main;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.response.GetPreferDataResponseBean;

public interface MainContract {

    interface Presenter extends BasePresenter {
        void bindClientId(String clientId);

        void getPreferData();
    }

    interface View extends BaseView<Presenter> {
        void updateData(GetPreferDataResponseBean bean);
    }
}
