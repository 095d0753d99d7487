/*
 * A bottom tab bar built in code. The setters store the titles and the arrays of normal and
 * selected icon resources; init creates one equal-width tab per title, and updateItems restyles
 * every tab from mCurPosition. Clicks go through onItemClick, which either reports a reselection
 * or moves the selection and notifies the listener. Tabs exist only after init, and setCurPosition
 * works before or after it.
 */
package com.mitazo.geniedata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.util.DensityUtils;

/**
 * 首页底部导航栏：setTitle / setDrawableIds / setCurPosition 之后调用 init() 生成各个标签
 */
public class BottomView extends LinearLayout {

    /**
     * Empty arrays by default, so init and updateItems have something to read before the setters
     * run.
     */
    private String[] mTitles = new String[0];
    private int[] mNormalIds = new int[0];
    private int[] mSelectedIds = new int[0];
    /**
     * Index of the selected tab. It is 0 until set, and a value outside the tab range leaves every
     * tab unselected.
     */
    private int mCurPosition;
    private OnBottomClickListener mBottomClickListener;

    public BottomView(Context context) {
        this(context, null);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTitle(String[] titles) {
        mTitles = titles;
    }

    public void setDrawableIds(int[] normalIds, int[] selectedIds) {
        mNormalIds = normalIds;
        mSelectedIds = selectedIds;
    }

    public void setCurPosition(int position) {
        mCurPosition = position;
        // Before init there are no children, so this only stores the position and init applies it
        // later.
        updateItems();
    }

    public void setBottomClickListener(OnBottomClickListener bottomClickListener) {
        mBottomClickListener = bottomClickListener;
    }

    /**
     * 按标题生成标签（图标 + 文字）
     */
    public void init() {
        // Existing tabs are removed so that calling init again rebuilds the tabs instead of adding
        // more.
        removeAllViews();
        for (int i = 0; i < mTitles.length; i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            int padding = DensityUtils.dip2px(getContext(), 5);
            item.setPadding(0, padding, 0, padding);

            // Each tab holds the icon at child 0 and the title at child 1, and updateItems relies
            // on this order.
            ImageView imageView = new ImageView(getContext());
            int size = DensityUtils.dip2px(getContext(), 24);
            item.addView(imageView, new LayoutParams(size, size));

            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setText(mTitles[i]);
            item.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            final int position = i;
            item.setOnClickListener(v -> onItemClick(position));
            // Width 0 with weight 1 splits the bar evenly; four titles give each tab a quarter of
            // the width.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateItems();
    }

    private void onItemClick(int position) {
        // Tapping the current tab changes no styling and only calls onItemReselected.
        if (position == mCurPosition) {
            if (mBottomClickListener != null) {
                mBottomClickListener.onItemReselected(position);
            }
            return;
        }
        int prePosition = mCurPosition;
        mCurPosition = position;
        // Styles are updated before the callbacks, and onItemUnselected with the old index is
        // called before onItemSelected.
        updateItems();
        if (mBottomClickListener != null) {
            mBottomClickListener.onItemUnselected(prePosition);
            mBottomClickListener.onItemSelected(position, prePosition);
        }
    }

    private void updateItems() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout item = (LinearLayout) getChildAt(i);
            ImageView imageView = (ImageView) item.getChildAt(0);
            TextView textView = (TextView) item.getChildAt(1);
            boolean selected = i == mCurPosition;
            int[] ids = selected ? mSelectedIds : mNormalIds;
            // If an icon array is shorter than the titles, the extra tabs keep whatever icon they
            // already had, or none.
            if (i < ids.length) {
                imageView.setImageResource(ids[i]);
            }
            // The selected tab uses theme_color for its text and the others use text_color_3.
            // setSelected lets selector drawables on the tab follow the same state.
            textView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.theme_color : R.color.text_color_3));
            item.setSelected(selected);
        }
    }

    public interface OnBottomClickListener {
        void onItemSelected(int position, int prePosition);

        void onItemUnselected(int position);

        void onItemReselected(int position);
    }
}
