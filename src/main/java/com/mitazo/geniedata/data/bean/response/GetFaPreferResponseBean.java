package com.mitazo.geniedata.data.bean.response;

/**
 * FA 偏好（只用于判断有无数据）
 */
public class GetFaPreferResponseBean {
}
