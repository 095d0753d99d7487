/*
 * Defines the contract between one field detail child list screen and its presenter: the view
 * shows refresh state and hosts the adapter the presenter supplies, and the presenter loads data
 * for a given title and tag.
 */
package com.mitazo.geniedata.ui.field_detail.child;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.view.CommonBaseAdapter;

public interface FieldChildContract {
    interface Presenter extends BasePresenter{
        /**
         * 获取数据
         * @param title 区分项目、机构、报告、新闻
         * @param tag 赛道名字
         */
        void getFirstData(String title,String tag);
    }

    interface View extends BaseView<Presenter>{
        void startRefresh();

        /**
         * The presenter calls this only for the first page: true after that page is shown, false
         * when its request fails.
         */
        void stopRefresh(boolean isSuccess);

        /**
         * 更新recycler_view的adapter
         * @param adapter adapter
         */
        void updateAdapter(CommonBaseAdapter adapter);
    }
}
