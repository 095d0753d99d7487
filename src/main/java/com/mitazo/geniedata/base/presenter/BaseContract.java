/*
 * Shared presenter lifecycle and view callbacks implemented by the base activity and fragment.
 */
package com.mitazo.geniedata.base.presenter;

public interface BaseContract {
    /**
     * P 基类
     */
    interface Presenter {
        /**
         * BaseFragment calls start from onResume and stop from onStop.
         */
        void start();

        void stop();

        /**
         * 解绑V层
         */
        void detachView();
    }

    /**
     * V 基类
     */
    interface View {
        /**
         * loading显示与隐藏
         */
        void showLoading();
        void hideLoading();

        /*
            * 统一处理
            */
        void onErrorCode(BaseBean baseBean);
    }


}
