/*
 * List adapter that binds each ListBean of the case response to one agency_invest_item row,
 * filling its text fields and loading the logo through GlideUtils.
 */
package com.mitazo.geniedata.ui.agency_fa;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetOrgFaCaseResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class AgencyFaAdapter extends CommonBaseAdapter<GetOrgFaCaseResponseBean.ListBean> {

    public AgencyFaAdapter() {
        super(R.layout.agency_invest_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetOrgFaCaseResponseBean.ListBean item) {
        // The tag view is hidden when scope is null or empty. The description joins invest time,
        // money and investor string with two spaces, so A, B and C give "A  B  C"; a null part
        // shows as "null".
        helper.setText(R.id.product_title, item.getProduct())
                .setText(R.id.product_tag, item.getScope())
                .setGone(R.id.product_tag, TextUtils.isEmpty(item.getScope()))
                .setText(R.id.product_content, item.getBusiness())
                .setText(R.id.product_desc, item.getInvestTime() + "  " + item.getMoney() + "  " + item.getInvestorStr())
                .setText(R.id.product_turn, "服务轮次：" + item.getInvestRound());

        ImageView imageView = helper.getView(R.id.product_logo);
        GlideUtils.loadImage(getContext(), item.getIcon(), imageView);
    }
}
