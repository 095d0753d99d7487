package com.mitazo.geniedata.ui.agency_detail;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.response.GetOrgPreferResponseBean;
import com.mitazo.geniedata.ui.agency_fa.AgencyFaAdapter;
import com.mitazo.geniedata.ui.agency_invest.AgencyInvestAdapter;
import com.mitazo.geniedata.ui.agency_together.AgencyTogetherAdapter;
import com.mitazo.geniedata.ui.product_detail.TagBean;
import com.mitazo.geniedata.ui.similar_news.SimilarNewsAdapter;
import com.mitazo.geniedata.ui.team_member.TeamMemberAdapter;

import java.util.List;

/**
 * Presenter and view pair for the agency detail screen. The presenter has one request per section
 * (basic info, team, news, contacts, investment cases, preferences, FA data, co-investors and
 * business registration) plus collect and track toggles. The view receives each result as plain
 * strings or a ready adapter, with separate calls to show, hide or empty out sections.
 */
public interface AgencyDetailContract {
    interface Presenter extends BasePresenter {
        //获取基本信息
        void getBasic();

        //团队成员
        void getOrgTeam();

        //相关新闻
        void getOrgNews();

        //联系方式
        void getOrgContact();

        //投资案例
        void getOrgInvestCase();

        //投资偏好 scale: scope / round / region / year
        void getOrgPrefer(String scale);

        //FA偏好
        void getFaPrefer();

        //FA案例
        void getOrgFaCase();

        //合作机构（同投）
        void getCommonTogether();

        //设置收藏与取消收藏
        void setCollection();

        //设置自选与取消自选
        void setTrack();

        //工商信息
        void getOrgConcise();
    }

    interface View extends BaseView<Presenter> {
        /**
         * These two switch the screen between the loaded content and the empty state.
         */
        void showContentView();

        void showNoValueView();

        void updateHeaderData(String icon, String product, String round, String desc);

        void updateContactData(String phone, String email, String address);

        void updateWebSite(String url);

        void updateIntroduce(String text);

        void updateCollection(boolean isCollect);

        void updateTrack(boolean isTrack);

        /**
         * 更新标签数据列表
         */
        void updateTagData(List<TagBean> list);

        /**
         * 更新专辑（图谱）数据列表
         */
        void updateAlbumData(List<TagBean> list);

        /**
         * List sections receive a total to display and an adapter the presenter has already built,
         * so the presenter owns the list data and the view only attaches it.
         */
        void updateTeamData(String teamSum, TeamMemberAdapter adapter);

        void updateNewsData(String sum, SimilarNewsAdapter adapter);

        void updateInvestCaseData(String sum, AgencyInvestAdapter adapter);

        void showPreferView();

        void hidePreferView();

        /**
         * Receives the preference breakdown for the requested scale together with a time string.
         */
        void updatePreferData(List<GetOrgPreferResponseBean> list, String time);

        void updateFaData(String sum, AgencyFaAdapter adapter);

        void updateTogetherData(String sum, AgencyTogetherAdapter adapter);

        /**
         * Business registration fields all arrive as strings, one per displayed row; hideBusiness
         * removes the section instead.
         */
        void updateBusiness(String agencyName, String legalName, String agencySetTime,
                            String registeredCapital, String registeredPlace,
                            String companyCode, String agencyAddress, String agencyWeb);

        void updateBusinessTicket(String companyTicket, String name);

        void hideBusiness();
    }
}
