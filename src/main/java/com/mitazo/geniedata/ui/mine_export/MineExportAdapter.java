/*
 * Renders each export record into a mine_export_item row. convert copies the record's type, order
 * id, export date, count and email into the matching text views through chained setText calls.
 */
package com.mitazo.geniedata.ui.mine_export;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetExportRecordResponseBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class MineExportAdapter extends CommonBaseAdapter<GetExportRecordResponseBean.ListBean> {
    public MineExportAdapter() {
        super(R.layout.mine_export_item);
    }

    /**
     * Called for each row that is bound; rows are reused, so every field is set each time to
     * overwrite the previous record's text.
     */
    @Override
    protected void convert(CommonViewHolder commonViewHolder, GetExportRecordResponseBean.ListBean listBean) {

        commonViewHolder
                .setText(R.id.export_item_title, listBean.getType())
                .setText(R.id.export_id_value, listBean.getOrderId())
                .setText(R.id.export_time_value, listBean.getExportDate())
                .setText(R.id.export_num_value, listBean.getCount())
                .setText(R.id.export_email_value, listBean.getEmail());

    }
}
