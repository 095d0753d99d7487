/*
 * RecyclerView adapter for ranked activity lists. Each row shows a name, a count, a rounded icon
 * and a rank badge taken from the row's adapter position.
 */
package com.mitazo.geniedata.ui.active_library.agency;

import android.graphics.Color;
import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetActiveOrgListResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;
import com.mitazo.geniedata.view.TextImageView;

/**
 * 活跃库列表（活跃FA / 机构热度 / 项目热度），第 0 行是表头
 */
public class ActiveAgencyAdapter extends CommonBaseAdapter<GetActiveOrgListResponseBean.ListBean> {

    public ActiveAgencyAdapter() {
        super(R.layout.active_agency_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, GetActiveOrgListResponseBean.ListBean item) {
        ImageView imageView = holder.getView(R.id.active_item_image);
        holder.setText(R.id.active_item_title, item.getName())
                .setText(R.id.active_item_count, item.getNum());
        GlideUtils.loadCornerImage(getContext(), item.getIcon(), imageView, 4);

        // 排名（表头占第 0 行）
        TextImageView numberView = holder.getView(R.id.active_item_number_text);
        // The rank comes from the binding position, so row 0 is left to the header and positions 1
        // to 3 get the medal images. Example: position 5 falls to default and shows the text 5.
        switch (holder.getBindingAdapterPosition()) {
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
