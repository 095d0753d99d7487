/*
 * Declares the view and presenter pair for the discover page. In DiscoverPresenterImpl, each
 * presenter request reports success through a matching View callback: banners go to
 * updateBannerData, filter values to updateFilterData, and both financing saves to
 * updateFinancingSuccess.
 */
package com.mitazo.geniedata.ui.main.discover;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.request.SaveFinancingDemandRequestBean;
import com.mitazo.geniedata.data.bean.response.GetBannerDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetFinancingListResponseBean;

import java.util.List;

/**
 * 功能：发现页接口
 */
public interface DiscoverContract {

    interface View extends BaseView<Presenter> {
        /** 点击条目，按标题资源打开对应页面 */
        void onAdapterClick(int title);
        /** 显示轮播图数据 */
        void updateBannerData(List<GetBannerDataResponseBean> responseBean);
        /** 显示融资需求对话框 */
        void publishFinancing(GetFinancingListResponseBean.ListBean itemBean);
        /** 更新融资需求 */
        void updateFinancingSuccess();
        /** 更新筛选数据 */
        void updateFilterData(List<String> responseBean);
    }

    interface Presenter extends BasePresenter {
        /**
         * Returns a ready-made adapter whose item clicks are forwarded to View.onAdapterClick with
         * the clicked item's title value, which the view uses to choose the page to open.
         */
        DiscoverAdapter getAdapter();
        void getBannerData();
        /** 获取筛选数据 */
        void roundFilter();
        /** 保存融资线索 */
        void saveFinancingClue(String itemTicket, String remarks);
        /** 保存融资需求 */
        void saveFinancingDemand(SaveFinancingDemandRequestBean requestBean);
    }

}
