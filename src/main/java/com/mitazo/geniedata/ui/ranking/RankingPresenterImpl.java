/*
 * An empty presenter for the ranking container whose constructor registers itself with the view,
 * so creating it wires the pair.
 */
package com.mitazo.geniedata.ui.ranking;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;

public class RankingPresenterImpl extends BasePresenterImpl<RankingContract.View> implements RankingContract.Presenter {

    public RankingPresenterImpl(RankingContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

}
