/*
 * Contract for the organisation ranking list: the view asks for the first page of a ranking
 * ticket, and the presenter supplies the adapter and reports whether the first-page load succeeded
 * or failed.
 */
package com.mitazo.geniedata.ui.ranking_agency;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface RankingAgencyContract {
    interface Presenter extends BasePresenter {
        void getFirstData(String ticket);
    }

    interface View extends BaseView<Presenter> {
        void stopRefresh(boolean isSuccess);
        void updateAdapter(RankingAgencyAdapter adapter);
    }
}
