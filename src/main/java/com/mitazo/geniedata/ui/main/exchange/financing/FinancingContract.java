/*
 * Declares the calls between the financing list screen and its presenter. The presenter loads
 * pages, round options and submissions, and it answers through the view's adapter, refresh, filter
 * and success callbacks.
 */
package com.mitazo.geniedata.ui.main.exchange.financing;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.request.SaveFinancingDemandRequestBean;
import com.mitazo.geniedata.data.bean.response.GetFinancingListResponseBean;

import java.util.List;

public interface FinancingContract {


    interface View extends BaseView<Presenter> {


        /**
         * The presenter builds the adapter and passes it here once, on its first data load.
         */
        void updateAdapter(FinancingAdapter adapter);


        void startRefresh();

        /**
         * success tells the refresh header whether the load worked.
         */
        void stopRefresh(boolean success);


        void updateFinancingSuccess();

        void updateFilterData(List<String> data);

        /**
         * A null listing opens the form for a new need; a non-null one opens the contact form for
         * that listing.
         */
        void publishFinancing(GetFinancingListResponseBean.ListBean listBean);
    }


    interface Presenter extends BasePresenter {

        void roundFilter();


        /**
         * true restarts from the first page; false asks for the page after the last one requested.
         */
        void getFinancingData(boolean refresh);

        void saveFinancingClue(String ticket, String phone);

        void saveFinancingDemand(SaveFinancingDemandRequestBean requestBean);
    }
}
