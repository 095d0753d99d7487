package com.mitazo.geniedata.ui.customer_service;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.request.SendMsgBodyRequestBean;
import com.mitazo.geniedata.data.bean.response.GetCustomerServiceChatHistoryResponseBean;
import com.mitazo.geniedata.util.DateUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.util.GsonUtils;
import com.mitazo.geniedata.view.CommonMultiItemAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class CustomerServiceAdapter extends CommonMultiItemAdapter<GetCustomerServiceChatHistoryResponseBean.ListBean> {

    private long lastTime = 0;


    public CustomerServiceAdapter() {
        super(null);
        addItemType(0, R.layout.ease_row_received_message);
        addItemType(1, R.layout.ease_row_sent_message);
        addItemType(2, R.layout.customer_receive_item);
        addItemType(3, R.layout.customer_sent_item);
    }
    @Override
    protected void convert(CommonViewHolder helper, GetCustomerServiceChatHistoryResponseBean.ListBean item) {
        switch (item.getItemType()){
            case 0:
            case 1:
                ((TextView)helper.getView(R.id.tv_chatcontent)).setText((item.getMsg()), TextView.BufferType.SPANNABLE);
                break;
            case 2:
            case 3:
                SendMsgBodyRequestBean bean = GsonUtils.jsonToBean(item.getMsg(), SendMsgBodyRequestBean.class);
                helper.setText(R.id.product_title, bean.getName() + "-" +bean.getBrief())
                      .setText(R.id.product_content, bean.getDesc());
                ImageView product_icon = (ImageView) helper.getView(R.id.product_icon);
                GlideUtils.loadCornerImage(getContext(), bean.getIcon(), product_icon, 2);
                break;
        }
        long currentTime = DateUtils.formatDashYmdHmsToDate(item.getMsgTime());
        // timestamp is hidden when within 30 seconds of the previous message
        boolean showTime = currentTime - lastTime >= 30 * 1000 ||  lastTime - currentTime >= 30 * 1000 ? false : true;
        lastTime = currentTime;
        helper.setText(R.id.timestamp,item.getMsgTime()).setGone(R.id.timestamp,showTime);

        ImageView iv_userhead = (ImageView) helper.getView(R.id.iv_userhead);
        if(item.getItemType() == 0 || item.getItemType() == 2) {
            ((RequestBuilder) Glide.with(getContext()).load(Integer.valueOf(R.mipmap.ic_launcher)).circleCrop()).into(iv_userhead);
        } else {
            GlideUtils.loadCircleImage(getContext(), SprefUtils.loadUserAvatar(getContext()), iv_userhead);
        }
    }


}
