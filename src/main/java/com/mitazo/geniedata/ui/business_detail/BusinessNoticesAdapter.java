/*
 * Binds one court-notice row as four labelled lines for the party, the notifier, the type and the
 * date. Each label is coloured with `text_color_2` and each value with `text_color_1`.
 */
package com.mitazo.geniedata.ui.business_detail;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetComNoticesDataResponseBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class BusinessNoticesAdapter extends CommonBaseAdapter<GetComNoticesDataResponseBean.ListBean> {

    public BusinessNoticesAdapter() {
        super(R.layout.business_notice_item);
    }

    @Override
    protected void convert(final CommonViewHolder holder, final GetComNoticesDataResponseBean.ListBean item) {
        SpannableStringBuilder party = new SpannableStringBuilder();
        // Each line is the label followed by its value, and each part gets its own colour span.
        party.append("当事人：", getLevel2Span(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(item.getPeople(), getLevelSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder prosecutor = new SpannableStringBuilder();
        prosecutor.append("公告人：", getLevel2Span(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(item.getCourt(), getLevelSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder type = new SpannableStringBuilder();
        type.append("公告类型：", getLevel2Span(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(item.getType(), getLevelSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder date = new SpannableStringBuilder();
        date.append("刊登日期：", getLevel2Span(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(item.getDate(), getLevelSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.setText(R.id.notice_party, party)
                .setText(R.id.notice_prosecutor, prosecutor)
                .setText(R.id.notice_type, type)
                .setText(R.id.notice_date, date);
    }

    /**
     * Returns a new span on every call because a single span object can cover only one range;
     * reusing it would move the colour off the earlier text.
     */
    private ForegroundColorSpan getLevel2Span() {
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_color_2));
    }

    /**
     * Supplies the value colour and, like the label helper, creates a new instance per range for
     * the same reason.
     */
    private ForegroundColorSpan getLevelSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_color_1));
    }
}
