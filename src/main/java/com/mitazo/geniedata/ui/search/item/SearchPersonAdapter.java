/*
 * Binds one person search result per row in the home_investor_item layout: the name and
 * description with the keywords highlighted, up to two type tags, a follow button label and a
 * round icon loaded through GlideUtils.
 */
package com.mitazo.geniedata.ui.search.item;

import android.text.TextUtils;
import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.SearchListResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.util.TextColorUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class SearchPersonAdapter extends CommonBaseAdapter<SearchListResponseBean.PersonBean.ListBeanXXXXX> {

    private String keywords;

    public SearchPersonAdapter(String keywords) {
        super(R.layout.home_investor_item);
        this.keywords = keywords;
    }

    @Override
    protected void convert(CommonViewHolder helper, SearchListResponseBean.PersonBean.ListBeanXXXXX item) {
        // A null item leaves the recycled row as it was bound before.
        if (item != null) {
            // The two tag views follow the size of typeArr. With 0 entries both are hidden, with 1
            // only the first tag shows, and with 2 or more the first two entries show. The follow
            // label reads the followed text only when isFollow equals "1".
            helper.setText(R.id.investor_title, TextColorUtils.getTextHighLight(getContext(), keywords,item.getName()))
                    .setText(R.id.investor_tag, item.getTypeArr().size() > 0 ? item.getTypeArr().get(0) : "")
                    .setText(R.id.investor_second_tag, item.getTypeArr().size() > 1 ? item.getTypeArr().get(1) : "")
                    .setGone(R.id.investor_second_tag, item.getTypeArr().size() < 2)
                    .setGone(R.id.investor_tag, item.getTypeArr().size() == 0)
                    .setText(R.id.investor_content, TextColorUtils.getTextHighLight(getContext(), keywords,item.getDesc()))
                    .setText(R.id.investor_follow, TextUtils.equals(item.getIsFollow(), "1") ? "已关注" : "+ 关注");
            ImageView view = helper.getView(R.id.investor_logo);
            GlideUtils.loadCircleImage(getContext(), item.getIcon(), view);
        }
    }
}
