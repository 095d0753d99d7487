/*
 * Binds each company change record to a list row, heading it with the row's one-based position
 * followed by the change type, date, and the before and after text.
 */
package com.mitazo.geniedata.ui.business_detail;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetComChangeDataResponseBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class BusinessChangeAdapter extends CommonBaseAdapter<GetComChangeDataResponseBean.ListBean> {

    public BusinessChangeAdapter() {
        super(R.layout.business_change_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetComChangeDataResponseBean.ListBean item) {
        // Positions are zero-based, so index 0 shows "01", index 8 shows "09" and index 9 shows
        // "10". Past two digits the number just grows wider.
        helper.setText(R.id.change_num, helper.getBindingAdapterPosition()<9 ? "0" + (helper.getBindingAdapterPosition() + 1) : String.valueOf(helper.getBindingAdapterPosition() + 1))
                .setText(R.id.change_title, item.getType())
                .setText(R.id.change_date, item.getChangeDate())
                .setText(R.id.change_before, item.getBeforeContent())
                .setText(R.id.change_after, item.getAfterContent());
    }
}
