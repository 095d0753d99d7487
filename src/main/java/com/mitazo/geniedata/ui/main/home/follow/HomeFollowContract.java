/*
 * Pairs the home follow screen's view and presenter. The view reports when a refresh starts and
 * ends, hands out its RecyclerView and two header views, takes a HomeFollowAdapter and shows a
 * share view for a news item. The presenter loads the first data and sets a user collection by id.
 */
package com.mitazo.geniedata.ui.main.home.follow;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.response.GetFollowNewsResponseBean;

public interface HomeFollowContract {


    interface View extends BaseView<Presenter> {

        void startRefresh();

        void stopRefresh(boolean success);

        RecyclerView getRecyclerView();

        void updateAdapter(HomeFollowAdapter adapter);

        android.view.View getHeaderView();

        android.view.View getNewsHeaderView();

        void showShareView(GetFollowNewsResponseBean.ListBean listBean);
    }


    interface Presenter extends BasePresenter {

        void getFirstData();

        void setUserCollection(String id);
    }
}
