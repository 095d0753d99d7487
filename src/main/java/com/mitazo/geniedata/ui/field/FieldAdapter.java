/*
 * Binds each track entry into a card showing its tag and its product count. It sets the card's
 * horizontal margins from its adapter position, treating the items as rows of three so that outer
 * edges get 13dp and inner gaps get 6dp.
 */
package com.mitazo.geniedata.ui.field;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetTrackListResponseBean;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class FieldAdapter extends CommonBaseAdapter<GetTrackListResponseBean> {

    public FieldAdapter() {
        super(R.layout.field_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, GetTrackListResponseBean item) {
        // The product count is followed by a fixed label string.
        holder.setText(R.id.field_item_title, item.getTag())
                .setText(R.id.field_item_content, item.getProductCount() + " 项目");
        CardView cardView = holder.getView(R.id.field_item_card);
        // Example: positions 0, 3 and 6 get 13dp left and 6dp right; positions 2, 5 and 8 satisfy
        // (p + 1) % 3 == 0 and get 6dp left and 13dp right; positions 1, 4 and 7 get 6dp on both
        // sides.
        if (holder.getBindingAdapterPosition() % 3 == 0) {
            // The cast works only when the card's layout params come from a
            // StaggeredGridLayoutManager, so the card must be laid out directly by a RecyclerView
            // that uses that manager; any other layout throws ClassCastException.
            StaggeredGridLayoutManager.LayoutParams params =
                    (StaggeredGridLayoutManager.LayoutParams) cardView.getLayoutParams();
            params.leftMargin = DensityUtils.dip2px(getContext(), 13);
            params.rightMargin = DensityUtils.dip2px(getContext(), 6);
        } else if ((holder.getBindingAdapterPosition() + 1) % 3 == 0) {
            StaggeredGridLayoutManager.LayoutParams params =
                    (StaggeredGridLayoutManager.LayoutParams) cardView.getLayoutParams();
            params.leftMargin = DensityUtils.dip2px(getContext(), 6);
            params.rightMargin = DensityUtils.dip2px(getContext(), 13);
        } else {
            StaggeredGridLayoutManager.LayoutParams params =
                    (StaggeredGridLayoutManager.LayoutParams) cardView.getLayoutParams();
            params.rightMargin = DensityUtils.dip2px(getContext(), 6);
            params.leftMargin = DensityUtils.dip2px(getContext(), 6);
        }
    }
}
