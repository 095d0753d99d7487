/*
 * Unchecked exception that pairs a readable message with a numeric code taken from what caused the
 * failure.
 */
package com.mitazo.geniedata.base.presenter;

import retrofit2.HttpException;

/**
 * 网络请求的自定义异常。
 * 错误码：HTTP 错误时取 HTTP 状态码（404 时调用方显示"暂无数据"），其余（连接、超时、解析等）为 -1，
 * 不与服务器的业务码（0 成功，702 未登录，703 未认证）冲突。
 */
public class BaseException extends RuntimeException {
    private static final int UNKNOWN_CODE = -1;

    private final int errorCode;
    private final String errorMsg;

    public BaseException(String errorMsg, Throwable e) {
        super(errorMsg, e);
        // Only the direct cause is checked. An HTTP 500 gives 500, while a timeout, or an
        // HttpException wrapped inside another exception, gives -1.
        this.errorCode = e instanceof HttpException ? ((HttpException) e).code() : UNKNOWN_CODE;
        this.errorMsg = errorMsg;
    }

    /**
     * Without a cause the code is always -1.
     */
    public BaseException(String errorMsg) {
        super(errorMsg);
        this.errorCode = UNKNOWN_CODE;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
