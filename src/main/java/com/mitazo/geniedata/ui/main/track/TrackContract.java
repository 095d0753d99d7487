/*
 * Contract for the track screen: the view controls refresh, builds two header views, shows a share
 * panel and hosts the adapter, while the presenter loads data and saves an article by its id.
 */
package com.mitazo.geniedata.ui.main.track;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.response.GetTrackNewsResponseBean;

public interface TrackContract {
    interface View extends BaseView<Presenter> {
        void startRefresh();

        void stopRefresh(boolean success);

        android.view.View getHeaderView();

        android.view.View getNewsHeaderView();

        void showShareView(GetTrackNewsResponseBean.ListBean listBean);

        void updateAdapter(TrackAdapter adapter);

        void showContentView();
    }

    interface Presenter extends BasePresenter {

        void getFirstData();

        void setUserCollection(String articleId);
    }
}
