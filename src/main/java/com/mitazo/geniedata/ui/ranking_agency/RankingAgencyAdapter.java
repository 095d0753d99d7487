/*
 * Binds one organisation entry per row of the ranking_agency_item layout. Each row gets name,
 * scale, investment count and region text, a rounded icon image loaded through GlideUtils, and a
 * rank marker derived from the row's adapter position.
 */
package com.mitazo.geniedata.ui.ranking_agency;

import android.graphics.Color;
import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetOrgRankingListResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;
import com.mitazo.geniedata.view.TextImageView;

public class RankingAgencyAdapter extends CommonBaseAdapter<GetOrgRankingListResponseBean.ListBean> {

    public RankingAgencyAdapter() {
        super(R.layout.ranking_agency_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, GetOrgRankingListResponseBean.ListBean item) {
        ImageView imageView = holder.getView(R.id.active_item_image);
        holder.setText(R.id.active_item_title, item.getName())
                .setText(R.id.active_item_year, item.getScale())
                .setText(R.id.active_item_turn, item.getInvestCount())
                .setText(R.id.active_item_area, item.getRegion());
        GlideUtils.loadCornerImage(getContext(), item.getIcon(), imageView, 4);

        TextImageView numberView = holder.getView(R.id.active_item_number_text);
        // The presenter adds a header view, which takes adapter position 0, so data rows start at
        // 1 and the position equals the rank. Positions 1 to 3 show image markers, and from 4 on
        // the position number is shown as text; for example, the fifth data row displays 5.
        switch (holder.getBindingAdapterPosition()){
            case 1:
                numberView.setImageResource(R.mipmap.num_one);
                break;
            case 2:
                numberView.setImageResource(R.mipmap.num_two);
                break;
            case 3:
                numberView.setImageResource(R.mipmap.num_three);
                break;
            default:
                numberView.setTextColor(Color.parseColor("#A7866E"));
                numberView.setText(String.valueOf(holder.getBindingAdapterPosition()));
        }

    }
}
