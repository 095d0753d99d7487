/*
 * Binds each team member bean to one row: a circular avatar, the name, the description, and a line
 * that joins the linked object with the member's position.
 */
package com.mitazo.geniedata.ui.partake;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetPartakeResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class PartakeAdapter extends CommonBaseAdapter<GetPartakeResponseBean> {

    public PartakeAdapter() {
        super(R.layout.team_member_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, GetPartakeResponseBean item) {
        ImageView logoView = holder.getView(R.id.team_member_logo);
        GlideUtils.loadCircleImage(getContext(),item.getIcon(),logoView);

        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_color));
        // The color span covers only the object text, and SPAN_EXCLUSIVE_EXCLUSIVE stops it from
        // growing over the text appended after it. With object "Fund A" and position "Partner",
        // the line reads "Fund A | Partner" and only "Fund A" is in the theme color.
        SpannableStringBuilder span2 = new SpannableStringBuilder().append(item.getObject(),span,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" | ").append(item.getPosition());
        holder.setText(R.id.team_member_title,item.getName())
                .setText(R.id.team_member_position,span2)
                .setGone(R.id.team_member_state,true)
                .setText(R.id.team_member_desc,item.getDesc());
    }
}
