/*
 * Binds each optional-product list item to one row of the selected_product_item layout, filling
 * its logo, title, tag, badges, summary line, background and follow button. One adapter-wide
 * allFollowState value is read each time a row is bound, so it decides whether every row's follow
 * button is shown.
 */
package com.mitazo.geniedata.ui.main.select.product;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetOptionalProductResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class SelectedProductAdapter extends CommonBaseAdapter<GetOptionalProductResponseBean.ListBean> {

    /**
     * A value of 1 hides the follow button on all rows. Rows already bound keep their old state
     * until they are bound again.
     */
    private int allFollowState;

    public SelectedProductAdapter() {
        super(R.layout.selected_product_item);
    }

    public int getAllFollowState() {
        return allFollowState;
    }

    public void setAllFollowState(int allFollowState) {
        this.allFollowState = allFollowState;
    }

    @Override
    protected void convert(CommonViewHolder helper, GetOptionalProductResponseBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.track_logo);
        GlideUtils.loadCornerImage(getContext(),item.getIcon(),imageView,6);
        // The stock and financing badges hide only when their flag is exactly "0", so null or any
        // other value shows them. An empty round shows the business text instead. Otherwise round,
        // money and invest time are joined with spaces, e.g. "A", "10M", "x" gives "A 10M x".
        helper.setText(R.id.track_title,item.getProduct())
                .setText(R.id.track_tag,item.getScope())
                .setGone(R.id.track_tag,TextUtils.isEmpty(item.getScope()))
                .setGone(R.id.track_stock,TextUtils.equals(item.getSharesFlag(),"0"))
                .setGone(R.id.track_financing,TextUtils.equals(item.getFinancingFlag(),"0"))
                .setText(R.id.track_content,TextUtils.isEmpty(item.getRound())?item.getBusiness():
                        item.getRound()+" "+item.getMoney()+" "+item.getInvestTime())
                .setGone(R.id.track_follow,allFollowState==1)
                .setBackgroundResource(R.id.track_cl,item.getIsTop()==1?R.drawable.bottom_line_top_color:R.drawable.bottom_line_color)
                .setText(R.id.track_follow,item.getFollowState()==1?"已自选":"+ 自选");

    }
}
