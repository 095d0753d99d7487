/*
 * Binds one investment-agency search result. The search keywords are fixed when the adapter is
 * built and are highlighted in the agency's name and description. The adapter also shows the
 * project count and the scope text, and loads the logo into a rounded image.
 */
package com.mitazo.geniedata.ui.search.item;

import android.widget.ImageView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.SearchListResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.util.TextColorUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

public class SearchAgencyAdapter extends CommonBaseAdapter<SearchListResponseBean.AgencyBean.ListBeanX> {

    private String keywords;

    public SearchAgencyAdapter(String keywords) {
        super(R.layout.home_agency_item);
        this.keywords = keywords;
    }

    @Override
    protected void convert(CommonViewHolder helper, SearchListResponseBean.AgencyBean.ListBeanX item) {
        // The highlighting uses the keywords passed to the constructor, so a new search needs a
        // new adapter. The count and the scope string are joined into fixed label text.
        helper.setText(R.id.agency_title, TextColorUtils.getTextHighLight(getContext(), keywords, item.getName()))
                .setText(R.id.agency_invest, "已投项目" + item.getComCount() + "个")
                .setText(R.id.agency_content, "主投领域：" + item.getScopeStr())
                .setText(R.id.agency_desc, TextColorUtils.getTextHighLight(getContext(), keywords, item.getDesc()));
        ImageView agencyLogo = (ImageView) helper.getView(R.id.agency_logo);
        // Loads the icon URL with a corner radius of 6.
        GlideUtils.loadCornerImage(getContext(), item.getIcon(), agencyLogo, 6);
    }
}
