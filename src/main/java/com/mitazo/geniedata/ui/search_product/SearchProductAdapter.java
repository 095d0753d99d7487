/*
 * Shows search results in a list. Each ListBean row uses the search tips item layout and puts the
 * bean's product string in its search_tips text view, through the base adapter's convert callback.
 */
package com.mitazo.geniedata.ui.search_product;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.SearchItemResponseBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class SearchProductAdapter extends CommonBaseAdapter<SearchItemResponseBean.ListBean> {

    public SearchProductAdapter() {
        super(R.layout.search_tips_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, SearchItemResponseBean.ListBean item) {
        holder.setText(R.id.search_tips, item.getProduct());
    }
}
