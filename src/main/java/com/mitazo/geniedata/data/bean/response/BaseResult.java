/*
 * Generic wrapper that Gson fills with the status code, message and payload of every response.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 接口统一返回格式：code 为 0 表示成功，data 为（加密的）数据
 */
public class BaseResult<T> {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
