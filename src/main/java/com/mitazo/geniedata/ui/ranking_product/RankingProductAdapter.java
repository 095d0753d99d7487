/*
 * Binds each product ranking entry to a row by filling in the product name, birth date, round and
 * region text, loading the icon with rounded corners and choosing a rank badge from the row's
 * adapter position. Because a header takes position 0, positions 1 to 3 match the top three ranks
 * and show dedicated images. Any later position shows its number as text in a fixed colour.
 */
package com.mitazo.geniedata.ui.ranking_product;

import android.graphics.Color;
import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetProductRankingListResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;
import com.mitazo.geniedata.view.TextImageView;

public class RankingProductAdapter extends CommonBaseAdapter<GetProductRankingListResponseBean.ListBean> {

    public RankingProductAdapter() {
        super(R.layout.ranking_product_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetProductRankingListResponseBean.ListBean  item) {
        ImageView imageView = helper.getView(R.id.active_item_image);
        helper.setText(R.id.active_item_title, item.getProduct())
                .setText(R.id.active_item_year, item.getBornDate())
                .setText(R.id.active_item_turn, item.getRound())
                .setText(R.id.active_item_area, item.getRegion());
        // Unlike the person list, the icon is not cropped to a circle; 4 is passed to GlideUtils
        // as the corner value.
        GlideUtils.loadCornerImage(getContext(), item.getIcon(), imageView, 4);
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
            // Beyond the top three, the position itself is the label; for example, the row at
            // adapter position 12 shows "12".
            default:
                textImageView.setTextColor(Color.parseColor("#A7866E"));
                textImageView.setText(String.valueOf(helper.getBindingAdapterPosition()));
                break;
        }

    }
}
