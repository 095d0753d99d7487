/*
 * Shows a row of four sort tabs plus a filter button, inflated from the sort_view layout, and
 * reports which sort the user picked. initView binds the views and starts with tab one selected.
 * setList fills the tab titles. onClick clears every tab, highlights the clicked one, flips its
 * up/down state, stores the result in type and passes it to the OnSortClick listener. The listener
 * must be set with setSortClick before the first click on a tab or the filter.
 */
package com.mitazo.geniedata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.mitazo.geniedata.R;

import java.util.List;

public class SortView extends LinearLayout implements View.OnClickListener {

    private ConstraintLayout sortOne;
    private ETextView sortOneTv;
    private View sortOneBottom;
    private ImageView sortOneIv;
    private ConstraintLayout sortTwo;
    private ETextView sortTwoTv;
    private View sortTwoBottom;
    private ImageView sortTwoIv;
    private ConstraintLayout sortThree;
    private ETextView sortThreeTv;
    private View sortThreeBottom;
    private ImageView sortThreeIv;
    private ConstraintLayout sortFour;
    private ETextView sortFourTv;
    private View sortFourBottom;
    private ImageView sortFourIv;

    private LinearLayout sortFilter;
    private ETextView sortFilterTv;
    private ImageView sortFilterIv;

    private OnSortClick mSortClick;
    /**
     * Sort code sent to the listener: 0 for tab one, 1 or 2 for tab two, 3 or 4 for tab three, 5
     * or 6 for tab four. In each pair, the odd value means the up icon and the even value the down
     * icon.
     */
    private int type = 0;

    public SortView(Context context) {
        super(context);
        initView();
    }

    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SortView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void setSortClick(OnSortClick sortClick) {
        mSortClick = sortClick;
    }

    /**
     * Only restyles the filter button, by swapping its icon and text colour; it does not touch the
     * sort tabs or type.
     */
    public void updateFilter(boolean selected) {
        sortFilterIv.setImageResource(selected ? R.mipmap.sort_filter_selected : R.mipmap.sort_filter_default);
        sortFilterTv.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.text_tag_color : R.color.text_color_8));
    }

    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.sort_view, this);
        sortOne = root.findViewById(R.id.sort_one);
        sortOneTv = root.findViewById(R.id.sort_one_title);
        sortOneBottom = root.findViewById(R.id.sort_one_bottom);
        sortOneIv = root.findViewById(R.id.sort_one_iv);
        sortOne.setOnClickListener(this);

        sortTwo = root.findViewById(R.id.sort_two);
        sortTwoTv = root.findViewById(R.id.sort_two_title);
        sortTwoBottom = root.findViewById(R.id.sort_two_bottom);
        sortTwoIv = root.findViewById(R.id.sort_two_iv);
        sortTwo.setOnClickListener(this);

        sortThree = root.findViewById(R.id.sort_three);
        sortThreeTv = root.findViewById(R.id.sort_three_title);
        sortThreeBottom = root.findViewById(R.id.sort_three_bottom);
        sortThreeIv = root.findViewById(R.id.sort_three_iv);
        sortThree.setOnClickListener(this);

        sortFour = root.findViewById(R.id.sort_four);
        sortFourTv = root.findViewById(R.id.sort_four_title);
        sortFourBottom = root.findViewById(R.id.sort_four_bottom);
        sortFourIv = root.findViewById(R.id.sort_four_iv);
        sortFour.setOnClickListener(this);

        sortFilter = root.findViewById(R.id.sort_filter);
        sortFilterTv = root.findViewById(R.id.sort_filter_tv);
        sortFilterIv = root.findViewById(R.id.sort_filter_iv);
        // Filter clicks go straight to the listener and leave the tab highlight and type
        // unchanged.
        sortFilter.setOnClickListener(v->mSortClick.onFilterClick());




        // Initial look matches type 0: only tab one is underlined and bold.
        sortOneBottom.setVisibility(VISIBLE);
        sortTwoBottom.setVisibility(INVISIBLE);
        sortThreeBottom.setVisibility(INVISIBLE);
        sortFourBottom.setVisibility(INVISIBLE);

        // Tab one has no direction icon, because its code has no up/down pair.
        sortOneIv.setVisibility(GONE);
        sortOneTv.setBold(true);
    }

    public void setList(List<String> list) {
        // The cases fall through, so a size of 3 sets tabs three, two and one, and tab four keeps
        // its layout visibility. Sizes 0 or above 4 match no case and change nothing.
        switch (list.size()) {
            case 4:
                sortFour.setVisibility(VISIBLE);
                sortFourTv.setText(list.get(3));
            case 3:
                sortThree.setVisibility(VISIBLE);
                sortThreeTv.setText(list.get(2));
            case 2:
                sortTwo.setVisibility(VISIBLE);
                sortTwoTv.setText(list.get(1));
            case 1:
                sortOne.setVisibility(VISIBLE);
                sortOneTv.setText(list.get(0));
        }
    }

    /**
     * Handles clicks on the four tabs only, since initView registers this listener on those four
     * views alone.
     */
    @Override
    public void onClick(View v) {
        sortOneBottom.setVisibility(INVISIBLE);
        sortTwoBottom.setVisibility(INVISIBLE);
        sortThreeBottom.setVisibility(INVISIBLE);
        sortFourBottom.setVisibility(INVISIBLE);
        sortOneTv.setBold(false);
        sortTwoTv.setBold(false);
        sortThreeTv.setBold(false);
        sortFourTv.setBold(false);
        // Tab one's icon is hidden, so only the other three icons are reset to the neutral image.
        sortTwoIv.setImageResource(R.mipmap.sort_default);
        sortThreeIv.setImageResource(R.mipmap.sort_default);
        sortFourIv.setImageResource(R.mipmap.sort_default);
        switch (v.getId()) {
            case R.id.sort_one:
                sortOneBottom.setVisibility(VISIBLE);
                sortOneTv.setBold(true);
                type = 0;
                break;
            case R.id.sort_two:
                sortTwoBottom.setVisibility(VISIBLE);
                sortTwoTv.setBold(true);
                // A second click on the same tab turns up into down. From type 0, clicks on tab
                // two give 1, then 2, then 1 again. Leaving for another tab and coming back starts
                // at 1 again, because type no longer equals 1.
                if (type == 1) {
                    sortTwoIv.setImageResource(R.mipmap.sort_down);

                    type = 2;
                } else {
                    sortTwoIv.setImageResource(R.mipmap.sort_up);

                    type = 1;
                }
                break;
            case R.id.sort_three:
                sortThreeBottom.setVisibility(VISIBLE);
                sortThreeTv.setBold(true);
                // Same toggle as tab two, using codes 3 and 4.
                if (type == 3) {
                    sortThreeIv.setImageResource(R.mipmap.sort_down);

                    type = 4;
                } else {
                    sortThreeIv.setImageResource(R.mipmap.sort_up);
                    type = 3;
                }
                break;
            case R.id.sort_four:
                sortFourBottom.setVisibility(VISIBLE);
                sortFourTv.setBold(true);
                // Same toggle, using codes 5 and 6.
                if (type == 5) {

                    sortFourIv.setImageResource(R.mipmap.sort_down);
                    type = 6;
                } else {
                    sortFourIv.setImageResource(R.mipmap.sort_up);
                    type = 5;
                }
                break;
            default:
                break;
        }
        // Reports the updated code after every tab click, including repeat clicks on tab one,
        // which send 0 again.
        mSortClick.onSortClick(type);
    }

    /**
     * Receiver for sort codes as defined on type, and for presses of the filter button.
     */
    public interface OnSortClick {
        void onSortClick(int type);
        void onFilterClick();
    }
}
