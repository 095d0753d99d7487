/*
 * Opens the app's screens. Each method builds an Intent for one target activity, puts the values
 * that activity reads under fixed extra keys, and hands it to start. start adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. toDetail maps an object type code to
 * the product, agency, person or news opener. Image preview goes through PictureSelector instead
 * of an Intent.
 */
package com.mitazo.geniedata.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitazo.geniedata.data.bean.request.SendMsgBodyRequestBean;
import com.mitazo.geniedata.ui.agency_detail.AgencyDetailActivity;
import com.mitazo.geniedata.ui.customer_service.CustomerServiceActivity;
import com.mitazo.geniedata.ui.pdf.PdfActivity;
import com.mitazo.geniedata.ui.person_detail.PersonDetailActivity;
import com.mitazo.geniedata.ui.product_detail.ProductDetailActivity;
import com.mitazo.geniedata.ui.search.SearchActivity;
import com.mitazo.geniedata.ui.webview.WebViewActivity;
import com.mitazo.geniedata.util.glide.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页跳转工具：产品、机构、人物、新闻/网页、PDF、在线客服、搜索、图片预览
 */
public class DetailUtils {

    private DetailUtils() {
    }

    /**
     * 产品详情
     */
    public static void toProductDetail(Context context, String ticket) {
        // ProductDetailActivity reads this extra under the same "product_ticket" key, so renaming
        // the key on one side breaks the other.
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("product_ticket", ticket);
        start(context, intent);
    }

    /**
     * 机构详情
     */
    public static void toAgencyDetail(Context context, String ticket) {
        Intent intent = new Intent(context, AgencyDetailActivity.class);
        intent.putExtra("agency_ticket", ticket);
        start(context, intent);
    }

    /**
     * 人物详情
     */
    public static void toPersonDetail(Context context, String ticket) {
        Intent intent = new Intent(context, PersonDetailActivity.class);
        intent.putExtra("person_ticket", ticket);
        start(context, intent);
    }

    /**
     * 按对象类型跳转详情：1 产品，2 机构，3 人物，4 文章
     */
    public static void toDetail(Context context, String objectType, String ticket) {
        // A null type, or any code other than "1" to "4", opens nothing.
        if (objectType == null) {
            return;
        }
        switch (objectType) {
            case "1":
                toProductDetail(context, ticket);
                break;
            case "2":
                toAgencyDetail(context, ticket);
                break;
            case "3":
                toPersonDetail(context, ticket);
                break;
            case "4":
                toNewsDetail(context, ticket);
                break;
            default:
                break;
        }
    }

    /**
     * 新闻详情；articleId 为文章 id 或网页地址（WebViewFragment 按是否含 http/.cn/.com 区分）
     */
    public static void toNewsDetail(Context context, String articleId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("news_article_id", articleId);
        start(context, intent);
    }

    /**
     * 新闻详情（列表项带投融资标记 invest_sign）；详情页不读取该标记，打开方式与普通新闻相同
     */
    public static void toNewsDetail(Context context, String articleId, String investSign) {
        // investSign is dropped, so both overloads start the same screen.
        toNewsDetail(context, articleId);
    }

    /**
     * 报告 PDF
     */
    public static void toPdfDetail(Context context, String url, String title) {
        Intent intent = new Intent(context, PdfActivity.class);
        intent.putExtra("pdf_url", url);
        intent.putExtra("pdf_name", title);
        start(context, intent);
    }

    /**
     * 在线客服；bean 不为空时进入后自动发送该产品/机构/人物卡片
     */
    public static void toCustomService(Context context, SendMsgBodyRequestBean bean) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.putExtra("custom_request", bean);
        start(context, intent);
    }

    /**
     * 搜索页，recommend 为搜索框的推荐词
     */
    public static void toSearchActivity(Context context, String recommend) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("search_recommend", recommend);
        start(context, intent);
    }

    /**
     * 图片预览：从 index 开始浏览 urls（网络地址或本地路径）
     */
    public static void toPreviewDetail(Context context, List<String> urls, int index) {
        ArrayList<LocalMedia> medias = new ArrayList<>();
        // Every entry is wrapped with generateHttpAsLocalMedia, whether it is a URL or a local
        // path. index is the position in urls where the preview starts, with 0 being the first.
        for (String url : urls) {
            medias.add(LocalMedia.generateHttpAsLocalMedia(url));
        }
        PictureSelector.create(context)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .startActivityPreview(index, false, medias);
    }

    /**
     * 用系统浏览器打开网页
     */
    public static void openWeb(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
