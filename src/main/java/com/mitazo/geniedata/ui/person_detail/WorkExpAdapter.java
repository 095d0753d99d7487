/*
 * Binds one work experience entry per row of work_exp_item: organisation name, employment status,
 * position and a rounded logo, while the presenter attaches click handling.
 */
package com.mitazo.geniedata.ui.person_detail;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetPersonWorkExpResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class WorkExpAdapter extends CommonBaseAdapter<GetPersonWorkExpResponseBean.ListBean> {


    public WorkExpAdapter() {
        super(R.layout.work_exp_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetPersonWorkExpResponseBean.ListBean item) {
        // isLeave "1" shows the left-the-job label; null or any other value shows the
        // currently-employed label.
        helper.setText(R.id.work_exp_title,item.getObject())
                .setText(R.id.work_exp_tag,TextUtils.equals(item.getIsLeave(),"1")?"离职":"在职")
                .setText(R.id.work_exp_position,item.getPosition());
        ImageView imageView=helper.getView(R.id.work_exp_logo);
        GlideUtils.loadCornerImage(getContext(),item.getObjectIcon(),imageView,6);
    }
}
