/*
 * Carries an error code and message from a failed request to the view layer.
 */
package com.mitazo.geniedata.base.presenter;

/**
 * 接口错误信息，交给 View 统一处理（提示 + 按错误码跳转）
 */
public class BaseBean {
    /**
     * Read through getErrorCode, while the message is a public field read directly.
     */
    private int errorCode;
    public String errorMsg;

    public BaseBean(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
