/*
 * ImageView shown as a circle: the image is drawn normally into an offscreen layer, then
 * everything outside the largest centered circle is erased. The circle is rebuilt whenever the
 * view's size changes.
 */
package com.mitazo.geniedata.view.roundimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形 ImageView：按 scaleType 正常绘制图片后，把圆形以外的部分擦除
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * CLEAR mode makes every pixel this paint touches fully transparent.
     */
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mOutsidePath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mOutsidePath.reset();
        // The circle's diameter is the smaller side, so a non-square view gets a centered circle.
        mOutsidePath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // Inverse fill makes the path cover everything outside the circle, which is the area to
        // erase.
        mOutsidePath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero-sized layer cannot be created, so nothing is drawn until the view has a size.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The offscreen layer limits the clearing to this view's own pixels; without it, CLEAR
        // would also erase what lies beneath on the canvas.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawPath(mOutsidePath, mClearPaint);
        // Restoring the layer composites the circular result onto the real canvas.
        canvas.restoreToCount(save);
    }
}
