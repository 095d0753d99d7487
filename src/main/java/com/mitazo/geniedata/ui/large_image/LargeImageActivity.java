/*
 * Shows a long screenshot saved at the intent's filePath and shares it to a WeChat chat or
 * timeline. initView reads the filePath and thumbData extras. initData decodes the file into
 * mBitmap and displays it. Both share buttons wrap that bitmap and the thumbnail into one
 * WXMediaMessage. mBitmap is the shared state: share refuses while it is null, and onDestroy
 * recycles it.
 */
package com.mitazo.geniedata.ui.large_image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;
import com.mitazo.geniedata.wxapi.utils.WeChatUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;

/**
 * 详情页长截图预览与分享到微信
 * extras: "filePath" 已保存的长图路径，"thumbData" 不超过 32KB 的缩略图
 */
public class LargeImageActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleView;
    @BindView(R.id.large_image_view)
    ImageView imageView;

    private String filePath;
    private byte[] thumbData;
    /**
     * Owned by this activity; stays null when the file is missing or cannot be decoded.
     */
    private Bitmap mBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_large_image;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("分享长图");
        filePath = getIntent().getStringExtra("filePath");
        thumbData = getIntent().getByteArrayExtra("thumbData");
    }

    @Override
    protected void initData() {
        // An empty path or a missing file stops here and leaves mBitmap null, so both share
        // buttons later show the same failure toast.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            Toast.makeText(this, "图片生成失败", Toast.LENGTH_SHORT).show();
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 长图较大，用 RGB_565 减半内存
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // decodeFile returns null for a file it cannot decode, and share then treats it like a
        // missing image.
        mBitmap = BitmapFactory.decodeFile(filePath, options);
        imageView.setImageBitmap(mBitmap);
    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.large_image_wechat)
    void onWeChatClick() {
        share(SendMessageToWX.Req.WXSceneSession);
    }

    @OnClick(R.id.large_image_timeline)
    void onTimeLineClick() {
        share(SendMessageToWX.Req.WXSceneTimeline);
    }

    private void share(int scene) {
        if (mBitmap == null) {
            Toast.makeText(this, "图片生成失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // 以图片数据分享（长图在应用私有目录，微信读不到文件路径）
        WXImageObject imageObject = new WXImageObject(mBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // Passed through unchanged; null when the extra was not supplied.
        msg.thumbData = thumbData;
        WeChatUtils.getWechatUtils().shareToWechat(this, msg, scene);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is detached before recycling so the view never draws a recycled bitmap.
        imageView.setImageBitmap(null);
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
