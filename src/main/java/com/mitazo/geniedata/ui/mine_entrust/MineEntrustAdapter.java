/*
 * Binds each entrust record to a row: product name, entrust time, a product icon loaded with
 * rounded corners, and a status text, colour and icon. The status string is parsed twice, once to
 * hide a group and once to pick the status styling.
 */
package com.mitazo.geniedata.ui.mine_entrust;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetEnContactListResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class MineEntrustAdapter extends CommonBaseAdapter<GetEnContactListResponseBean.ListBean> {


    public MineEntrustAdapter() {
        super(R.layout.mine_entrust_item);
    }

    @Override
    protected void convert(CommonViewHolder commonViewHolder, GetEnContactListResponseBean.ListBean listBean) {
        commonViewHolder.setText(R.id.product_title, listBean.getProduct())
                .setText(R.id.product_time, listBean.getEntrustTime())
                .setGone(R.id.entrust_group, Integer.parseInt(listBean.getStatus()) != 1);

        TextView textView = commonViewHolder.getView(R.id.entrust_state_tv);


        ImageView imageView = commonViewHolder.getView(R.id.entrust_state_iv);

        // Status 0 is shown exactly like 3. Statuses 3 and 5 share colour and icon but differ in
        // text, as do 2 and 4. A value with no case changes nothing, so the views keep what an
        // earlier bind set.
        switch (Integer.parseInt(listBean.getStatus())) {

           /*
              1-委托成功
              2-委托失败
              3-等待处理
              4-不支持委托
              5-正在处理
            */
            case 1:
                textView.setText("委托成功");
                textView.setTextColor(Color.parseColor("#67C23A"));
                imageView.setImageResource(R.mipmap.entrust_success);
                break;
            case 2:
                textView.setText("委托失败");
                textView.setTextColor(Color.parseColor("#F56C6C"));
                imageView.setImageResource(R.mipmap.entrust_not);
                break;
            case 3:
                textView.setText("等待处理");
                textView.setTextColor(Color.parseColor("#E6A23C"));
                imageView.setImageResource(R.mipmap.entrust_wait);
                break;
            case 4:
                textView.setText("不支持委托");
                textView.setTextColor(Color.parseColor("#F56C6C"));
                imageView.setImageResource(R.mipmap.entrust_not);
                break;
            case 5:
                textView.setText("正在处理");
                textView.setTextColor(Color.parseColor("#E6A23C"));
                imageView.setImageResource(R.mipmap.entrust_wait);
                break;
            case 0:
                textView.setText("等待处理");
                textView.setTextColor(Color.parseColor("#E6A23C"));
                imageView.setImageResource(R.mipmap.entrust_wait);
                break;
        }

        ImageView imageView1 = commonViewHolder.getView(R.id.product_logo);
        // The image is loaded from the bean's icon value with a corner value of 6 passed to
        // GlideUtils.
        GlideUtils.loadCornerImage(getContext(), listBean.getIcon(), imageView1, 6);
    }
}
