/*
 * Defines the view and presenter contract for the web-view news screen: the presenter loads
 * content by product id and related news by name, and pushes URL, share data and adapters to the
 * view, which switches between its content and empty states.
 */
package com.mitazo.geniedata.ui.webview;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

import java.util.List;

public interface WebViewContract {

    interface View extends BaseView<Presenter> {
        void updateUrl(String url);

        void updateAdapter(WebViewAdapter adapter, List<String> imgList);

        void updateShareData(String title, String detail, String pictureUrl, String msg);

        void updateRelatedAdapter(RelatedNewsAdapter relatedNewsAdapter);

        void showRelative(boolean isShow);

        void showNoValueView();

        void showContentView();
    }

    interface Presenter extends BasePresenter {
        void saveWxShareData();

        void setUserCollection();

        void getData(String productId);

        void getRelatedNews(String name);
    }
}
