/*
 * Gson model for a page of support chat history: a cursor for the next page and messages that also
 * serve as rows in a multi-type list adapter. Each message works out its row type from its own
 * type code and from whether the sender id matches the user id kept in preferences.
 */
package com.mitazo.geniedata.data.bean.response;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.data.SprefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服聊天记录
 */
public class GetCustomerServiceChatHistoryResponseBean {

    @SerializedName("cursor")
    private String cursor;
    @SerializedName("list")
    private List<ListBean> list;

    public String getCursor() {
        // Returned raw, so it is null when the server sends none.
        return cursor;
    }

    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 一条消息：type 0 文本，1/2/3 项目/机构/人物卡片（msg 为 SendMsgBodyRequestBean 的 json）
     * itemType：0 收到的文本，1 发出的文本，2 收到的卡片，3 发出的卡片
     */
    public static class ListBean implements MultiItemEntity {

        @SerializedName("s_uid")
        private String sUid;
        @SerializedName("r_uid")
        private String rUid;
        @SerializedName("msg")
        private String msg;
        @SerializedName("msg_time")
        private String msgTime;
        @SerializedName("type")
        private int type;

        @Override
        public int getItemType() {
            // The user id is read fresh on every call, and TextUtils.equals treats two nulls as
            // equal.
            boolean isSend = TextUtils.equals(sUid, SprefUtils.loadUserId(BaseApplication.getApplication()));
            // Text gives a base of 0 and a card gives 2, plus 1 when this user sent it. For
            // example, text from the other side gives 0, and a type 2 card sent by this user gives
            // 3.
            return (type == 0 ? 0 : 2) + (isSend ? 1 : 0);
        }

        public void setSUid(String sUid) {
            this.sUid = sUid;
        }

        public void setRUid(String rUid) {
            this.rUid = rUid;
        }

        public String getMsg() {
            return msg == null ? "" : msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getMsgTime() {
            return msgTime == null ? "" : msgTime;
        }

        public void setMsgTime(String msgTime) {
            this.msgTime = msgTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
