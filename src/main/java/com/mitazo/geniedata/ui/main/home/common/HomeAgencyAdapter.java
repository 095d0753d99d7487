/*
 * Fills each home_agency_item row from one agency list entry. The name and description are shown
 * as given, and the project count and scope get fixed labels. The icon is loaded as a rounded
 * image into the logo view.
 */
package com.mitazo.geniedata.ui.main.home.common;

import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetAgencyListResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

/**
 * 推荐机构
 */
public class HomeAgencyAdapter extends CommonBaseAdapter<GetAgencyListResponseBean.ListBean> {
    public HomeAgencyAdapter() {
        super(R.layout.home_agency_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetAgencyListResponseBean.ListBean item) {
        helper.setText(R.id.agency_title, item.getName())
                .setText(R.id.agency_invest, "已投项目" + item.getComCount() + "个")
                .setText(R.id.agency_content, "主投领域：" + item.getScopeStr())
                .setText(R.id.agency_desc, item.getDesc());
        ImageView imageView = helper.getView(R.id.agency_logo);
        // The value 6 goes to GlideUtils.loadCornerImage as the corner argument. The context comes
        // from the adapter.
        GlideUtils.loadCornerImage(getContext(), item.getIcon(), imageView, 6);

    }


}
