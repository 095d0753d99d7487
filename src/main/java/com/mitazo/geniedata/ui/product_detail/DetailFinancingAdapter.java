/*
 * Binds one financing-history row for each GetItemInvestResponseBean. Time, round, amount and
 * investor text go into the row layout, and the investor and source views are hidden when their
 * strings are empty.
 */
package com.mitazo.geniedata.ui.product_detail;

import android.text.TextUtils;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetItemInvestResponseBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

/**
 * 项目详情 - 融资历史
 */
public class DetailFinancingAdapter extends CommonBaseAdapter<GetItemInvestResponseBean> {

    public DetailFinancingAdapter() {
        super(R.layout.detail_financing_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, GetItemInvestResponseBean item) {
        // Each setter returns the holder, so the whole row binds in one chain. Null or empty
        // investor text hides that view instead of leaving a blank line.
        holder.setText(R.id.detail_financing_time, item.getInvestTime())
                .setText(R.id.detail_financing_round, item.getInvestRound())
                .setText(R.id.detail_financing_money, item.getMoney())
                .setText(R.id.detail_financing_investor, item.getInvestorStr())
                .setGone(R.id.detail_financing_investor, TextUtils.isEmpty(item.getInvestorStr()))
                // 来源：有文章时可点击查看
                .setGone(R.id.detail_financing_sourcing, TextUtils.isEmpty(item.getArticleId()));
    }
}
