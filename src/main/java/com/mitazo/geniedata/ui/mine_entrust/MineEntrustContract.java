/*
 * Declares the interfaces linking the entrust screen's view and presenter. Presenter methods start
 * searches, list loads, count checks and submissions, and View methods receive their results. Both
 * interfaces are package-private, so only classes in this package can implement them.
 */
package com.mitazo.geniedata.ui.mine_entrust;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.SearchEnContractProductResponseBean;
import com.mitazo.geniedata.data.bean.response.SeeContactDataResponseBean;

import java.util.List;

public class MineEntrustContract {

    /**
     * Callbacks the presenter calls with results. stopRefresh's flag matches the isLoadMore flag
     * passed to getData, and updateEnContract carries whether entrusting is allowed.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 刷新完毕
         */
        void stopRefresh(boolean isLoadMore);

        /**
         * 刷新
         */
        void startRefresh();

        /**
         * 公共的
         *
         * @param mAdapter
         */
        void updateAdapter(MineEntrustAdapter mAdapter);

        /**
         * 是否可以委托资讯
         */
        void updateEnContract(boolean b);

        /**
         * 委托次数返回
         * usedCount已经使用的次数
         * 携带的title
         */
        void updateEnCount(String usedCount, String title);

        /**
         * 搜索
         */
        void updateSearchList(List<SearchEnContractProductResponseBean> list);

        /**
         * 显示出填写的弹窗
         */
        void showFeedBackDialog();

        /**
         * 提交反馈成功
         */
        void updateFeedSuccess(boolean b);

        /**
         * 查看已委托数据返回
         */
        void updateContractData(SeeContactDataResponseBean seeContactDataResponseBean);
    }


    /**
     * Actions the view triggers. getData's isLoadMore flag separates loading another page from a
     * fresh load. saveEnContract takes the entered content together with a contact value.
     */
    interface Presenter extends BasePresenter {

        /**
         * 搜索
         *
         * @param content
         */
        void searchEnContactProduct(String content);

        /**
         * 查看委托列表
         */
        void getData(boolean isLoadMore);

        /**
         * 判断是否可以委托资讯
         */
        void getEnContractCount();

        /**
         * 提交反馈信息
         */
        void saveEnFeedback(String content);

        /**
         * 保存一条新增联系记录
         */
        void saveEnContract(String content, String contact);
    }
}
