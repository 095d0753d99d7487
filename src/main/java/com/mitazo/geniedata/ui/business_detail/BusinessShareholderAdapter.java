/*
 * Binds one shareholder row by filling the name, holder type, subscribed capital and share
 * percentage, plus a corner-style icon derived from the shareholder's name.
 */
package com.mitazo.geniedata.ui.business_detail;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetComPartnersDataResponseBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;
import com.mitazo.geniedata.view.CustomIconView;

public class BusinessShareholderAdapter extends CommonBaseAdapter<GetComPartnersDataResponseBean.ListBean> {

    public BusinessShareholderAdapter() {
        super(R.layout.business_shareholder_item);
    }

    @Override
    protected void convert(final CommonViewHolder holder, final GetComPartnersDataResponseBean.ListBean item) {
        // Values go into the views unformatted, so units and percent signs appear only if the
        // response strings contain them.
        holder.setText(R.id.product_title, item.getStockName())
                .setText(R.id.product_tag, item.getStockType())
                .setText(R.id.shareholder_money_value, item.getTotalShouldCapi())
                .setText(R.id.shareholder_bili_value, item.getStockPercent());

        // The icon reuses the shareholder name shown in the title, and `show()` is called after
        // the type and text are set.
        CustomIconView iconView = holder.getView(R.id.product_logo);
        iconView.setIconType(CustomIconView.IconType.ICON_TYPE_CORNER)
                .setText(item.getStockName())
                .show();
    }
}
