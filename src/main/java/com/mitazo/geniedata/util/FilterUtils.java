/*
 * Stores a filter group as JSON in preferences and checks whether a newly received group has the
 * same titles and option names as the stored one. It also turns a group's selection into a request
 * parameter string. setData writes what equal later reads under the same key, while getData works
 * only on the object passed to it.
 */
package com.mitazo.geniedata.util;

import android.content.Context;
import android.text.TextUtils;

import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.response.FilterBean;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;

import java.util.List;

/**
 * 库页面筛选条件工具类：本地保存用户的筛选选择，并把选择转换成请求参数
 */
public class FilterUtils {

    /**
     * The option with this name is skipped when the parameter is built, so choosing it adds no
     * filter value.
     */
    private static final String ALL = "全部";
    private static final String SEPARATOR = "|";

    /**
     * 保存筛选分组（含选中状态）到本地
     */
    public static void setData(Context context, String key, FilterTitleBean filterTitleBean) {
        SprefUtils.saveString(context, key, GsonUtils.beanToJson(filterTitleBean));
    }

    /**
     * 本地保存的筛选分组与服务器返回的新分组选项是否一致（标题和选项名称，含子级；不比较选中状态）。
     * 一致时调用方沿用本地保存的选择。
     */
    public static boolean equal(Context context, String key, FilterTitleBean filterTitleBean) {
        String json = SprefUtils.loadString(context, key);
        if (TextUtils.isEmpty(json)) {
            // Nothing stored, or JSON that Gson cannot parse, counts as not equal.
            return false;
        }
        FilterTitleBean saved;
        try {
            saved = GsonUtils.jsonToBean(json, FilterTitleBean.class);
        } catch (RuntimeException e) {
            return false;
        }
        return sameOptions(saved, filterTitleBean);
    }

    /**
     * 筛选分组转换为请求参数：自定义值（时间/金额区间 "左|右"）优先，
     * 否则为选中项名称（不含"全部"）以 "|" 连接；无选择时返回 ""
     */
    public static String getData(FilterTitleBean filterTitleBean) {
        if (filterTitleBean == null) {
            return "";
        }
        // A non-empty custom value wins even when list options are also marked selected.
        if (!TextUtils.isEmpty(filterTitleBean.getOtherValue())) {
            return filterTitleBean.getOtherValue();
        }
        StringBuilder builder = new StringBuilder();
        for (FilterBean bean : filterTitleBean.getFilterBeans()) {
            // Example: selected names A, the all option and B produce "A|B"; with nothing selected
            // the result is "".
            if (bean.isSelected() && !TextUtils.equals(bean.getName(), ALL)) {
                if (builder.length() > 0) {
                    builder.append(SEPARATOR);
                }
                builder.append(bean.getName());
            }
        }
        return builder.toString();
    }

    private static boolean sameOptions(FilterTitleBean a, FilterTitleBean b) {
        // Two nulls match and a single null does not, which also ends the recursion at options
        // that have no child group.
        if (a == null || b == null) {
            return a == b;
        }
        if (!TextUtils.equals(a.getTitle(), b.getTitle())) {
            return false;
        }
        List<FilterBean> listA = a.getFilterBeans();
        List<FilterBean> listB = b.getFilterBeans();
        // Order matters: the same names in a different order are reported as different.
        if (listA.size() != listB.size()) {
            return false;
        }
        for (int i = 0; i < listA.size(); i++) {
            FilterBean beanA = listA.get(i);
            FilterBean beanB = listB.get(i);
            if (!TextUtils.equals(beanA.getName(), beanB.getName())) {
                return false;
            }
            // Child groups are compared with the same rules, so a renamed sub-option anywhere in
            // the tree makes the groups unequal.
            if (!sameOptions(beanA.getChildBean(), beanB.getChildBean())) {
                return false;
            }
        }
        return true;
    }
}
