/*
 * Pairs the home screen's presenter and view: the presenter loads tabs, recommendations, user and
 * version data, and the view receives tab titles, marquee text, header details and a read count.
 */
package com.mitazo.geniedata.ui.main.home;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

import java.util.List;

public interface HomeContract {

    interface Presenter extends BasePresenter {

        void getTabControl(int type);

        void searchRecommend();

        void getUser();

        void getVersion();
    }

    interface View extends BaseView<Presenter> {

        void updateTabTitles(List<String> title);

        void updateMarqueeData(List<String> title);

        void updateHeaderView(String icon, String name, boolean isAuth, List<String> tagBeans);

        void updateReadCount(int count);

    }

}
