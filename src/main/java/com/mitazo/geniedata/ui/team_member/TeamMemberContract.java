/*
 * The presenter loads the first page of members for a ticket and type. The view starts or ends its
 * refresh state and receives the adapter to display.
 */
package com.mitazo.geniedata.ui.team_member;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface TeamMemberContract {

    interface Presenter extends BasePresenter {

        void getFirstData(String ticket, String type);
    }

    interface View extends BaseView<Presenter> {

        void startRefresh();

        void stopRefresh(boolean isSuccess);

        void updateAdapter(TeamMemberAdapter adapter);
    }
}
