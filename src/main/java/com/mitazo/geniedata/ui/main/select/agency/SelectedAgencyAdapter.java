/*
 * Binds each agency entry to a list row. The row shows the investment count, then the names of
 * recent investments; each name is clickable and opens that product's detail by its ticket. The
 * row also shows a rounded icon, a follow label, a background chosen by the top flag, and up to
 * two type tags. allFollowState is set from outside and read on every bind. Rows that are already
 * bound keep their old label visibility until they are bound again.
 */
package com.mitazo.geniedata.ui.main.select.agency;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetOptionalAgencyResponseBean;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class SelectedAgencyAdapter extends CommonBaseAdapter<GetOptionalAgencyResponseBean.ListBean> {

    /**
     * When this is 1, every row hides its follow label; any other value shows it.
     */
    private int allFollowState;

    public SelectedAgencyAdapter() {
        super(R.layout.selected_agency_item);

    }

    public int getAllFollowState() {
        return allFollowState;
    }

    public void setAllFollowState(int allFollowState) {
        this.allFollowState = allFollowState;
    }

    @Override
    protected void convert(CommonViewHolder helper, GetOptionalAgencyResponseBean.ListBean item) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // Prefix with the count, so a count of 12 gives "投资数：12起，".
        ssb.append("投资数：").append(item.getInvestCount()).append("起，");

        TextView content = helper.getView(R.id.track_content);
        // With no recent investments, the text stays as just the prefix.
        if (item.getRecentInvest().size() > 0) {
            for (GetOptionalAgencyResponseBean.ListBean.RecentInvestBean recentInvestBean : item.getRecentInvest()) {
                // Each span captures its own recentInvestBean, so each name opens the detail for
                // its own ticket.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        DetailUtils.toProductDetail(getContext(), recentInvestBean.getTicket());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));
                    }
                };
                // SPAN_EXCLUSIVE_EXCLUSIVE limits the span to the product name, so the separator
                // appended after it is not clickable.
                ssb.append(recentInvestBean.getProduct(), clickableSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append("、");
            }
            // Removes the trailing separator. For example, products A and B build "A、B、", and this
            // trims it to "A、B".
            ssb.delete(ssb.length() - 1, ssb.length());
        }
        // Without a LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        content.setMovementMethod(new LinkMovementMethod());
        content.setText(ssb);
        ImageView image = helper.getView(R.id.track_logo);
        GlideUtils.loadCornerImage(getContext(), item.getIcon(), image, 6);
        // An isTop of 1 selects the top-colored bottom line. A followState of 1 shows "已自选"; any
        // other value shows "+ 自选".
        helper.setText(R.id.track_title, item.getName())
                .setGone(R.id.track_follow, allFollowState == 1)
                .setBackgroundResource(R.id.track_cl, item.getIsTop() == 1 ? R.drawable.bottom_line_top_color : R.drawable.bottom_line_color)
                .setText(R.id.track_follow, item.getFollowState() == 1 ? "已自选" : "+ 自选");

        // No types hides both tags, and one type fills only track_pe. Two or more types fill both
        // tags from the first two entries; any further entries are not shown.
        switch (item.getTypeStr().size()) {
            case 0:
                helper.setGone(R.id.track_pe, true)
                        .setGone(R.id.track_vc, true);
                break;
            case 1:
                helper.setGone(R.id.track_pe, false)
                        .setGone(R.id.track_vc, true)
                        .setText(R.id.track_pe, item.getTypeStr().get(0));
                break;
            default:
                helper.setGone(R.id.track_pe, false)
                        .setGone(R.id.track_vc, false)
                        .setText(R.id.track_pe, item.getTypeStr().get(0))
                        .setText(R.id.track_vc, item.getTypeStr().get(1));
                break;
        }
    }
}
