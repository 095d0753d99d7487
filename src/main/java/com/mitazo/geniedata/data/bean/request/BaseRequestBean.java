/*
 * Base for request models that adds page number and page size, both held as strings.
 */
package com.mitazo.geniedata.data.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 请求参数基类：分页参数（GsonUtils.jsonToMap 按字符串读取 page/num，"0" 不提交）
 */
public class BaseRequestBean {

    @SerializedName("page")
    private String page;
    @SerializedName("num")
    private String num;

    public void setPage(int page) {
        // Stored as text, so setPage(2) gives "2". Until a setter runs the field stays null, and
        // Gson then leaves it out of the JSON.
        this.page = String.valueOf(page);
    }

    public void setNum(int num) {
        this.num = String.valueOf(num);
    }
}
