/*
 * Pairs the person investment presenter, which starts loading from an investment ticket, with a
 * view that shows refresh state and receives the list adapter.
 */
package com.mitazo.geniedata.ui.person_invest;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.ui.agency_invest.AgencyInvestAdapter;

public interface PersonInvestContract {
    interface Presenter extends BasePresenter {
        void getFirstDta(String investTicket);
    }

    interface View extends BaseView<Presenter> {
        void startRefresh();

        void stopRefresh(boolean isSuccess);

        void updateAdapter(AgencyInvestAdapter adapter);
    }
}
