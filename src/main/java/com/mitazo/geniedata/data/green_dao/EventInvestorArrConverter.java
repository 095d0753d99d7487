/*
 * greenDAO property converter that stores an event's investor list as one JSON text column and
 * reads it back, using the shared GsonUtils serializer in both directions.
 */
package com.mitazo.geniedata.data.green_dao;

import com.google.gson.reflect.TypeToken;
import com.mitazo.geniedata.data.bean.response.GetEventListResponseBean;
import com.mitazo.geniedata.util.GsonUtils;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * 事件列表的投资方列表以 JSON 存入数据库
 */
public class EventInvestorArrConverter implements PropertyConverter<List<GetEventListResponseBean.ListBean.InvestorArrBean>, String> {

    @Override
    public List<GetEventListResponseBean.ListBean.InvestorArrBean> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds InvestorArrBean objects instead of generic maps. A null column stays null rather
        // than becoming an empty list.
        return databaseValue == null ? null
                : GsonUtils.jsonToBean(databaseValue, new TypeToken<List<GetEventListResponseBean.ListBean.InvestorArrBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<GetEventListResponseBean.ListBean.InvestorArrBean> entityProperty) {
        // A null list is returned as null, so greenDAO stores SQL NULL instead of the JSON text
        // null, and the read side maps it back to null.
        return entityProperty == null ? null : GsonUtils.beanToJson(entityProperty);
    }
}
