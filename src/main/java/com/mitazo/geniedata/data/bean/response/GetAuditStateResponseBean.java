/*
 * Gson model pairing a verification type with its state, both returned as "" when absent.
 */
package com.mitazo.geniedata.data.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 认证状态（investor / pioneer 各一条）
 */
public class GetAuditStateResponseBean {

    @SerializedName("audit_type")
    private String auditType;
    @SerializedName("audit_state")
    private String auditState;

    public String getAuditType() {
        return auditType == null ? "" : auditType;
    }

    public String getAuditState() {
        return auditState == null ? "" : auditState;
    }
}
