/*
 * Binds each audit-state entry to one row of register_detail_item, showing its status, tips and
 * time. The status text is tinted according to the entry's code.
 */
package com.mitazo.geniedata.ui.register_detail;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetAuditDetailResponseBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class RegisterDetailAdapter extends CommonBaseAdapter<GetAuditDetailResponseBean.StateBean> {
    public RegisterDetailAdapter() {
        super(R.layout.register_detail_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetAuditDetailResponseBean.StateBean item) {
        // TextUtils.equals returns false for a null code, so only code "2" gets theme_color. For
        // example, "1" or null both fall back to text_color_3.
        helper.setText(R.id.register_item_type, item.getStatus())
                .setTextColor(R.id.register_item_type, ContextCompat.getColor(getContext(), TextUtils.equals(item.getCode(), "2") ? R.color.theme_color : R.color.text_color_3))
                .setText(R.id.register_item_content, item.getTips())
                .setText(R.id.register_item_time, item.getTime());
    }
}
