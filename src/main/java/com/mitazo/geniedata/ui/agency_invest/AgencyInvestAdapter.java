/*
 * Binds each invest-case item to the agency_invest_item row: product name, scope tag, business
 * text, a combined description line, a round line and a logo loaded through GlideUtils.
 */
package com.mitazo.geniedata.ui.agency_invest;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetOrgInvestCaseResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class AgencyInvestAdapter extends CommonBaseAdapter<GetOrgInvestCaseResponseBean.ListBean> {
    public AgencyInvestAdapter() {
        super(R.layout.agency_invest_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetOrgInvestCaseResponseBean.ListBean item) {
        // The scope tag is hidden when the scope is empty or null. The description joins time,
        // money and investors with two spaces, so "T", "M" and "I" give "T  M  I"; string
        // concatenation would show a null part as "null".
        helper.setText(R.id.product_title, item.getProduct())
                .setText(R.id.product_tag, item.getScope())
                .setGone(R.id.product_tag, TextUtils.isEmpty(item.getScope()))
                .setText(R.id.product_content, item.getBusiness())
                .setText(R.id.product_desc, item.getInvestTime() + "  " + item.getMoney() + "  " + item.getInvestorStr())
                .setText(R.id.product_turn, "参投轮次：" + item.getInvestRound());
        ImageView iconView = helper.getView(R.id.product_logo);
        GlideUtils.loadImage(getContext(), item.getIcon(), iconView);
    }
}
