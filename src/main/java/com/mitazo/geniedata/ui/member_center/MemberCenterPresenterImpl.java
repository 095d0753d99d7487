/*
 * Runs the membership purchase flow. getGoodsData fills a single MemberTimeAdapter whose selected
 * position decides the plan. pay creates an order for that plan and stores outTradeNo and the
 * chosen method before taking the WeChat or Alipay path. Every path ends in queryOrder, either at
 * once or, after WeChat Pay was launched, on the next start call through isWaitPay. A paid result
 * triggers refreshUser, which re-caches the profile and posts home_refresh for other screens.
 */
package com.mitazo.geniedata.ui.member_center;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.response.CreateOrderResponseBean;
import com.mitazo.geniedata.data.bean.response.GetGoodsData;
import com.mitazo.geniedata.data.bean.response.GetPayTabControlResponseBean;
import com.mitazo.geniedata.data.bean.response.GetUserResponseBean;
import com.mitazo.geniedata.data.bean.response.OrderWxPayResponseBean;
import com.mitazo.geniedata.util.AppEventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class MemberCenterPresenterImpl extends BasePresenterImpl<MemberCenterContract.View> implements MemberCenterContract.Presenter {
    /**
     * Created once by the first getGoodsData; pay reads the selected plan from it, so getGoodsData
     * must run before pay.
     */
    private MemberTimeAdapter mTimeAdapter;
    /**
     * Set when createOrder succeeds and overwritten by each new order; queryOrder does nothing
     * while it is empty.
     */
    private String outTradeNo;
    /**
     * Saved alongside outTradeNo so queryOrder calls the matching query endpoint.
     */
    private boolean isWxPay;
    /** 已调起微信支付，回到页面时查询支付结果 */
    private boolean isWaitPay;

    public MemberCenterPresenterImpl(MemberCenterContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        if (isWaitPay) {
            // Cleared before querying so one launched payment yields a single query, however often
            // start is called.
            isWaitPay = false;
            queryOrder();
        }
    }

    @Override
    public MemberTopAdapter getTopAdapter() {
        // Four fixed entries, built locally with no network call.
        List<MemberTopBean> list = new ArrayList<>();
        list.add(new MemberTopBean(R.mipmap.member_export, "数据导出"));
        list.add(new MemberTopBean(R.mipmap.mem_contract, "委托联系"));
        list.add(new MemberTopBean(R.mipmap.library_product, "项目库"));
        list.add(new MemberTopBean(R.mipmap.library_person, "投资人库"));
        MemberTopAdapter adapter = new MemberTopAdapter();
        adapter.setNewInstance(list);
        return adapter;
    }

    @Override
    public void getGoodsData() {
        // The guard keeps one adapter and one click listener across repeated calls; later calls
        // only replace the list.
        if (mTimeAdapter == null) {
            mTimeAdapter = new MemberTimeAdapter();
            mTimeAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The selection lives in the adapter; redrawing all cells clears the old highlight
                // and shows the new one.
                mTimeAdapter.setSelPos(position);
                mTimeAdapter.notifyDataSetChanged();
            });
            mView.updateTimeAdapter(mTimeAdapter);
        }
        addDisposable(apiServer.getGoodsData(""), new RxNetCallBack<List<GetGoodsData>>() {
            @Override
            public void onSuccess(List<GetGoodsData> responseBean) {
                mTimeAdapter.setList(responseBean);
            }

            // A failed request leaves the current plan list unchanged.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void getPayTabControl() {
        addDisposable(apiServer.getPayTabControl(1), new RxNetCallBack<GetPayTabControlResponseBean>() {
            @Override
            public void onSuccess(GetPayTabControlResponseBean responseBean) {
                // Only "1" enables a method; for example, wxPay "1" and aliPay "0" give
                // updatePayTab(true, false).
                mView.updatePayTab(TextUtils.equals(responseBean.getWxPay(), "1"), TextUtils.equals(responseBean.getAliPay(), "1"));
            }

            @Override
            public void onFailure(int code, String msg) {
                // If the control request fails, both methods are offered.
                mView.updatePayTab(true, true);
            }
        });
    }

    @Override
    public void pay(boolean wxPay) {
        // Uses whichever plan is selected in the adapter at the moment of the tap.
        GetGoodsData goods = mTimeAdapter.getItem(mTimeAdapter.getSelPos());
        addDisposable(apiServer.createOrder(goods.getGoodsId()), true, new RxNetCallBack<CreateOrderResponseBean>() {
            @Override
            public void onSuccess(CreateOrderResponseBean responseBean) {
                outTradeNo = responseBean.getOutTradeNo();
                // Stored only after the order exists, so queryOrder uses the method of this very
                // order.
                isWxPay = wxPay;
                if (wxPay) {
                    orderWxPay();
                } else {
                    orderAliPay();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 微信支付：服务端统一下单后调起微信；未安装微信时直接查询订单状态
     */
    private void orderWxPay() {
        addDisposable(apiServer.orderWxPay(outTradeNo), true, new RxNetCallBack<OrderWxPayResponseBean>() {
            @Override
            public void onSuccess(OrderWxPayResponseBean responseBean) {
                // The app id comes from the order response, not from a local constant.
                IWXAPI api = WXAPIFactory.createWXAPI(mView.getContext(), responseBean.getAppid(), true);
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(mView.getContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
                    // Without WeChat installed, the order is queried at once so the view still
                    // shows its state.
                    queryOrder();
                    return;
                }
                api.registerApp(responseBean.getAppid());
                PayReq req = new PayReq();
                req.appId = responseBean.getAppid();
                req.partnerId = responseBean.getPartnerid();
                req.prepayId = responseBean.getPrepayid();
                req.packageValue = responseBean.getPackageValue();
                req.nonceStr = responseBean.getNoncestr();
                req.timeStamp = responseBean.getTimestamp();
                req.sign = responseBean.getSign();
                // sendReq returns whether the request was handed to WeChat; true defers the query
                // to start, and false queries right away.
                isWaitPay = api.sendReq(req);
                if (!isWaitPay) {
                    queryOrder();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 支付宝支付：服务端返回签名后的订单串。支付宝 SDK 未接入，不能调起收银台，直接查询订单状态
     */
    private void orderAliPay() {
        addDisposable(apiServer.orderAliPay(outTradeNo), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String orderInfo) {
                // The returned order string is not used; only its arrival matters.
                queryOrder();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 以服务端查询结果为准：微信 trade_state 为 SUCCESS，支付宝 trade_status 为 TRADE_SUCCESS / TRADE_FINISHED 即已支付
     */
    @Override
    public void queryOrder() {
        if (TextUtils.isEmpty(outTradeNo)) {
            return;
        }
        // Captured so the callback reports the order it queried, even if a newer pay overwrites
        // outTradeNo in the meantime.
        final String tradeNo = outTradeNo;
        Observable<String> observable = isWxPay ? apiServer.queryWxOrder(tradeNo) : apiServer.queryAliOrder(tradeNo);
        addDisposable(observable, true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String state) {
                // Null or any other state counts as unpaid.
                boolean isPaid = TextUtils.equals(state, "SUCCESS")
                        || TextUtils.equals(state, "TRADE_SUCCESS")
                        || TextUtils.equals(state, "TRADE_FINISHED");
                if (isPaid) {
                    // refreshUser runs asynchronously, so the result text can appear before the
                    // cached profile is updated.
                    refreshUser();
                }
                mView.updatePayResult(isPaid, tradeNo, state);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The error message is shown in place of a trade state.
                mView.updatePayResult(false, tradeNo, msg);
            }
        });
    }

    /**
     * 支付成功后会员身份变化：重新获取用户信息并通知主页刷新
     */
    private void refreshUser() {
        addDisposable(apiServer.getUser(""), new RxNetCallBack<GetUserResponseBean>() {
            @Override
            public void onSuccess(GetUserResponseBean responseBean) {
                SprefUtils.saveUserAvatar(mView.getContext(), responseBean.getIcon());
                SprefUtils.saveUserName(mView.getContext(), responseBean.getNickname());
                SprefUtils.saveRole(mView.getContext(), responseBean.getRole());
                SprefUtils.saveIsAuth(mView.getContext(), TextUtils.equals(responseBean.getIsAuth(), "1"));
                // Caches the same profile fields as MinePresenterImpl.getUser but updates no view
                // here.
                SprefUtils.saveUnReadCount(mView.getContext(), Integer.parseInt(responseBean.getUnReadCount()));
                // The event string must match what the subscriber listens for.
                AppEventBus.getInstance().post("home_refresh");
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
