/*
 * Binds each order record to a mine_order_item row, filling in the trade number, total fee, goods
 * count, pay time and body text.
 */
package com.mitazo.geniedata.ui.mine_order;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetOrderRecordResponseBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class MineOrderAdapter extends CommonBaseAdapter<GetOrderRecordResponseBean.ListBean> {

    public MineOrderAdapter() {
        super(R.layout.mine_order_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetOrderRecordResponseBean.ListBean item) {
        // Values are passed through without formatting, so each row shows exactly what the
        // response bean returns.
        helper.setText(R.id.order_id_value, item.getOutTradeNo())
                .setText(R.id.order_money_value, item.getTotalFee())
                .setText(R.id.order_num_value, item.getGoodsNum())
                .setText(R.id.order_time_value, item.getPayTime())
                .setText(R.id.order_title_tv, item.getBody());
    }
}
