/*
 * Pairs the ranking container's view and presenter, which add no methods beyond the base contracts
 * and only exchange the presenter reference.
 */
package com.mitazo.geniedata.ui.ranking;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface RankingContract {
    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {

    }
}
