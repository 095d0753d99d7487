/*
 * greenDAO property converter that writes a project's investor list into a single JSON text column
 * and parses it back through GsonUtils.
 */
package com.mitazo.geniedata.data.green_dao;

import com.google.gson.reflect.TypeToken;
import com.mitazo.geniedata.data.bean.response.GetItemListResponseBean;
import com.mitazo.geniedata.util.GsonUtils;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * 项目列表的投资方列表以 JSON 存入数据库
 */
public class ProductInvestorArrConverter implements PropertyConverter<List<GetItemListResponseBean.ListBean.InvestorArrBean>, String> {

    @Override
    public List<GetItemListResponseBean.ListBean.InvestorArrBean> convertToEntityProperty(String databaseValue) {
        // The TypeToken captures the project list's own InvestorArrBean type, which differs from
        // the event list's type, so each converter must name its own bean. A null column yields
        // null, not an empty list.
        return databaseValue == null ? null
                : GsonUtils.jsonToBean(databaseValue, new TypeToken<List<GetItemListResponseBean.ListBean.InvestorArrBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<GetItemListResponseBean.ListBean.InvestorArrBean> entityProperty) {
        // Null passes through as null, and an empty list round-trips as the JSON text [].
        return entityProperty == null ? null : GsonUtils.beanToJson(entityProperty);
    }
}
