/*
 * Binds each related-news entry to the recommend_one_item row. convert fills a recycled holder: it
 * hides the close, top and left-close views and sets a white background. It writes a byline and a
 * two-line title, and loads the cover image through GlideUtils.
 */
package com.mitazo.geniedata.ui.webview;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetRelatedNewsResponseBean;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

/**
 * @describe 相关新闻item适配器
 */
public class RelatedNewsAdapter extends CommonBaseAdapter<GetRelatedNewsResponseBean.ListBean> {
    public RelatedNewsAdapter() {
        super(R.layout.recommend_one_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, GetRelatedNewsResponseBean.ListBean listBean) {
        // The byline uses the author, or the source when the author is null or empty. For example,
        // author "", source "Daily" and time "2h" give "Daily   2h". These setters return the
        // holder, so they can be chained.
        holder.setGone(R.id.recommend_close, true)
                .setText(R.id.recommend_type, (TextUtils.isEmpty(listBean.getNewsAuthor()) ? listBean.getNewsSource() : listBean.getNewsAuthor()) + "   " + listBean.getTimeStr())
                .setGone(R.id.recommend_top, true)
                .setBackgroundColor(R.id.one_cl,ContextCompat.getColor(getContext(),R.color.white))
                .setGone(R.id.recommend_close_left,true);

        TextView textView = holder.getView(R.id.recommend_title);
        textView.setText(listBean.getTitle());
        // The line limit and ellipsis are set on every bind. A recycled row therefore always shows
        // at most two lines, ending in "…" when cut.
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        ImageView imageView = holder.getView(R.id.recommend_image);
        GlideUtils.loadImage(getContext(), listBean.getCoverIcon(), imageView);
    }
}
