/*
 * Binds each message-center entry to a mine_message_item row. The name, content, time and unread
 * count are set as text, and the icon is loaded as a circular image through GlideUtils.
 */
package com.mitazo.geniedata.ui.mine_message;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetMsgCenterResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class MineMessageAdapter extends CommonBaseAdapter<GetMsgCenterResponseBean.ListBean> {
    public MineMessageAdapter() {
        super(R.layout.mine_message_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetMsgCenterResponseBean.ListBean item) {
        // Empty content shows a fixed placeholder text instead. The unread badge is hidden when
        // the count is empty or the string "0", so a count of "3" is shown while "0" stays gone.
        helper.setText(R.id.msg_title, item.getName())
                .setText(R.id.msg_content, TextUtils.isEmpty(item.getContent()) ? "暂无新消息～" : item.getContent())
                .setText(R.id.msg_time, item.getTime())
                .setText(R.id.msg_unread, item.getUnread())
                .setGone(R.id.msg_unread, TextUtils.isEmpty(item.getUnread()) || TextUtils.equals(item.getUnread(), "0"));
        ImageView imageView = (ImageView) helper.getView(R.id.msg_icon);
        GlideUtils.loadCircleImage(getContext(), item.getIcon(), imageView);
    }
}
