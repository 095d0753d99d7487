/*
 * Fills each home_event_item row from an event list item: product, scope tag, time, business and a
 * description line as text, plus the icon loaded with rounded corners.
 */
package com.mitazo.geniedata.ui.main.home.common;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetEventListResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class HomeEventAdapter extends CommonBaseAdapter<GetEventListResponseBean.ListBean> {
    public HomeEventAdapter() {
        super(R.layout.home_event_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetEventListResponseBean.ListBean item) {
        // The scope tag is passed to setGone with true when the scope is empty. The description
        // joins round, money and investors with two spaces, so "A", "10M" and "X" give "A  10M
        // X".
        helper.setText(R.id.event_title, item.getProduct())
                .setText(R.id.event_tag, item.getScope())
                .setGone(R.id.event_tag, TextUtils.isEmpty(item.getScope()))
                .setText(R.id.event_time, item.getTimeStr())
                .setText(R.id.event_content, item.getBusiness())
                .setText(R.id.event_desc, item.getRound() + "  " + item.getMoney() + "  " + item.getInvestorStr());
        ImageView logo = helper.getView(R.id.event_logo);
        GlideUtils.loadCornerImage(getContext(), item.getIcon(), logo, 6);
    }
}
