/*
 * Pairs a view and a presenter for the home recommendation and financing screen. The presenter
 * loads banners, recommendations, round filters and trade products, and submits clues and demands.
 * The view receives the results through the header, adapter, filter, publish and refresh
 * callbacks.
 */
package com.mitazo.geniedata.ui.main.home.recommend;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.request.SaveFinancingDemandRequestBean;
import com.mitazo.geniedata.data.bean.response.GetBannerDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetFinancingListResponseBean;

import java.util.List;

/**
 * 首页融资&推荐契约类
 */
public interface HomeRecommendContract {

    /**
     * The view receives a concrete HomeRecommendAdapter through updateAdapter, so its
     * implementations are tied to that adapter class.
     */
    interface View extends BaseView<Presenter> {

        //获取头部视图
        android.view.View getHeaderView(List<GetBannerDataResponseBean> bannerData);

        //更新recycler view
        void updateAdapter(HomeRecommendAdapter adapter);

        //更新筛选器数据
        void updateFilterData(List<String> list);

        //更新发布融资信息视图
        void publishFinancing(GetFinancingListResponseBean.ListBean bean);

        //提交融资信息成功
        void updateFinancingSuccess();

        //开始刷新数据
        void startRefresh();

        //停止刷新数据
        void stopRefresh(boolean isEnable, int page);

        //显示内容视图
        void showContentView();

    }

    interface Presenter extends BasePresenter {

        /**
         * Loads banner data in the form whose list getHeaderView takes to build the header.
         */
        void getBannerData();

        //获取首页数据
        void getRecommend(String key);

        //提交线索
        void saveFinancingClue(String companyName, String orgCode);

        //删除交易数据
        void deleteTrade();

        //加载轮次筛选器
        void roundFilter();

        //提交需求
        void saveFinancingDemand(SaveFinancingDemandRequestBean record);

        //获取交易产品数据
        void getTradeProduct(String account);

    }

}
