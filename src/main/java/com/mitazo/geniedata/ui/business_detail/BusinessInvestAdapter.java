/*
 * Binds one outward-investment row by filling the name, a pipe-separated summary, the status, a
 * coloured percentage and amount line, and a corner-style icon from one `ListBean`.
 */
package com.mitazo.geniedata.ui.business_detail;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetComInvestDataResponseBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;
import com.mitazo.geniedata.view.CustomIconView;

public class BusinessInvestAdapter extends CommonBaseAdapter<GetComInvestDataResponseBean.ListBean> {

    public BusinessInvestAdapter() {
        super(R.layout.business_invest_item);
    }

    @Override
    protected void convert(final CommonViewHolder holder, final GetComInvestDataResponseBean.ListBean item) {
        // Builds "owner | capital | date" and adds a separator only after a non-empty part, so an
        // empty capital gives "owner | date | " before trimming.
        StringBuilder content = new StringBuilder();
        content.append(item.getInvestOperName())
                .append(TextUtils.isEmpty(item.getInvestOperName()) ? "" : " | ")
                .append(item.getInvestRegistCapi())
                .append(TextUtils.isEmpty(item.getInvestRegistCapi()) ? "" : " | ")
                .append(item.getInvestStartDate())
                .append(TextUtils.isEmpty(item.getInvestStartDate()) ? "" : " | ");
        // strip the trailing separator
        if (content.toString().endsWith(" | ")) {
            content.delete(content.length() - 2, content.length());
        }

        // The status text is set directly on the view rather than through the holder chain below.
        TextView stateView = holder.getView(R.id.invest_state);
        stateView.setText(item.getInvestStatus());

        SpannableStringBuilder subscribe = new SpannableStringBuilder();
        // Labels keep the default colour and only the values get `text_color_3`; an empty value is
        // shown as "-", and `SPAN_EXCLUSIVE_EXCLUSIVE` stops the colour spreading into text
        // appended later.
        subscribe.append("投资比例：")
                .append(TextUtils.isEmpty(item.getStockPercentage()) ? "-" : item.getStockPercentage(), new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_color_3)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" ").append("认缴金额：")
                .append(TextUtils.isEmpty(item.getShouldCapi()) ? "-" : item.getShouldCapi(), new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_color_3)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The summary and the spanned line are passed as `CharSequence`, so the colour spans
        // survive into the `TextView`.
        holder.setText(R.id.invest_name, item.getInvestName())
                .setText(R.id.invest_content, content)
                .setText(R.id.invest_subscribe, subscribe);

        // The icon is drawn from the investee's name in corner style, and `show()` is called last,
        // after the text and type are set.
        CustomIconView iconView = holder.getView(R.id.invest_icon);
        iconView.setText(item.getInvestName())
                .setIconType(CustomIconView.IconType.ICON_TYPE_CORNER)
                .show();
    }
}
