/*
 * Builds a right-edge filter panel as an overlay on the activity's content view, with one
 * three-column staggered list per FilterTitleBean, each headed by its title. Item taps change the
 * selection flags on the beans in place, so the array handed to OnFilterViewListener on confirm is
 * the same array passed to the constructor. Reset rewrites those flags and rebuilds every list.
 * show() attaches the overlay and slides the panel in from its own width, while dismiss() slides
 * it out and detaches it when the animation ends. The context must be an AppCompatActivity,
 * because initViews casts it to reach the window.
 */
package com.mitazo.geniedata.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.ui.library_filter.FilterAdapter;

public class NewFilterView {

    /**
     * Layout for the panel container; initViews sets its gravity to END so the panel hugs the
     * trailing edge while filling the height.
     */
    private final FrameLayout.LayoutParams params;
    private Context context;
    private ViewGroup rootView;
    private ViewGroup decorView;
    private ViewGroup contentContainer;
    /**
     * Full-screen, centered layout applied to the overlay root before it is added to the content
     * view.
     */
    FrameLayout.LayoutParams rootParam;
    private LinearLayout contentView;
    private FilterTitleBean[] mFilterTitleBeans;
    private OnFilterViewListener onFilterViewListener;
    /**
     * Starts true so dismiss() does nothing until show() has run; it is set back to true only when
     * the close animation ends.
     */
    private boolean isDismissing = true; // 是否已关闭
    private ObjectAnimator openAnimator;
    private ObjectAnimator closeAnimator;
    private int rows;
    private boolean isRadio;

    public NewFilterView(Context context) {
        this.params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.rootParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        this.context = context;
    }

    /**
     * Same as the four-argument constructor with isRadio false.
     */
    public NewFilterView(Context context,  int rows, FilterTitleBean... data) {
        this(context, rows, false, data);
    }

    /**
     * Stores the sections and then builds the whole view tree at once, so the data must be set
     * before initViews runs.
     */
    public NewFilterView(Context context, int rows, boolean isRadio, FilterTitleBean... data) {
        this(context);
        this.rows = rows;
        mFilterTitleBeans = data;
        this.isRadio = isRadio;

        initViews();
    }

    public void setOnFilterViewListener(OnFilterViewListener onFilterViewListener) {
        this.onFilterViewListener = onFilterViewListener;
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The overlay's parent is the activity's content frame; a non-activity context throws
        // ClassCastException here.
        decorView = (ViewGroup) ((AppCompatActivity) context).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        // Inflated without attaching so that show() controls when it enters the hierarchy.
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_filter_view, decorView, false);
        rootView.setLayoutParams(rootParam);
        contentContainer = rootView.findViewById(R.id.content_container);
        params.gravity = Gravity.END;
        contentContainer.setLayoutParams(params);
        // Inflating with a parent attaches the content and returns that parent, so the lookups
        // below search the whole container.
        View contentViewz = inflater.inflate(R.layout.layout_new_filter_content_view, contentContainer);

        // Tapping the panel background confirms, the same as the sure button.
        contentViewz.findViewById(R.id.filter_root).setOnClickListener(v -> clickSure());
        contentView = contentViewz.findViewById(R.id.filter_content);

        // One list per section, in array order.
        for (FilterTitleBean filterTitleBean : mFilterTitleBeans) {
            contentView.addView(createFilterView(filterTitleBean));
        }

        contentViewz.findViewById(R.id.filter_content_cancel).setOnClickListener(v -> clickReset());
        contentViewz.findViewById(R.id.filter_content_sure).setOnClickListener(v -> clickSure());
    }

    private View createFilterView(FilterTitleBean filterTitleBean) {

        //-------------------------------
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));


        // The 9 matches the item count above which the expand toggle is shown.
        FilterAdapter filterAdapter = new FilterAdapter(9);
        filterAdapter.setNewInstance(filterTitleBean.getFilterBeans());
        //拿到标题
        View headerView = getHeaderView(filterTitleBean.getTitle());

        LinearLayout childAllLayout = headerView.findViewById(R.id.filter_header_all);
        TextView childMore = headerView.findViewById(R.id.filter_header_all_tv);
        ImageView childMoreImage = headerView.findViewById(R.id.filter_header_all_iv);
        filterAdapter.setHeaderView(headerView);
        // With showAll set, the toggle appears only for more than nine items: twelve items show it
        // and nine hide it. Without showAll the toggle is hidden and the adapter is switched to
        // show every item at once.
        if (filterTitleBean.isShowAll()) {
            if (filterTitleBean.getFilterBeans().size() > 9) {
                childAllLayout.setVisibility(View.VISIBLE);
            } else {
                childAllLayout.setVisibility(View.GONE);
            }

        } else {
            childAllLayout.setVisibility(View.GONE);
            filterAdapter.showAllView();
        }

        // Each tap calls showAllView, then reads getShowAllView to set the label and arrow to
        // match the adapter's current state.
        childAllLayout.setOnClickListener(v -> {
            filterAdapter.showAllView();

            updateFilterArrow(filterAdapter.getShowAllView(), childMore, childMoreImage);
        });

        //-------------------------------
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Index of the item named "全部", or -1 when the section has none; that item acts as the
            // catch-all choice.
            int indexQb = -1;
            for (int i = 0; i < filterTitleBean.getFilterBeans().size(); i++) {
                if (TextUtils.equals(filterTitleBean.getFilterBeans().get(i).getName(), "全部")) {
                    indexQb = i;
                    break;
                }
            }

            // Any tap clears the section's free-form value.
            filterTitleBean.setOtherValue(null);
            // Single choice: the tapped item flips and every other index is cleared; unselecting
            // the tapped item also marks "全部" when it exists.
            if (filterTitleBean.isSingleChoose()) {
                for (int j = 0; j < filterTitleBean.getFilterBeans().size(); j++) {
                    if (position == j) {
                        if (filterAdapter.getItem(position).isSelected()) {
                            filterAdapter.getItem(position).setIsSelected(false);

                            if (indexQb != -1) {
                                filterAdapter.getItem(indexQb).setIsSelected(true);
                            }
                        } else {
                            filterAdapter.getItem(position).setIsSelected(true);
                        }
                    } else {
                        filterTitleBean.getFilterBeans().get(j).setIsSelected(false);
                    }
                }
            } else {
                // Multiple choice: picking "全部" clears everything else and selects only that item.
                if (TextUtils.equals(filterAdapter.getItem(position).getName(), "全部")) {
                    for (int j = 0; j < filterTitleBean.getFilterBeans().size(); j++) {
                        filterTitleBean.getFilterBeans().get(j).setIsSelected(false);
                    }
                    filterAdapter.getItem(position).setIsSelected(true);
                } else {
                    // Picking a normal item first clears "全部", then toggles the item.
                    if (indexQb != -1) {
                        filterAdapter.getItem(indexQb).setIsSelected(false);
                    }
                    filterAdapter.getItem(position).setIsSelected(!filterAdapter.getItem(position).isSelected());

                    // If that toggle left nothing selected, "全部" is selected again. With [全部, A,
                    // B] and only A on, tapping A turns A off and "全部" back on.
                    boolean isClick = false;
                    for (int j = 0; j < filterTitleBean.getFilterBeans().size(); j++) {
                        if (filterTitleBean.getFilterBeans().get(j).isSelected()) {
                            isClick = true;
                            break;
                        }
                    }

                    if (!isClick && indexQb != -1) {
                        filterAdapter.getItem(indexQb).setIsSelected(true);
                    }
                }
            }


            // The flags were changed on the beans directly, so the whole list is redrawn.
            filterAdapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(filterAdapter);

        return recyclerView;
    }

    /**
     * 点击了确定按钮
     */
    private void clickSure() {
        // Passes the array with its mutated flags, then closes the panel.
        if (onFilterViewListener != null) onFilterViewListener.onFilterView(mFilterTitleBeans);
        dismiss();
    }

    /**
     * 重制
     */
    private void clickReset() {
        //-------------------------------
        contentView.removeAllViews();
        for (FilterTitleBean filterTitleBean : mFilterTitleBeans) {

            // In each section only the item named "全部" ends selected; a section without one ends
            // with nothing selected.
            for (int i = 0; i < filterTitleBean.getFilterBeans().size(); i++) {
                if (TextUtils.equals(filterTitleBean.getFilterBeans().get(i).getName(), "全部")) {
                    filterTitleBean.getFilterBeans().get(i).setIsSelected(true);
                } else {
                    filterTitleBean.getFilterBeans().get(i).setIsSelected(false);
                }
            }
            //----------------------------------------------------------------
            contentView.addView(createFilterView(filterTitleBean));
        }
    }

    /**
     * 请求Header头布局
     */
    private View getHeaderView(String name) {
        // Inflated with no parent, so the layout root's layout params are not applied; the adapter
        // places the view as a header.
        @SuppressLint("InflateParams") View headerView = LayoutInflater.from(context).inflate(R.layout.filter_item_header, null);
        TextView textView = headerView.findViewById(R.id.filter_header_tv);
        textView.setText(name);
        return headerView;
    }

    private void updateFilterArrow(boolean bool, TextView childMore, ImageView childMoreImage) {
        // true means the section is expanded and shows "收起" with an up arrow; false shows "全部"
        // with a down arrow.
        childMore.setText(bool ? "收起" : "全部");
        childMoreImage.setImageResource(bool ? R.mipmap.filter_up : R.mipmap.filter_down);
    }

    private void onAttached(View view) {
        // rootView already carries rootParam from initViews.
        decorView.addView(view);
    }


    public void show() {
        // Showing is detected by outmost_container being present under the content view, not by
        // isDismissing.
        if (isShowing()) {
            return;
        }
        // On the first show the panel's width is not known yet, so the panel is hidden and the
        // animation is built in a post callback after layout. It starts off-screen at the full
        // width and slides to 0 over 200 ms.
        if (openAnimator == null) {
            contentContainer.setVisibility(View.INVISIBLE);
            contentContainer.post(() -> {
                contentContainer.setVisibility(View.VISIBLE);
                ((ViewGroup) (contentContainer.getParent())).setBackgroundColor(Color.parseColor("#50000000"));
                int startValue = contentContainer.getWidth();
                openAnimator = ObjectAnimator.ofFloat(contentContainer, "translationX", startValue, 0);
                openAnimator.setDuration(200);
                openAnimator.start();
            });
        } else {
            // Later shows reuse the animator and the start width captured on the first show.
            openAnimator.start();
        }
        // Attached synchronously; the posted first-show animation runs after this.
        onAttached(rootView);
        isDismissing = false;
    }

    public boolean isShowing() {
        return decorView.findViewById(R.id.outmost_container) != null;
    }

    public void dismiss() {
        // Ignored before the first show and after a finished close.
        if (isDismissing) {
            return;
        }
        if (closeAnimator == null) {
            // The width is captured once, on the first dismiss, and kept by the reused animator.
            int endValue = contentContainer.getWidth();
            closeAnimator = ObjectAnimator.ofFloat(contentContainer, "translationX", 0, endValue);
            closeAnimator.setDuration(200);
            closeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Detaching here is what makes isShowing false again and lets show() run.
                    decorView.removeView(rootView);
                    isDismissing = true;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            closeAnimator.start();
        } else {
            closeAnimator.start();
        }
    }

    public interface OnFilterViewListener {
        void onFilterView(FilterTitleBean[] filterTitleBeans);
    }
}
