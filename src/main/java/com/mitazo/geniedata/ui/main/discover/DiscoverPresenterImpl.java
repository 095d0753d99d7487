/*
 * Drives the discover page: it builds the fixed ten-entry grid, gates item clicks on login, and
 * sends network requests through apiServer whose results go back to the view. Each request is
 * registered with addDisposable together with an RxNetCallBack. Its onSuccess passes the result to
 * the matching View method, while the onFailure handlers here are empty, so the view only hears of
 * successful requests. The constructor links the view and presenter to each other.
 */
package com.mitazo.geniedata.ui.main.discover;

import android.widget.Toast;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.request.SaveFinancingDemandRequestBean;
import com.mitazo.geniedata.data.bean.response.GetBannerDataResponseBean;
import com.mitazo.geniedata.util.GsonUtils;
import com.mitazo.geniedata.util.LoginUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：发现页逻辑实现
 */
public class DiscoverPresenterImpl extends BasePresenterImpl<DiscoverContract.View> implements DiscoverContract.Presenter {

    public DiscoverPresenterImpl(DiscoverContract.View mView) {
        super(mView);
        // Hands this presenter to the view, so constructing the presenter wires both sides
        // together without a separate setup call.
        mView.setPresenter(this);
    }

    @Override
    public DiscoverAdapter getAdapter() {
        // A new list and a new adapter are built on every call, so two calls give two independent
        // adapters with their own click listeners.
        List<DiscoverBean> mItemList = new ArrayList<>();
//        第一行
        mItemList.add(new DiscoverBean(R.string.library_product, R.mipmap.library_product));
        mItemList.add(new DiscoverBean(R.string.library_agency, R.mipmap.library_agency));
        mItemList.add(new DiscoverBean(R.string.library_person, R.mipmap.library_person));
        mItemList.add(new DiscoverBean(R.string.library_event, R.mipmap.library_event));
        mItemList.add(new DiscoverBean(R.string.library_report, R.mipmap.library_report));
//        第二行
        mItemList.add(new DiscoverBean(R.string.library_fa, R.mipmap.library_fa));
        mItemList.add(new DiscoverBean(R.string.library_album, R.mipmap.library_album));
        mItemList.add(new DiscoverBean(R.string.library_race, R.mipmap.library_race));
        mItemList.add(new DiscoverBean(R.string.library_business, R.mipmap.library_business));
        mItemList.add(new DiscoverBean(R.string.library_more, R.mipmap.library_more));
        DiscoverAdapter adapter = new DiscoverAdapter();
        // The position i indexes the list passed to setNewInstance below. The item's title is the
        // int the view receives.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Clicks are dropped without reaching the view whenever isLogin reports that the user
            // is not logged in.
            if (!LoginUtils.isLogin(mView.getContext())){
                return;
            }
            mView.onAdapterClick(adapter.getItem(i).getTitle());
        });
        // The list is flat: the first five entries and the last five entries form the two rows
        // marked above.
        adapter.setNewInstance(mItemList);
        return adapter;
    }

    @Override
    public void getBannerData() {
        addDisposable(apiServer.getBannerData(2), new RxNetCallBack<List<GetBannerDataResponseBean>>() {
            @Override
            public void onSuccess(List<GetBannerDataResponseBean> responseBean) {
                mView.updateBannerData(responseBean);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /** 保存融资线索 */
    @Override
    public void saveFinancingClue(String itemTicket, String remarks) {
        // Unlike the other requests, this one passes an extra true argument to addDisposable. On
        // success, a short toast confirms the contact before the view is told.
        addDisposable(apiServer.saveFinancingClue(itemTicket, remarks), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                Toast.makeText(mView.getContext(), "联系成功", Toast.LENGTH_SHORT).show();
                mView.updateFinancingSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /** 保存融资需求 */
    @Override
    public void saveFinancingDemand(SaveFinancingDemandRequestBean requestBean) {
        // The request bean is converted to a map by GsonUtils.jsonToMap before it is sent, so what
        // is sent follows that conversion rather than the bean type itself.
        addDisposable(apiServer.saveFinancingDemand(GsonUtils.jsonToMap(requestBean)), new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                // This uses the same success path as saveFinancingClue, a toast followed by
                // updateFinancingSuccess, so the view cannot tell which of the two saves finished.
                Toast.makeText(mView.getContext(), "提交成功", Toast.LENGTH_SHORT).show();
                mView.updateFinancingSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /** 获取融资筛选数据 */
    @Override
    public void roundFilter() {
        addDisposable(apiServer.roundFilter(""), new RxNetCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> responseBean) {
                // The filter strings are passed on unchanged for the view to display.
                mView.updateFilterData(responseBean);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

}
