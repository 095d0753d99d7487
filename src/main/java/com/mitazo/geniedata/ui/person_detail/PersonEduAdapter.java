/*
 * Binds one education record per row of person_edu_item, reusing the work experience view ids:
 * name as title, up to two tags from itemArr, the education text and a logo with rounded corners.
 */
package com.mitazo.geniedata.ui.person_detail;

import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetPersonEduResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class PersonEduAdapter extends CommonBaseAdapter<GetPersonEduResponseBean> {


    public PersonEduAdapter() {
        super(R.layout.person_edu_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetPersonEduResponseBean item) {
        // Each tag view is filled only when itemArr has that index and is hidden otherwise; with
        // one entry, the first tag shows it and the second is gone.
        helper.setText(R.id.work_exp_title,item.getName())
                .setText(R.id.work_exp_tag,item.getItemArr().size()>0?item.getItemArr().get(0):"")
                .setGone(R.id.work_exp_tag,item.getItemArr().size()==0)
                .setText(R.id.work_exp_second_tag,item.getItemArr().size()>1?item.getItemArr().get(1):"")
                .setGone(R.id.work_exp_second_tag,item.getItemArr().size()<2)
                .setText(R.id.work_exp_position,item.getEducation());
        ImageView imageView=helper.getView(R.id.work_exp_logo);
        GlideUtils.loadCornerImage(getContext(),item.getIcon(),imageView,6);
    }
}
