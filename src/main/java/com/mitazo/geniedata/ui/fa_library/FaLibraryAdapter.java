/*
 * Shows one FA list entry per row of the fa_library_item layout. For each entry, convert writes
 * its name, service case count, main investment field and description into the row's text views,
 * then loads its icon with rounded corners.
 */
package com.mitazo.geniedata.ui.fa_library;

import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetFaListResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class FaLibraryAdapter extends CommonBaseAdapter<GetFaListResponseBean.ListBean> {

    public FaLibraryAdapter() {
        super(R.layout.fa_library_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, GetFaListResponseBean.ListBean item) {
        // A faCount of 12 gives the label 服务案例12个.
        holder.setText(R.id.agency_title, item.getName())
                .setText(R.id.agency_invest, "服务案例" + item.getFaCount() + "个")
                .setText(R.id.agency_content, "主投领域：" + item.getScopeStr())
                .setText(R.id.agency_desc, item.getDesc());
        ImageView logoIv = holder.getView(R.id.agency_logo);
        // Passes 6 as the corner value.
        GlideUtils.loadCornerImage(getContext(), item.getIcon(), logoIv, 6);
    }
}
