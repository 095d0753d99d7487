/*
 * Draws up to four drawables as circles packed inside the largest centered square that fits within
 * the padding. Drawables are added one at a time; each add redraws the view. onDraw picks each
 * circle's origin and diameter from the count, and drawCircle clips to that circle and
 * center-crops the drawable into it.
 */
package com.mitazo.geniedata.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mitazo.geniedata.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合头像：把多张图片（最多 4 张）以圆形排在一个方块里（1 张铺满；2 张左右；3 张上一下二；4 张田字格）
 */
public class CompositionAvatarView extends View {

    /**
     * Cap on stored drawables; addDrawable ignores anything past the fourth.
     */
    private static final int MAX_COUNT = 4;
    /**
     * Drawn in insertion order, so the first one added fills the top or left slot.
     */
    private final List<Drawable> mDrawables = new ArrayList<>();
    /**
     * Reused for every circle to avoid allocating a Path on each draw.
     */
    private final Path mClipPath = new Path();

    public CompositionAvatarView(Context context) {
        this(context, null);
    }

    public CompositionAvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时默认 40dp 见方（另加内边距）
        int defaultSize = DensityUtils.dip2px(getContext(), 40);
        // resolveSize keeps an exact size from the parent and caps the default at any AT_MOST
        // limit.
        int width = resolveSize(defaultSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void addDrawable(Drawable drawable) {
        // Null drawables and those past the cap are dropped without error.
        if (drawable == null || mDrawables.size() >= MAX_COUNT) {
            return;
        }
        mDrawables.add(drawable);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mDrawables.size();
        if (count == 0) {
            return;
        }
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The square side is the smaller content dimension; the square is then centered along the
        // longer axis.
        float size = Math.min(contentWidth, contentHeight);
        // A zero or negative side means the padding leaves no room, so nothing is drawn.
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (contentWidth - size) / 2f;
        float top = getPaddingTop() + (contentHeight - size) / 2f;
        float half = size / 2f;
        for (int i = 0; i < count; i++) {
            float x;
            float y;
            float d;
            if (count == 1) {
                x = left;
                y = top;
                d = size;
            } else if (count == 2) {
                // Two circles sit side by side at half size, shifted down a quarter of the square
                // so the pair is vertically centered: with size 100, circles at (0,25) and
                // (50,25), diameter 50.
                x = left + i * half;
                y = top + half / 2f;
                d = half;
            } else if (count == 3) {
                // Three circles: the first is centered on the top row and the other two fill the
                // bottom row; with size 100 they start at (25,0), (0,50) and (50,50).
                x = i == 0 ? left + half / 2f : left + (i - 1) * half;
                y = i == 0 ? top : top + half;
                d = half;
            } else {
                // Four circles form a 2x2 grid: column from i % 2 and row from i / 2.
                x = left + (i % 2) * half;
                y = top + (i / 2) * half;
                d = half;
            }
            drawCircle(canvas, mDrawables.get(i), x, y, d);
        }
    }

    private void drawCircle(Canvas canvas, Drawable drawable, float x, float y, float d) {
        // The save/restore pair keeps each circle's clip from affecting the next circle or later
        // drawing.
        canvas.save();
        mClipPath.reset();
        mClipPath.addCircle(x + d / 2f, y + d / 2f, d / 2f, Path.Direction.CW);
        canvas.clipPath(mClipPath);
        // 居中裁剪
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Center-crop scale: the larger of the two ratios makes the image cover the circle; a
        // 200x100 drawable into d = 50 gets scale 0.5, becomes 100x50, and is offset 25 px left so
        // the middle shows.
        float scale = width > 0 && height > 0 ? Math.max(d / width, d / height) : 1f;
        // A drawable with no intrinsic size, such as a plain color, is stretched to the circle's
        // bounding square.
        float drawWidth = width > 0 ? width * scale : d;
        float drawHeight = height > 0 ? height * scale : d;
        int l = Math.round(x + (d - drawWidth) / 2f);
        int t = Math.round(y + (d - drawHeight) / 2f);
        drawable.setBounds(l, t, Math.round(l + drawWidth), Math.round(t + drawHeight));
        drawable.draw(canvas);
        canvas.restore();
    }
}
