/*
 * Binds each list row from a ListBean: name, first type tag, a count line, a
 * region/city/birth-year summary text, and the icon loaded through GlideUtils.
 */
package com.mitazo.geniedata.ui.agency_together;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetCommonCountResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class AgencyTogetherAdapter extends CommonBaseAdapter<GetCommonCountResponseBean.ListBean> {


    /**
     * When true, the count is shown alone without its label prefix; AgencyTogetherPresenterImpl
     * constructs this adapter with true.
     */
    private boolean isDetail;

    public AgencyTogetherAdapter(boolean isDetail) {
        super(R.layout.agency_together_item);
        this.isDetail = isDetail;
    }

    @Override
    protected void convert(CommonViewHolder helper, GetCommonCountResponseBean.ListBean item) {

        // A separator follows region and city only when that part is non-empty, e.g. region A,
        // city empty, year Y gives "A | Y".
        StringBuilder builder = new StringBuilder();
        builder.append(item.getRegion())
                .append(TextUtils.isEmpty(item.getRegion()) ? "" : " | ")
                .append(item.getCity())
                .append(TextUtils.isEmpty(item.getCity()) ? "" : " | ")
                .append(item.getBornYear());
        // Drop the trailing " | " separator when there is no year
        if (TextUtils.isEmpty(item.getBornYear()) && builder.length() > 0) {
            // With no year, the text ends in the separator left after the last non-empty part,
            // e.g. "A | B | " becomes "A | B"; an empty builder is skipped because there is
            // nothing to trim.
            builder.delete(builder.length() - 3, builder.length());
        }
        helper.setText(R.id.product_title, item.getName())
                .setText(R.id.product_tag, item.getTypeStr().size() > 0 ? item.getTypeStr().get(0) : "")
                .setGone(R.id.product_tag, item.getTypeStr().size() == 0)
                .setText(R.id.product_time, (isDetail ? "" : "合投次数：" ) + item.getNum())
                .setText(R.id.product_content, builder);

        ImageView img = helper.getView(R.id.product_logo);
        GlideUtils.loadImage(getContext(), item.getIcon(), img);

    }
}
