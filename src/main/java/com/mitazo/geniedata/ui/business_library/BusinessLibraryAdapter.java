/*
 * Binds each company entry from the list response into one business_library_item row. It fills
 * four text fields, sets up a corner-style logo from the name and logo URL, and styles a status
 * tag whose outline, colour, text and visibility depend on the numeric status code.
 */
package com.mitazo.geniedata.ui.business_library;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetComListResponseBean;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;
import com.mitazo.geniedata.view.CustomIconView;
import com.noober.background.drawable.DrawableCreator;

public class BusinessLibraryAdapter extends CommonBaseAdapter<GetComListResponseBean.ListBean> {

    public BusinessLibraryAdapter() {
        super(R.layout.business_library_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, GetComListResponseBean.ListBean item) {


        // setText returns the holder, so the four text fields are filled in one chain, each with
        // the bean value as given.
        holder.setText(R.id.product_title, item.getName())
                .setText(R.id.shareholder_money_value, item.getRegistCapi())
                .setText(R.id.shareholder_people, item.getOperName())
                .setText(R.id.shareholder_create_time, item.getStartDate());

        CustomIconView customIconView = holder.getView(R.id.product_logo);
        customIconView.setIconType(CustomIconView.IconType.ICON_TYPE_CORNER)
                .setText(item.getName())
                .setIconIv(item.getLogoUrl())
                .show();
        // A red outline (2 dp corner radius and 1 dp stroke, converted to pixels), red text and a
        // visible tag form the baseline for every row; the switch below changes only what differs
        // from it.
        TextView status = holder.getView(R.id.product_status);
        status.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dip2px(getContext(), 2))
                .setStrokeColor(ContextCompat.getColor(getContext(), R.color.text_color_red))
                .setStrokeWidth(DensityUtils.dip2px(getContext(), 1))
                .build());
        status.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_red));
        status.setVisibility(View.VISIBLE);

        // Only code 1 swaps the outline and text to blue. Codes 2 to 8 keep the red baseline and
        // only set the label, and any other code hides the tag. For example, code 3 gives a
        // red-outlined tag, code 1 a blue one, and code 0 or 9 none.
        switch (item.getNewStatusCode()) {
            case 1:
                status.setVisibility(View.VISIBLE);
                status.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(DensityUtils.dip2px(getContext(), 2))
                        .setStrokeColor(ContextCompat.getColor(getContext(), R.color.text_color_blue))
                        .setStrokeWidth(DensityUtils.dip2px(getContext(), 1))
                        .build());
                status.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_blue));
                status.setText("存续");
                break;
            case 2:
                status.setText("注销");
                break;
            case 3:
                status.setText("吊销");
                break;
            case 4:
                status.setText("撤销");
                break;
            case 5:
                status.setText("迁出");
                break;
            case 6:
                status.setText("设立中");
                break;
            case 7:
                status.setText("清算中");
                break;
            case 8:
                status.setText("停业");
                break;
            // GONE rather than INVISIBLE, so the hidden tag takes no space in the row.
            default:
                status.setVisibility(View.GONE);
                break;
        }
    }
}
