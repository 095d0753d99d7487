/*
 * Binds one key-member row by showing the person's name and job title, and draws a corner-style
 * icon built from the same name.
 */
package com.mitazo.geniedata.ui.business_detail;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetComEmployeesDataResponseBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;
import com.mitazo.geniedata.view.CustomIconView;

public class BusinessPeopleAdapter extends CommonBaseAdapter<GetComEmployeesDataResponseBean.ListBean> {

    public BusinessPeopleAdapter() {
        super(R.layout.business_people_item);
    }

    @Override
    protected void convert(final CommonViewHolder holder, final GetComEmployeesDataResponseBean.ListBean item) {
        // The icon view is fetched first, but it is configured only after the text fields are set.
        CustomIconView iconView = holder.getView(R.id.people_icon);
        holder.setText(R.id.people_title, item.getName())
                .setText(R.id.people_position, item.getJobTitle());

        // The icon type and text must be set before `show()` so that the icon is drawn with them.
        iconView.setIconType(CustomIconView.IconType.ICON_TYPE_CORNER)
                .setText(item.getName())
                .show();
    }
}
