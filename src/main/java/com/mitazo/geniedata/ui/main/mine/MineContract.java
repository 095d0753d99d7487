/*
 * MVP contract for the mine page: MinePresenterImpl fetches the user, activates trial codes and
 * checks for updates, and reports each result back through one of the view's update callbacks.
 */
package com.mitazo.geniedata.ui.main.mine;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

import java.util.List;

public interface MineContract {

    interface Presenter extends BasePresenter {

        void getUser();

        void trialCodeActivation(String trialCode);

        void toCheckVersion();
    }

    interface View extends BaseView<Presenter> {

        void updateHeaderView(String icon, String nickname, boolean isAuth, List<String> roleLabel);

        void updateCountView(String fansCount, String followCount, String unReadCount, String trackCount);

        void updateVersion(boolean isNewVersion, String downloadUrl);

        void updateTrialCodeState(boolean state);

        void updateRole(String roleType);

        void updateExpireTime(String expireTime);

        /**
         * isVip is true for role "2" and false for role "3".
         */
        void updateSvipExpireTime(boolean isVip, String expireTime);

        void updatePersonTicket(String ticket);
    }
}
