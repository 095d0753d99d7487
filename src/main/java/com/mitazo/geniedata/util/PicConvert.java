/*
 * Rescales bitmaps toward a 960x640 target, either by fitting each side or by capping the total
 * pixel area. When a new bitmap replaces the source, the source is recycled. Callers must not
 * touch the bitmap they passed in once a different one is returned.
 */
package com.mitazo.geniedata.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.io.IOException;

public class PicConvert {
    private static int baseWidth = 960, baseHeight = 640;
    private static int miniWidth=854, miniHeight=480;
    private static int ratio=60;
    private static final String TAG = "PicConvert";

    public static Bitmap convertSize(Bitmap bmp) throws IOException {
        float width1 = bmp.getWidth();
        float height1 = bmp.getHeight();
        Log.i(TAG, "the source size:" + width1 + "*" + height1);

        float zoomScale = 1;
        float width = width1;
        float heigth = height1;
        // Portrait images compare the short side with 640 and the long side with 960, landscape
        // the other way round; taking the larger scale makes both sides reach their target, e.g.
        // 1000x3000 gives max(0.64, 0.32)=0.64 and 640x1920.
        if (heigth > width) {
            if (width >= baseHeight && heigth >= baseWidth) {
                zoomScale = baseHeight / width;
                if (zoomScale <= baseWidth / heigth)
                    zoomScale = baseWidth / heigth;
            } else if (width < miniHeight && heigth < miniWidth) {
                // Too small on both sides: no bitmap is produced and the source is left
                // unrecycled.
                return null;
            } else {
                // Images between the minimum and the target are scaled up by the same rule, e.g.
                // 500x900 gives max(1.28, 1.07)=1.28 and 640x1152.
                zoomScale = baseHeight / width;
                if (zoomScale <= baseWidth / heigth)
                    zoomScale = baseWidth / heigth;
            }
        } else {
            if (width >= baseWidth && heigth >= baseHeight) {
                zoomScale = baseWidth / width;
                if (zoomScale <= baseHeight / heigth)
                    zoomScale = baseHeight / heigth;
            } else if (width < miniWidth && heigth < miniHeight) {
                return null;
            } else {
                zoomScale = baseWidth / width;
                if (zoomScale <= baseHeight / heigth)
                    zoomScale = baseHeight / heigth;
            }
        }

        Matrix matrix = new Matrix();
        matrix.postScale(zoomScale, zoomScale);

        Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, (int) width,
                (int) heigth, matrix, true);

        // createBitmap may hand back the source itself when no scaling is needed
        if (bitmap != bmp && !bmp.isRecycled()) {
            bmp.recycle();
        }
        return bitmap;
    }

    public static Bitmap convertTotalSize(Bitmap bmp) throws IOException {
        float width1 = bmp.getWidth();
        float height1 = bmp.getHeight();
        Log.i(TAG, "the source size:" + width1 + "*" + height1);

        float zoomScale = 1;
        float width = width1;
        float heigth = height1;

        // Only images above 960*640 = 614400 pixels shrink; the scale is the square root of the
        // area ratio, so 1920x1280 gives sqrt(0.25)=0.5 and 960x640 with the aspect ratio kept.
        if(width*heigth>baseWidth*baseHeight){
            zoomScale= (float) Math.sqrt((baseWidth*baseHeight)/(width*heigth));
            Matrix matrix = new Matrix();
            matrix.postScale(zoomScale, zoomScale);

            Bitmap tmp = Bitmap.createBitmap(bmp, 0, 0, (int) width,
                    (int) heigth, matrix, true);

            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
            bmp=tmp;
        }
        Log.i(TAG, "the source size:" + bmp.getWidth() + "*" + bmp.getHeight());

        return bmp;
    }
}
