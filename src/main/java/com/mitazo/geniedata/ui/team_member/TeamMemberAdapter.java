/*
 * Binds each team member ListBean to a team_member_item row. The icon is loaded as a circle
 * through GlideUtils, and the name, position and description go into their text views.
 */
package com.mitazo.geniedata.ui.team_member;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetItemTeamResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class TeamMemberAdapter extends CommonBaseAdapter<GetItemTeamResponseBean.ListBean> {

    public TeamMemberAdapter() {
        super(R.layout.team_member_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetItemTeamResponseBean.ListBean item) {
        ImageView teamMemberLogo = helper.getView(R.id.team_member_logo);
        GlideUtils.loadCircleImage(getContext(), item.getIcon(), teamMemberLogo);
        // The state view always shows the same fixed label. It is hidden only when isLeave is
        // exactly "0", so any other value, including null, leaves it visible.
        helper.setText(R.id.team_member_title, item.getName())
                .setText(R.id.team_member_position, item.getPosition())
                .setText(R.id.team_member_state, "离职")
                .setGone(R.id.team_member_state, TextUtils.equals(item.getIsLeave(), "0"))
                .setText(R.id.team_member_desc, item.getDesc());
    }
}
