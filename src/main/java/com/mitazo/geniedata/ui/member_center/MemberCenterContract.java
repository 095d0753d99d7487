/*
 * MVP contract for the membership screen: the view receives the plan adapter and pay options from
 * the presenter, calls pay, and learns the outcome through updatePayResult once queryOrder
 * returns.
 */
package com.mitazo.geniedata.ui.member_center;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface MemberCenterContract {

    interface Presenter extends BasePresenter {
        /** 会员特权宫格 */
        MemberTopAdapter getTopAdapter();

        /** 会员套餐 */
        void getGoodsData();

        /** 可用支付方式 */
        void getPayTabControl();

        /** 下单并支付选中的套餐，isWxPay 为 false 时用支付宝 */
        void pay(boolean isWxPay);

        /** 查询当前订单的支付结果 */
        void queryOrder();
    }

    interface View extends BaseView<Presenter> {

        void updateTimeAdapter(MemberTimeAdapter adapter);

        void updatePayTab(boolean showWxPay, boolean showAliPay);

        /**
         * state carries the server trade state, or the error message when the query fails.
         */
        void updatePayResult(boolean isPaid, String outTradeNo, String state);
    }
}
