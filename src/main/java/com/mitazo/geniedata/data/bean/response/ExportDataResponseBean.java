package com.mitazo.geniedata.data.bean.response;

/**
 * 导出数据（结果只看成功与否）
 */
public class ExportDataResponseBean {
}
