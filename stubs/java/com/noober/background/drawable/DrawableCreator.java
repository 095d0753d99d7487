/*
 * Stand-in for BackgroundLibrary (com.noober.background), which no registry serves (JitPack only):
 * DrawableCreator.Builder builds a GradientDrawable from corners, stroke, solid colour and gradient;
 * with the selected variants (setSelectedSolidColor/setSelectedStrokeColor) it builds a
 * StateListDrawable whose state_selected item uses the selected colours. Written from the app's callers.
 */
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public final class DrawableCreator {

    private DrawableCreator() {
    }

    public static class Builder {
        private float mCornersRadius;
        /** bottomLeft, bottomRight, topLeft, topRight; null = all corners mCornersRadius. */
        private float[] mCorners;
        private float mStrokeWidth;
        private Integer mStrokeColor;
        private Integer mSolidColor;
        private Integer mGradientAngle;
        private int[] mGradientColors;
        private Float mGradientRadius;
        private Integer mSelectedSolidColor;
        private Integer mUnselectedSolidColor;
        private Integer mSelectedStrokeColor;
        private Integer mUnselectedStrokeColor;

        public Builder setCornersRadius(float radius) {
            mCornersRadius = radius;
            mCorners = null;
            return this;
        }

        public Builder setCornersRadius(float bottomLeft, float bottomRight, float topLeft, float topRight) {
            mCorners = new float[]{bottomLeft, bottomRight, topLeft, topRight};
            return this;
        }

        public Builder setStrokeWidth(float width) {
            mStrokeWidth = width;
            return this;
        }

        public Builder setStrokeColor(int color) {
            mStrokeColor = color;
            return this;
        }

        public Builder setSolidColor(int color) {
            mSolidColor = color;
            return this;
        }

        /** Direction of a linear gradient in degrees (0 = left to right, 90 = bottom to top). */
        public Builder setGradientAngle(int angle) {
            mGradientAngle = angle;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            mGradientColors = new int[]{startColor, endColor};
            return this;
        }

        public Builder setGradientRadius(float radius) {
            mGradientRadius = radius;
            return this;
        }

        public Builder setSelectedSolidColor(int selectedColor, int unselectedColor) {
            mSelectedSolidColor = selectedColor;
            mUnselectedSolidColor = unselectedColor;
            return this;
        }

        public Builder setSelectedStrokeColor(int selectedColor, int unselectedColor) {
            mSelectedStrokeColor = selectedColor;
            mUnselectedStrokeColor = unselectedColor;
            return this;
        }

        public Drawable build() {
            if (mSelectedSolidColor == null && mSelectedStrokeColor == null) {
                return create(mSolidColor, mStrokeColor);
            }
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_selected}, create(
                    mSelectedSolidColor != null ? mSelectedSolidColor : mSolidColor,
                    mSelectedStrokeColor != null ? mSelectedStrokeColor : mStrokeColor));
            states.addState(new int[]{}, create(
                    mSelectedSolidColor != null ? mUnselectedSolidColor : mSolidColor,
                    mSelectedStrokeColor != null ? mUnselectedStrokeColor : mStrokeColor));
            return states;
        }

        private GradientDrawable create(Integer solidColor, Integer strokeColor) {
            GradientDrawable drawable = new GradientDrawable();
            // Always a rectangle: unlike the library's Builder, this stub has no setShape.
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (mCorners != null) {
                float bl = mCorners[0];
                float br = mCorners[1];
                float tl = mCorners[2];
                float tr = mCorners[3];
                // top-left, top-right, bottom-right, bottom-left (x and y radius each)
                drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
            } else if (mCornersRadius > 0) {
                drawable.setCornerRadius(mCornersRadius);
            }
            if (mGradientColors != null) {
                drawable.setColors(mGradientColors);
                drawable.setOrientation(orientation(mGradientAngle == null ? 0 : mGradientAngle));
                // The gradient stays linear, since this stub has no gradient type. Android applies
                // the radius only to radial gradients, so here it has no visible effect.
                if (mGradientRadius != null) {
                    drawable.setGradientRadius(mGradientRadius);
                }
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (mStrokeWidth > 0 && strokeColor != null) {
                drawable.setStroke((int) mStrokeWidth, strokeColor);
            }
            return drawable;
        }

        private static GradientDrawable.Orientation orientation(int angle) {
            switch (((angle % 360) + 360) % 360) {
                case 45:
                    return GradientDrawable.Orientation.BL_TR;
                case 90:
                    return GradientDrawable.Orientation.BOTTOM_TOP;
                case 135:
                    return GradientDrawable.Orientation.BR_TL;
                case 180:
                    return GradientDrawable.Orientation.RIGHT_LEFT;
                case 225:
                    return GradientDrawable.Orientation.TR_BL;
                case 270:
                    return GradientDrawable.Orientation.TOP_BOTTOM;
                case 315:
                    return GradientDrawable.Orientation.TL_BR;
                default:
                    return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }
}
