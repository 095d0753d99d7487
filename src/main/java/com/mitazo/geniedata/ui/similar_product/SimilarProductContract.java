/*
 * Pairs the similar-project view with its presenter. The presenter fetches similar items for a
 * string, with a flag marking a refresh, and the view receives the resulting adapter and a call to
 * stop refreshing.
 */
package com.mitazo.geniedata.ui.similar_product;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface SimilarProductContract {
    interface View extends BaseView<Presenter> {
        /**
         * 设置适配器
         * @param adapter
         */
        void updateAdapter(SimilarProductAdapter adapter);

        /**
         * 停止刷新
         * @param isRefresh
         */
        void stopRefresh(boolean isRefresh);
    }

    interface Presenter extends BasePresenter {
        /**
         * 获取相似项目
         * @param ticket
         * @param isRefresh
         */
        void getItemSimilar(String ticket, boolean isRefresh);
    }
}
