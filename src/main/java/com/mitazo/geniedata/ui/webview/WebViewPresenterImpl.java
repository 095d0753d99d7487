/*
 * Loads one article for the detail screen, plus the data around it. getData stores the article id
 * and fetches the article. Only if that succeeds does it push content and share data to the view
 * and start the two follow-up requests for related objects and related news. The stored articleId
 * is shared state: getNewsRelated, saveWxShareData and setUserCollection all read it, so getData
 * has to run before them. Failures in the side requests are silent, except that the related-news
 * section is hidden.
 */
package com.mitazo.geniedata.ui.webview;

import android.widget.Toast;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetArticleDetailResponseBean;
import com.mitazo.geniedata.data.bean.response.GetNewsRelatedResponseBean;
import com.mitazo.geniedata.data.bean.response.GetRelatedNewsResponseBean;
import com.mitazo.geniedata.util.DetailUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 新闻详情逻辑：文章内容、相关对象、相关新闻、收藏、分享记录
 */
public class WebViewPresenterImpl extends BasePresenterImpl<WebViewContract.View> implements WebViewContract.Presenter {
    /**
     * articleId stays null until getData runs.
     */
    private String articleId;

    public WebViewPresenterImpl(WebViewContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getData(String productId) {
        articleId = productId;
        addDisposable(apiServer.getArticleDetail(articleId), new RxNetCallBack<GetArticleDetailResponseBean>() {
            @Override
            public void onSuccess(GetArticleDetailResponseBean responseBean) {
                // showContentView is called on both paths, so the loading state ends whether or
                // not the article arrived.
                mView.showContentView();
                mView.updateUrl(responseBean.getContent());
                mView.updateShareData(responseBean.getTitle(), responseBean.getDetail(), responseBean.getCoverIcon(), responseBean.getSummary());
                // The two follow-up requests start only after the article has loaded; if it fails,
                // neither runs.
                getNewsRelated();
                getRelatedNews(articleId);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.showContentView();
                mView.showNoValueView();
            }
        });
    }

    /**
     * 文章涉及的项目、机构、人物（悬浮头像）
     */
    private void getNewsRelated() {
        addDisposable(apiServer.getNewsRelated(articleId), new RxNetCallBack<List<GetNewsRelatedResponseBean>>() {
            @Override
            public void onSuccess(List<GetNewsRelatedResponseBean> responseBean) {
                // A null or empty list leaves the floating avatars untouched, so the view keeps
                // whatever it showed before.
                if (responseBean == null || responseBean.isEmpty()) {
                    return;
                }
                WebViewAdapter adapter = new WebViewAdapter();
                adapter.setNewInstance(responseBean);
                // The click looks up the item by position and passes its type and ticket to
                // DetailUtils.toDetail. A type "1" item opens product detail, and unknown types do
                // nothing.
                adapter.setOnItemClickListener((quickAdapter, view, position) ->
                        DetailUtils.toDetail(mView.getContext(), adapter.getItem(position).getType(), adapter.getItem(position).getTicket()));
                List<String> imgList = new ArrayList<>();
                // imgList is built in the same order as the adapter items, so icon n belongs to
                // adapter position n.
                for (GetNewsRelatedResponseBean bean : responseBean) {
                    imgList.add(bean.getIcon());
                }
                mView.updateAdapter(adapter, imgList);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 相关新闻
     */
    @Override
    public void getRelatedNews(String name) {
        // getData calls this with the article id as the name, and the id is what queries the
        // related-news list.
        addDisposable(apiServer.getRelatedNews(name), new RxNetCallBack<GetRelatedNewsResponseBean>() {
            @Override
            public void onSuccess(GetRelatedNewsResponseBean responseBean) {
                // An empty or missing list hides the section, the same as a failed request.
                if (responseBean.getList() == null || responseBean.getList().isEmpty()) {
                    mView.showRelative(false);
                    return;
                }
                RelatedNewsAdapter adapter = new RelatedNewsAdapter();
                adapter.setNewInstance(responseBean.getList());
                adapter.setOnItemClickListener((quickAdapter, view, position) ->
                        DetailUtils.toNewsDetail(mView.getContext(), adapter.getItem(position).getArticleId()));
                mView.updateRelatedAdapter(adapter);
                mView.showRelative(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.showRelative(false);
            }
        });
    }

    @Override
    public void saveWxShareData() {
        // Nothing is done with the result: success and failure are both ignored.
        addDisposable(apiServer.saveWxShareData(articleId, 4), new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public void setUserCollection() {
        // Only success gives feedback, as a toast; failure shows nothing.
        addDisposable(apiServer.setUserCollect(articleId, 4, 1), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                Toast.makeText(mView.getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
