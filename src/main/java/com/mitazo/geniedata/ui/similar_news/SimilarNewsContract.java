/*
 * Pairs the related-news view with its presenter. The presenter is asked for first data for two
 * strings, and the view reacts by showing refresh start, ending refresh with a success flag, and
 * taking a filled adapter.
 */
package com.mitazo.geniedata.ui.similar_news;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface SimilarNewsContract {
    interface View extends BaseView<Presenter> {
        /**
         * 开始刷新
         */
        void startRefresh();

        /**
         * 停止刷新
         *
         * @param isSuccess 是否成功
         */
        void stopRefresh(boolean isSuccess);

        /**
         * 设置适配器
         * @param adapter
         */
        void updateAdapter(SimilarNewsAdapter adapter);
    }

    interface Presenter extends BasePresenter {
        /**
         * 获取数据
         * @param ticket
         */
        void getFirstData(String ticket, String type);

    }
}
