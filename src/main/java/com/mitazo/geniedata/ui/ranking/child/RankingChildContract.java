/*
 * Contract for one ranking list page: the view requests the first page for a type code, and the
 * presenter supplies the adapter and reports whether the first-page load succeeded or failed.
 */
package com.mitazo.geniedata.ui.ranking.child;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface RankingChildContract {
    interface Presenter extends BasePresenter {
        void getRankingFirstList(int type);
    }

    interface View extends BaseView<Presenter> {
        void stopRefresh(boolean isSuccess);
        void updateAdapter(RankingChildAdapter adapter);
    }
}
