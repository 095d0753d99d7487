/*
 * Receives calls from a web page's JavaScript and turns them into native navigation or a popup.
 * Each entry point parses its JSON string with GsonUtils; preview and article calls go straight to
 * DetailUtils, while objectClickEvent either opens a field detail screen for tags or builds a
 * bubble dialog at the clicked spot. The parsed WebContractBean and the popup's logo view are kept
 * in fields so mHandler can load the icon after the dialog is filled in. The constructor supplies
 * the context for navigation and the scroll view used to position and post the popup.
 */
package com.mitazo.geniedata.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.ArticleBean;
import com.mitazo.geniedata.data.bean.response.WebUrlBean;
import com.mitazo.geniedata.ui.field_detail.FieldDetailActivity;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GlideUtils;
import com.mitazo.geniedata.util.GsonUtils;
import com.mitazo.geniedata.view.bubble.Auto;
import com.mitazo.geniedata.view.bubble.BubbleDialog;
import com.mitazo.geniedata.view.bubble.BubbleLayout;
import com.noober.background.drawable.DrawableCreator;

public class MyJavascriptInterface {

    /**
     * Last bean parsed by objectClickEvent, read again later by the popup's click listener and by
     * mHandler.
     */
    private WebContractBean bean;
    private Context context;
    private ImageView logoView;
    private NestedScrollView SV;

    @JavascriptInterface
    public void sendValueFromHtmlToOCWithValue(String jsonArticleRecord){
        Log.d("tmlToOCWithVal",jsonArticleRecord);
        WebUrlBean bean = GsonUtils.jsonToBean(jsonArticleRecord, WebUrlBean.class);
        // Opens a preview of the sent list, starting at the given index.
        DetailUtils.toPreviewDetail(context,bean.getList(),bean.getIndex());
    }

    @JavascriptInterface
    public void articleObjectClickEvent(String jsonArticleRecord){
        Log.d("articleObjectClickEvent",jsonArticleRecord);
        ArticleBean bean = GsonUtils.jsonToBean(jsonArticleRecord, ArticleBean.class);
        // Only the link and article types navigate; any other type is ignored.
        switch (bean.getType()){
            case "link":
                DetailUtils.toNewsDetail(context,bean.getHref());
                break;
            case "article":
                DetailUtils.toNewsDetail(context,bean.getArticleId());
                break;
        }
    }

    @JavascriptInterface
    public void objectClickEvent(String jsonArticleRecord){
        Log.d("MyJavascriptInterface",jsonArticleRecord);
        bean = GsonUtils.jsonToBean(jsonArticleRecord, WebContractBean.class);

        // Tag objects open FieldDetailActivity directly, with is_to_main false, and show no popup.
        if (TextUtils.equals(bean.getType(),"tag")){
            Intent intent = new Intent(context, FieldDetailActivity.class);
            intent.putExtra("is_to_main", false);
            intent.putExtra("field_tag", bean.getName());
            context.startActivity(intent);
        }else {
            // JavaScript interface methods run off the main thread, so view inflation and the
            // dialog are posted to the scroll view's UI thread.
            SV.post(() -> {
            //填充气泡视图
            View view = LayoutInflater.from(context).inflate(R.layout.web_contract_view, null);
            BubbleLayout bubbleLayout = (BubbleLayout) (LayoutInflater.from(context)).inflate(R.layout.web_bubble_layout, null);
            BubbleDialog bubbleDialog = new BubbleDialog(context)
                    .setBubbleContentView(view)
                    .setRelativeOffset(10)
                    .setBubbleLayout(bubbleLayout)
                    .setClickedPosition(DensityUtils.dip2px(context,bean.getX()),
                            DensityUtils.dip2px(context,bean.getY()+44) - SV.getScrollY() + DensityUtils.getStatusBarHeight(context));
            BubbleDialog show = bubbleDialog.setLayout(-1, -2, DensityUtils.dip2px(context, 13))
                    .setThroughEvent(false, true)
                    .autoPosition(Auto.AROUND);

            //上面
            logoView = view.findViewById(R.id.product_logo);
            TextView titleView = view.findViewById(R.id.product_title);
            TextView tagView = view.findViewById(R.id.product_tag);
            ImageView closeView = view.findViewById(R.id.product_close);
            //下面
            TextView contentView = view.findViewById(R.id.product_content);
            TextView descView = view.findViewById(R.id.product_desc);
            TextView bottomView = view.findViewById(R.id.product_bottom);
            //设置
            titleView.setText(bean.getName());
            // Person logos get a 40 dp corner radius and a circular icon load; org and item logos
            // get 6 dp corners. Other types leave the logo unstyled. Without an icon URL, the
            // default icon is set at once.
            switch (bean.getType()) {
                case "person":
                    Drawable drawable = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtils.dip2px(context, 40))
                            .setStrokeWidth(DensityUtils.dip2px(context, 0.5f))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_e))
                            .build();
                    logoView.setBackground(drawable);
                    if (TextUtils.isEmpty(bean.getIcon())){
                        logoView.setImageResource(R.mipmap.default_icon);
                    }else {
                        // Message 1 asks mHandler for a circular load; message 0 below asks for a
                        // corner load.
                        mHandler.sendEmptyMessage(1);
                    }
                    break;
                case "org":
                case "item":
                    Drawable drawable2 = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtils.dip2px(context, 6))
                            .setStrokeWidth(DensityUtils.dip2px(context, 0.5f))
                            .setStrokeColor(ContextCompat.getColor(context, R.color.color_e))
                            .build();
                    logoView.setBackground(drawable2);
                    if (TextUtils.isEmpty(bean.getIcon())){
                        logoView.setImageResource(R.mipmap.default_icon);
                    }else {
                        mHandler.sendEmptyMessage(0);
                    }
                    break;
            }
            view.setOnClickListener(v -> {
                // Tapping the popup body opens the person, agency or product detail that matches
                // the bean's type; other types do nothing.
                switch (bean.getType()) {
                    case "person":
                        DetailUtils.toPersonDetail(context,bean.getTicket());
                        break;
                    case "org":
                        DetailUtils.toAgencyDetail(context,bean.getTicket());
                        break;
                    case "item":
                        DetailUtils.toProductDetail(context,bean.getTicket());
                        break;
                }
            });
            tagView.setText(bean.getSub());
            // The tag line is hidden when there is no sub text.
            tagView.setVisibility(TextUtils.isEmpty(bean.getSub())? View.GONE: View.VISIBLE);
            closeView.setOnClickListener(v -> show.dismiss());
            contentView.setText(bean.getBus());
            descView.setText(bean.getDesc());
            show.show();
            });
        }
    }

    /**
     * Loads the logo image when a message arrives. It reads the bean and logoView fields as they
     * stand at that moment, not values carried in the message: 0 loads with corner radius 6 and 1
     * loads a circle.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    GlideUtils.loadCornerImage(context,bean.getIcon(),logoView,6);
                    break;
                case 1:
                    GlideUtils.loadCircleImage(context,bean.getIcon(),logoView);
                    break;
            }
        }
    };

    public MyJavascriptInterface(Context context,NestedScrollView SV ){
        this.context = context;
        this.SV = SV;
    }

}
