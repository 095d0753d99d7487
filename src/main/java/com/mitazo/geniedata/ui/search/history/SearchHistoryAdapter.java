/*
 * Binds one hot-search row: a rank number, a name, an optional trend arrow and an index value. The
 * rank is the row's adapter position rather than a separate field, and positions up to 3 are drawn
 * in red.
 */
package com.mitazo.geniedata.ui.search.history;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.SearchTopsResponseBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class SearchHistoryAdapter extends CommonBaseAdapter<SearchTopsResponseBean> {

    public SearchHistoryAdapter() {
        super(R.layout.search_history_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, SearchTopsResponseBean item) {
        // The rank is the holder's adapter position, so it counts any header row the presenter
        // adds; for example, a row at position 2 shows "2" in red and one at position 4 shows "4"
        // in the normal colour. Trend "1" shows the up arrow, any other non-empty value shows the
        // down arrow, and an empty or null trend hides the icon.
        helper.setText(R.id.history_item_no, String.valueOf(helper.getBindingAdapterPosition()))
                .setTextColor(R.id.history_item_no, ContextCompat.getColor(getContext(),
                        helper.getBindingAdapterPosition() <= 3 ? R.color.text_color_red : R.color.text_color_3))
                .setText(R.id.history_item_name, item.getName())
                .setImageResource(R.id.history_item_trend, TextUtils.equals(item.getTrend(), "1") ? R.mipmap.search_up : R.mipmap.search_down)
                .setGone(R.id.history_item_trend, TextUtils.isEmpty(item.getTrend()))
                .setText(R.id.history_item_index, item.getIndex());
    }
}
