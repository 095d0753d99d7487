package com.mitazo.geniedata.data;

/**
 * onSuccess 是服务器请求回来的data 集合
 * onFailure 是服务器请求失败的 错误信息
 */
public interface RxNetCallBack<T> {
    void onFailure(int errorCode, String errorType);
    void onSuccess(T data);
}
