/*
 * Pairs the preference screen's view and presenter: the presenter fetches options, saves a chosen
 * scope and merges preferences, and the view receives fetched data and a boolean save result.
 */
package com.mitazo.geniedata.ui.select_prefer;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.response.GetPreferDataResponseBean;

public interface SelectPreferContract {
    interface View extends BaseView<Presenter> {
        void updateData(GetPreferDataResponseBean response);

        void updatePreferStatus(boolean isSuccess);
    }

    interface Presenter extends BasePresenter {
        void getPreferData();

        void setPrefer(String scope);

        void mergePrefer();
    }
}
