/*
 * Fills each home_investor_item row from a person list item. The content line is a spannable: the
 * person's object, which is a link to an agency, product or person detail page, followed by the
 * position in a secondary colour. Name, type tag and a follow label are set as text, and the icon
 * is loaded as a circle.
 */
package com.mitazo.geniedata.ui.main.home.common;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetPersonListResponseBean;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class HomeInvestorAdapter extends CommonBaseAdapter<GetPersonListResponseBean.ListBean> {
    public HomeInvestorAdapter() {
        super(R.layout.home_investor_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetPersonListResponseBean.ListBean item) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        // Only the object text carries the ClickableSpan, so taps on the separator or the position
        // do nothing. The " | " separator is added only when object and position are both
        // non-empty: "Acme" and "Partner" give "Acme | Partner", while an empty position leaves
        // just "Acme".
        spanStr.append(item.getObject(), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // objectType must parse as a decimal integer. Values 1, 2 and 3 pass the ticket to
                // the matching DetailUtils screen, and any other number is ignored.
                int type = Integer.parseInt(item.getObjectType());
                switch (type) {
                    case 1:
                        // 跳转机构详情
                        DetailUtils.toAgencyDetail(getContext(), item.getObjectTicket());
                        break;
                    case 2:
                        //跳转产品详情
                        DetailUtils.toProductDetail(getContext(), item.getObjectTicket());
                        break;
                    case 3:
                        //跳转人物详情
                        DetailUtils.toPersonDetail(getContext(), item.getObjectTicket());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The super call sets the default link look first, and the two lines after it then
                // draw the link in the theme colour with no underline.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));
                ds.setUnderlineText(false);

            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append((TextUtils.isEmpty(item.getObject()) || TextUtils.isEmpty(item.getPosition())) ? "" : " | ")
                .append(item.getPosition(), new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_color_3)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView content = helper.getView(R.id.investor_content);
        // 使超链接可以进行点击
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(spanStr);
        // The follow label shows the followed text only when isFollow equals "1". Any other value,
        // including null, shows the follow prompt.
        helper.setText(R.id.investor_title, item.getName())
                .setText(R.id.investor_tag, item.getTypeStr())
                .setGone(R.id.investor_tag, TextUtils.isEmpty(item.getTypeStr()))
                .setText(R.id.investor_follow, TextUtils.equals(item.getIsFollow(), "1") ? "已关注" : "+ 关注");
        ImageView logo = helper.getView(R.id.investor_logo);
        GlideUtils.loadCircleImage(getContext(), item.getIcon(), logo);
    }
}
