/*
 * Binds one company search result. Only the company name is highlighted with the keywords given at
 * construction. The other fields, such as legal person, status, capital and start date, are set as
 * plain text.
 */
package com.mitazo.geniedata.ui.search.item;

import android.text.TextUtils;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.SearchListResponseBean;
import com.mitazo.geniedata.util.TextColorUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class SearchBusinessAdapter extends CommonBaseAdapter<SearchListResponseBean.EnterpriseBean.ListBean> {

    private String keywords;

    public SearchBusinessAdapter(String keywords) {
        super(R.layout.search_business_item);
        this.keywords = keywords;
    }

    @Override
    protected void convert(CommonViewHolder holder, SearchListResponseBean.EnterpriseBean.ListBean listBean) {
        // The status label is hidden when the status is empty or null, so an empty status does not
        // leave a blank space. The other text fields are shown even when empty.
        holder.setText(R.id.search_item_company_title, TextColorUtils.getTextHighLight(getContext(), keywords, listBean.getName()))
                .setText(R.id.search_item_company_person, listBean.getOperName())
                .setText(R.id.search_item_company_state, listBean.getStatus())
                .setGone(R.id.search_item_company_state, TextUtils.isEmpty(listBean.getStatus()))
                .setText(R.id.search_item_company_capital, listBean.getRegistCapi())
                .setText(R.id.search_item_company_time, listBean.getStartDate());
    }
}
