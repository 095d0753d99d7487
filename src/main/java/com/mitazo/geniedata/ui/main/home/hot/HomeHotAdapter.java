/*
 * Binds news items into one of four row layouts chosen by item type. Every row gets the title,
 * source and time, with read items coloured differently, and the top and close views hidden. Types
 * 0 and 2 load one rounded cover image, type 3 shows a three-column nested image grid, and type 1
 * shows text only.
 */
package com.mitazo.geniedata.ui.main.home.hot;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetNewsDataResponseBean;
import com.mitazo.geniedata.ui.main.home.ThreeImageAdapter;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonMultiItemAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class HomeHotAdapter extends CommonMultiItemAdapter<GetNewsDataResponseBean.ListBean> {
    public HomeHotAdapter() {
        // These type numbers must match the values getItemType returns, or a row gets the wrong
        // layout.
        addItemType(0, R.layout.recommend_big_item);
        addItemType(1, R.layout.recommend_zero_item);
        addItemType(2, R.layout.recommend_one_item);
        addItemType(3, R.layout.recommend_three_item);
    }

    @Override
    protected void convert(CommonViewHolder helper, GetNewsDataResponseBean.ListBean item) {
        helper.setText(R.id.recommend_title, item.getTitle())
                .setText(R.id.recommend_type, item.getNewsSource() + " " + item.getNewsTime())
                .setGone(R.id.recommend_top, true)
                .setTextColor(R.id.recommend_title, ContextCompat.getColor(getContext(), TextUtils.equals(item.getIsRead(), "1")?R.color.text_color_3: R.color.text_color_1))
                .setGone(R.id.recommend_close, true);
        switch (item.getItemType()) {
            case 0:
                ImageView bigImage = helper.getView(R.id.recommend_image);
                // Only the first cover URL is used, so coverIconArr needs at least one entry for
                // types 0 and 2.
                GlideUtils.loadCornerImage(getContext(), item.getCoverIconArr().get(0), bigImage, 2);
                break;
            case 2:
                helper.setGone(R.id.recommend_close_left, true);
                ImageView image = helper.getView(R.id.recommend_image);
                GlideUtils.loadCornerImage(getContext(), item.getCoverIconArr().get(0), image, 2);
                break;
            case 3:
                RecyclerView recyclerView = helper.getView(R.id.recommend_image);
                // Each bind creates a new layout manager and adapter for the nested grid, which
                // holds three columns.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                ThreeImageAdapter adapter = new ThreeImageAdapter();
                adapter.setNewInstance(item.getCoverIconArr());
                recyclerView.setAdapter(adapter);
                break;
        }
    }
}
