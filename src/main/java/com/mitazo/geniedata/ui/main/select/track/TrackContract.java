/*
 * Pairs a view interface and a presenter interface for the track list screen: the presenter
 * fetches the first data and favorites articles by id, while the view toggles refresh state,
 * supplies header views, shows content or a share view, and receives the list adapter.
 */
package com.mitazo.geniedata.ui.main.select.track;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.response.GetTrackNewsResponseBean;

public interface TrackContract {
    /**
     * Typed to this contract's Presenter through BaseView; stopRefresh takes a success flag so
     * refreshing is ended whether the request worked or failed.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 开始请求数据，做默认的UI处理
         */
        void startRefresh();

        /**
         * 结束请求数据停止刷新
         */
        void stopRefresh(boolean success);

        /**
         * 设置头布局
         */
        android.view.View getHeaderView();

        /**
         * 设置新闻头布局
         */
        android.view.View getNewsHeaderView();

        /**
         * 显示内容
         */
        void showContentView();

        /**
         * 显示分享
         *
         * @param listBean 分享信息
         */
        void showShareView(GetTrackNewsResponseBean.ListBean listBean);

        /**
         * 更新列表
         *
         * @param mAdapter adapter
         */
        void updateAdapter(TrackAdapter mAdapter);

    }

    interface Presenter extends BasePresenter {
        /**
         * 获取首次数据
         */
        void getFirstData();

        /**
         * 收藏文章
         *
         * @param articleId 文章id
         */
        void setUserCollection(String articleId);
    }
}
