/*
 * Shows each suggestion string as one row of the search_tips_item layout, writing the string into
 * that row's search_tips text view.
 */
package com.mitazo.geniedata.ui.search.tips;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class SearchTipAdapter extends CommonBaseAdapter<String> {

    public SearchTipAdapter() {
        super(R.layout.search_tips_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, String s) {
        holder.setText(R.id.search_tips, s);
    }
}
