package com.mitazo.geniedata.data.bean.response;

import java.io.Serializable;

/**
 * 项目/机构 联系方式
 */
public class GetItemContractResponseBean implements Serializable {
}
