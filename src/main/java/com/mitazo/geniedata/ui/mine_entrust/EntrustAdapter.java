/*
 * Binds product search results to a list row, showing only each result's product name in a single
 * text view inflated from the search item layout.
 */
package com.mitazo.geniedata.ui.mine_entrust;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SearchEnContractProductResponseBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class EntrustAdapter extends CommonBaseAdapter<SearchEnContractProductResponseBean> {

    public EntrustAdapter() {
        super(R.layout.entrust_search_item);
    }

    @Override
    protected void convert(CommonViewHolder commonViewHolder, SearchEnContractProductResponseBean searchEnContractProductResponseBean) {
        commonViewHolder.setText(R.id.entrust_item_tv, searchEnContractProductResponseBean.getProduct());
    }
}
