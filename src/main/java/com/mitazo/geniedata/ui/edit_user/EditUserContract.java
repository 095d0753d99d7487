/*
 * Pairs the edit-profile view with its presenter. The presenter saves a name and card URL or
 * uploads a card image, and reports back through updateSuccess or updateCardUrl.
 */
package com.mitazo.geniedata.ui.edit_user;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface EditUserContract {

    interface View extends BaseView<Presenter> {

        void updateSuccess();

        void updateCardUrl(String url);
    }

    interface Presenter extends BasePresenter {
        void setUserInfo(String name, String cardUrl);

        void saveCard(String path);

    }
}
