/*
 * Binds membership price options into cards in a list, highlighting one position and styling each
 * card by where it sits in the adapter. The highlighted index lives in selPos, which callers read
 * and set. Setting it does not redraw anything, so the caller must refresh the items for the
 * change to show. convert builds a price string with a smaller currency sign and a struck-through
 * cost price. It then sets per-position margins, title text, tag label and rounded backgrounds
 * built with DrawableCreator. Positions 0 to 3 each get a fixed title; any other position only
 * gets four rounded corners and a hidden tag.
 */
package com.mitazo.geniedata.ui.member_center;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetGoodsData;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;
import com.noober.background.drawable.DrawableCreator;

import java.text.DecimalFormat;

public class MemberTimeAdapter extends CommonBaseAdapter<GetGoodsData> {

    /**
     * Adapter position of the highlighted card. It starts at 0, so the first card shows as
     * selected before any choice is made.
     */
    private int selPos = 0;

    public MemberTimeAdapter() {
        super(R.layout.member_time_item);
    }

    public int getSelPos() {
        return selPos;
    }

    /**
     * Accepts any int. A value that matches no bound position leaves every card unselected.
     */
    public void setSelPos(int selPos) {
        this.selPos = selPos;
    }

    @Override
    protected void convert(CommonViewHolder commonViewHolder, GetGoodsData getGoodsData) {

        // The pattern has only optional digits, so trailing zeros, a bare decimal point and
        // grouping are dropped: 99.50 becomes "99.5" and 100.0 becomes "100", keeping up to eleven
        // fraction digits.
        DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Only the currency sign gets the 11dp span (the true flag means dip units), so the digits
        // keep the TextView's own size. EXCLUSIVE_EXCLUSIVE stops the span from spreading over the
        // digits appended after it.
        builder.append("¥", new AbsoluteSizeSpan(11, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(decimalFormat.format(getGoodsData.getUnitFee()));

        boolean isSel = false;

        // Selection is decided by the holder's current binding position, not by the data item, so
        // it follows whichever item sits at index selPos.
        if (commonViewHolder.getBindingAdapterPosition() == selPos) {
            isSel = true;
        }
        TextView textView = commonViewHolder.getView(R.id.time_name);
        textView.setSelected(isSel);

        TextView textView2 = commonViewHolder.getView(R.id.time_low);
        // The cost price is shown as String.valueOf gives it, without the currency sign or the
        // trimming applied to the unit fee.
        textView2.setText(String.valueOf(getGoodsData.getCostPrice()));
        // OR-ing keeps the existing paint flags and adds strike-through. Repeating this on every
        // bind changes nothing further.
        textView2.setPaintFlags(textView2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The selected colour comes first and the unselected one second, so the fill and the 2dp
        // border switch with the centre view's selected state. Corner radii are added per position
        // in the switch before build.
        DrawableCreator.Builder drawBuilder = new DrawableCreator.Builder()
                .setSelectedSolidColor(Color.parseColor("#FFF8EA"), Color.parseColor("#FFFFFF"))
                .setSelectedStrokeColor(Color.parseColor("#EAC484"), Color.parseColor("#EEEEEE"))
                .setStrokeWidth(DensityUtils.dip2px(getContext(), 2));

        // Only the last two corner radii are 5dp. The fill colour is set, and the drawable built,
        // only for positions 0 and 1, where the tag is visible.
        DrawableCreator.Builder drawBuilderTitle = new DrawableCreator.Builder()
                .setCornersRadius(0, 0, DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 5));

        TextView textViewTag = commonViewHolder.getView(R.id.time_tag);

        LinearLayout linearLayout = commonViewHolder.getView(R.id.time_item_root);
        // The cast relies on the item root being the RecyclerView child. The margins below are
        // written straight into this existing params object.
        RecyclerView.LayoutParams linearLayoutRiver = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();

        // Positions 0 and 1 show a tag on a solid fill and leave one background corner square
        // (radius 0). Positions 2 and 3 hide the tag and round all four corners. Only position 3
        // gets a 12dp right margin.
        switch (commonViewHolder.getBindingAdapterPosition()) {
            case 3:
                linearLayoutRiver.leftMargin = DensityUtils.dip2px(getContext(), 12);
                linearLayoutRiver.rightMargin = DensityUtils.dip2px(getContext(), 12);
                textView.setText("1年VIP会员");

                drawBuilder.setCornersRadius(DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 5));
                // INVISIBLE rather than GONE keeps the tag's space in the layout.
                textViewTag.setVisibility(View.INVISIBLE);
                break;
            case 2:
                linearLayoutRiver.leftMargin = DensityUtils.dip2px(getContext(), 12);
                linearLayoutRiver.rightMargin = DensityUtils.dip2px(getContext(), 0);
                textView.setText("2年VIP会员");

                drawBuilder.setCornersRadius(DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 5));
                textViewTag.setVisibility(View.INVISIBLE);
                break;
            case 1:
                linearLayoutRiver.leftMargin = DensityUtils.dip2px(getContext(), 12);
                linearLayoutRiver.rightMargin = DensityUtils.dip2px(getContext(), 0);

                drawBuilder.setCornersRadius(DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 5), 0, DensityUtils.dip2px(getContext(), 5));

                textViewTag.setText("推荐");
                textViewTag.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                textViewTag.setVisibility(View.VISIBLE);

                drawBuilderTitle.setSolidColor(Color.parseColor("#FF6869"));
                textViewTag.setBackground(drawBuilderTitle.build());
                textView.setText("3年VIP会员");
                break;
            case 0:
                linearLayoutRiver.leftMargin = DensityUtils.dip2px(getContext(), 12);
                linearLayoutRiver.rightMargin = DensityUtils.dip2px(getContext(), 0);

                textViewTag.setText("企业版");
                textViewTag.setTextColor(Color.parseColor("#65430B"));
                drawBuilder.setCornersRadius(DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 5), 0, DensityUtils.dip2px(getContext(), 5));
                textViewTag.setVisibility(View.VISIBLE);
                drawBuilderTitle.setSolidColor(Color.parseColor("#EAC484"));
                textViewTag.setBackground(drawBuilderTitle.build());
                textView.setText("SVIP年度会员");
                break;
            default:
                drawBuilder.setCornersRadius(DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 5));
                textViewTag.setVisibility(View.INVISIBLE);
                break;
        }

        // The background is built only here, after the switch, so it includes the per-position
        // corner radii.
        LinearLayout linearLayoutM = commonViewHolder.getView(R.id.time_center);
        linearLayoutM.setBackground(drawBuilder.build());
        // The same selected flag as the title is applied, which makes the selector fill and stroke
        // colours take effect.
        linearLayoutM.setSelected(isSel);
        commonViewHolder.setText(R.id.time_money, builder);
    }
}
