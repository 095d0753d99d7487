/*
 * Declares the presenter/view pair for the product detail screen: the Presenter loads each section
 * of a product's data and saves user actions, and the View receives results through show, hide and
 * update calls. Apart from saveFinancingClue, saveEnContract and saveSharesLog, the presenter
 * methods take no arguments, so the product they act on is not passed per call and must be known
 * to the presenter before they run. Every method on both interfaces returns void, so results reach
 * the screen only through View callbacks.
 */
package com.mitazo.geniedata.ui.product_detail;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.request.SaveFinancingDemandRequestBean;
import com.mitazo.geniedata.data.bean.response.GetTransactionInfoResponseBean;
import com.mitazo.geniedata.ui.partake.PartakeAdapter;
import com.mitazo.geniedata.ui.similar_news.SimilarNewsAdapter;
import com.mitazo.geniedata.ui.similar_product.SimilarProductAdapter;
import com.mitazo.geniedata.ui.team_member.TeamMemberAdapter;

import java.util.List;

public interface ProductDetailContract {
    interface Presenter extends BasePresenter {
        // 产品简洁信息
        void getComConcise();

        //获取基本信息
        void getItemBasic();

        //获取联系方式
        void getItemContact();

        //新闻
        void getItemNews();

        //相似项目
        void getItemSimilar();

        //团队成员
        void getItemTeam();

        //投资事件
        void getItemInvest();

        //融资事件
        void getTransactionInfo();

        //参与方
        void getPartakeData();

        //保存融资线索
        void saveFinancingClue(String brief, String amount);

        //保存微信分享数据
        void saveWxShareData();

        //保存委托
        void saveEnContract(String serProviderName, String remark);

        //设置跟踪与取消跟踪
        void setTrack();

        //设置收藏与取消收藏
        void setCollection();

        //获取委托数量
        void getEnContractCount();

        //保存分享记录
        void saveSharesLog(SaveFinancingDemandRequestBean bean);
    }

    /**
     * Typed to this contract's Presenter through BaseView, so a View implementation is paired with
     * the Presenter declared above.
     */
    interface View extends BaseView<Presenter> {
        void showNoValueView();

        void showContentView();

        void hideExchangeView();

        void hideExchangeStockView();

        void hideExchangeFinancingView();

        void updateNewsData(String title, SimilarNewsAdapter newsAdapter);

        void updateSimilarData(String title, SimilarProductAdapter productAdapter);

        void updateTeamData(String title, TeamMemberAdapter teamAdapter);

        /**
         * Unlike the news, similar and team updates, which pass a title string, the invest and
         * partake updates pass an int visibility with their adapter.
         */
        void updateInvestData(int visibility, DetailFinancingAdapter investAdapter);

        void updatePartakeData(int visibility, PartakeAdapter partakeAdapter);

        void hideBusiness();

        /**
         * 更新是否已委托
         */
        void updateEnContract(boolean isEn);

        /**
         * 更新标签数据列表
         */
        void updateTagData(List<TagBean> tags);

        /**
         * 更新专辑数据列表
         */
        void updateAlbumData(List<TagBean> albumTags);

        void updateHeaderData(String name, String logo, String resource, String period, String introduce);

        void updateContactData(String total, String type, String amount);

        void updateTrack(boolean isTrack);

        void updateCollection(boolean isCollection);

        /**
         * Receives the nested FinancingBean of the transaction-info response whole, rather than
         * the unpacked strings the other update methods take.
         */
        void updateFinancing(GetTransactionInfoResponseBean.FinancingBean data);

        void updateFinancingSuccess();

        //更新委托状态
        void updateEnTrustState(String state, String proposedEntrusted);

        /**
         * Eight positional String parameters of the same type; callers must keep this exact order,
         * since a swapped pair still compiles.
         */
        void updateBusiness(String name, String legalPerson, String value, String foundDate,
                            String status, String address, String desc, String abbr);

        void updateBusinessTicket(String type, String desc);

        void updateWebSite(String url);

        void updateIntroduce(String desc);

        // 更新产品简洁信息
        void updateDetail(String desc);

        void updateStock(String stock);

        void updateEnCount(String contractCount, String financingCount);

        /**
         * 分享成功更新分享的状态
         */
        void updateShareSuccess();
    }
}
