/*
 * Pairs the person detail presenter with its view. The presenter loads each section by a separate
 * call and toggles following. The view receives per-section adapters with counts or titles, header
 * text and images, tags, an introduction, styled content, album items and the follow state. It can
 * also switch between the empty layout and the content layout.
 */
package com.mitazo.geniedata.ui.person_detail;

import android.text.SpannableStringBuilder;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.ui.agency_invest.AgencyInvestAdapter;
import com.mitazo.geniedata.ui.product_detail.TagBean;
import com.mitazo.geniedata.ui.similar_news.SimilarNewsAdapter;

import java.util.List;

public interface PersonDetailContract {
    interface Presenter extends BasePresenter{
        //工作经历
        void getPersonWorkExp();
        //教育经历
        void getPersonEduExp();
        //投资案例
        void getPartakeCase();
        //新闻
        void getPersonNews();
        //基础信息
        void getPersonBasic();
        //关注
        void setFocus();
    }

    /**
     * Invest cases and news take their counts as strings, education takes an int size, and work
     * experience takes a ready-made title.
     */
    interface View extends BaseView<Presenter>{
        //工作经历
        void updateWorkExpData(String title,WorkExpAdapter adapter);
        //教育经历
        void updateEduExpData(int size,PersonEduAdapter adapter);
        //投资案例
        void updateInvestCaseData(String count, AgencyInvestAdapter adapter);
        //新闻
        void updateNewsData(String count, SimilarNewsAdapter adapter);
        //基础信息
        void updateHeaderData(String title,String subTitle, List<String> images);

        void updateTagData(List<TagBean> tags);

        void updateIntroduce(String briefIntro);


        void updateContent(SpannableStringBuilder span);

        void updateAlbumData(List<TagBean> showAlbums);


        void updateFollowView(boolean isFollow);

        /**
         * Together with showContentView, this decides which of the two layouts is visible.
         */
        void showNoValueView();

        void showContentView();



    }
}
