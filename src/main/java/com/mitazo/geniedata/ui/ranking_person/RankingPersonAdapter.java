/*
 * Binds each person ranking entry to a row by filling in the name, position and object text,
 * loading the icon as a circle and choosing a rank badge from the row's adapter position. Rows at
 * positions 1 to 3 show dedicated images, and any later row shows its position as text. Because
 * the presenter adds a header at position 0, the adapter position equals the rank.
 */
package com.mitazo.geniedata.ui.ranking_person;

import android.graphics.Color;
import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetPersonRankingListResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;
import com.mitazo.geniedata.view.TextImageView;

public class RankingPersonAdapter extends CommonBaseAdapter<GetPersonRankingListResponseBean.ListBean> {

    public RankingPersonAdapter() {
        super(R.layout.ranking_person_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetPersonRankingListResponseBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.active_item_image);
        helper.setText(R.id.active_item_title, item.getName())
                .setText(R.id.active_item_pos, item.getPosition())
                .setText(R.id.active_item_agency, item.getObject());
        // The icon is loaded asynchronously through GlideUtils into the row's image view, cropped
        // to a circle.
        GlideUtils.loadCircleImage(getContext(), item.getIcon(), imageView);

        TextImageView textImageView = helper.getView(R.id.active_item_number_text);

        // The header occupies position 0, so the first item is ranked 1
        switch (helper.getBindingAdapterPosition()){
            case 1:
                textImageView.setImageResource(R.mipmap.num_one);
                break;
            case 2:
                textImageView.setImageResource(R.mipmap.num_two);
                break;
            case 3:
                textImageView.setImageResource(R.mipmap.num_three);
                break;
            // Ranks above 3 show the number in a fixed colour; for example, the row at adapter
            // position 7 shows "7".
            default:
                textImageView.setTextColor(Color.parseColor("#A7866E"));
                textImageView.setText(String.valueOf(helper.getBindingAdapterPosition()));
                break;
        }

    }
}
