/*
 * greenDAO converter storing a List<String> column as JSON text through GsonUtils, keeping null as
 * null in both directions.
 */
package com.mitazo.geniedata.data.green_dao;

import com.google.gson.reflect.TypeToken;
import com.mitazo.geniedata.util.GsonUtils;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * List&lt;String&gt; 以 JSON 存入数据库
 */
public class StringListConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // The TypeToken captures List<String> so Gson rebuilds a list of strings. Example: the
        // column text ["a","b"] becomes a two-element list, and an empty list is stored as []
        // rather than NULL.
        return databaseValue == null ? null
                : GsonUtils.jsonToBean(databaseValue, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return entityProperty == null ? null : GsonUtils.beanToJson(entityProperty);
    }
}
