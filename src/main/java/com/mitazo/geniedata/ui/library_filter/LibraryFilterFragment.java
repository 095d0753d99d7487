/*
 * Builds a filter screen from an array of FilterTitleBean sections, one RecyclerView grid per
 * section, stacked in a LinearLayout. Each grid has a title header, the section's FilterBean items
 * and, for some titles, a footer: a nested child grid for "行业领域", a date-range picker for "成立日期"
 * and "报告日期", or a range seek bar for "融资金额". Clicks change the beans themselves: the selected
 * flags of items and the section's otherValue string, which holds a custom range as "left|right".
 * Confirm returns the same array in the activity result, and reset restores every section to its
 * "全部" item and rebuilds the views.
 */
package com.mitazo.geniedata.ui.library_filter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.bean.response.FilterBean;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.util.DateUtils;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.util.Calendar;
import java.util.Date;

/**
 * 筛选条件选择页
 */

public class LibraryFilterFragment extends BaseFragment implements LibraryFilterContract.View {

    /**
     * Filled only through setPresenter. The instance built in newInstance is not kept in any
     * field, so after the system recreates the fragment this is null again.
     */
    private LibraryFilterContract.Presenter mPresenter;

    @BindView(R.id.library_filter_ll)
    LinearLayout contentView;
    /**
     * The same bean objects are edited by every click handler, and clickSure returns this array as
     * it stands.
     */
    private FilterTitleBean[] mFilterTitleBeans;
    /**
     * One flag shared by the whole fragment, but only the "融资金额" footer reads it. When false, the
     * next seek-bar change clears that section's item selections once.
     */
    boolean isChange = false;

    /**
     * Sets the beans on the field directly and also stores them in the arguments under
     * "filter_data", so onCreate can reload them after recreation.
     */
    public static LibraryFilterFragment newInstance(FilterTitleBean... filterTitleBeans) {
        Bundle args = new Bundle();
        args.putSerializable("filter_data", filterTitleBeans);

        LibraryFilterFragment fragment = new LibraryFilterFragment();
        fragment.setArguments(args);
        fragment.mFilterTitleBeans = filterTitleBeans;
        new LibraryFilterPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A null presenter means this instance did not come through newInstance's path with its
        // field set. The beans are then reread from the arguments and a presenter is built, all
        // before the superclass onCreate runs.
        if (mPresenter == null) {
            mFilterTitleBeans = (FilterTitleBean[]) getArguments().getSerializable("filter_data");
            new LibraryFilterPresenterImpl(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        checkNetWork(false);
    }


    @Override
    protected void initView() {
        // Cleared first so that calling initView again does not stack duplicate sections.
        contentView.removeAllViews();
        for (FilterTitleBean filterTitleBean : mFilterTitleBeans) {
            contentView.addView(createFilterView(filterTitleBean));
        }
    }

    /**
     * Builds one section. It calls itself for the "行业领域" child list, so nested child beans produce
     * nested grids in the footer.
     */
    private View createFilterView(FilterTitleBean filterTitleBean) {
        RecyclerView recyclerView = new RecyclerView(_mActivity);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The "all" toggle below appears only when a section has more than 9 items, the same count
        // passed to the adapter here.
        FilterAdapter filterAdapter = new FilterAdapter(9);
        filterAdapter.setNewInstance(filterTitleBean.getFilterBeans());

        View header = getHeaderView(filterTitleBean.getTitle());
        LinearLayout allView = header.findViewById(R.id.filter_header_all);
        TextView moreText = header.findViewById(R.id.filter_header_all_tv);
        ImageView moreImage = header.findViewById(R.id.filter_header_all_iv);
        filterAdapter.setHeaderView(header);
        if (filterTitleBean.getFilterBeans().size() > 9) {
            allView.setVisibility(View.VISIBLE);
        } else {
            allView.setVisibility(View.GONE);
        }
        // Each tap flips the adapter's show-all state, then updates the label and arrow to match.
        allView.setOnClickListener(v -> {
            filterAdapter.showAllView();
            updateFilterArrow(filterAdapter.getShowAllView(), moreText, moreImage);
        });
        // 特殊处理行业领域item
        if (TextUtils.equals(filterTitleBean.getTitle(), "行业领域")) {
            // On first build, the first selected item other than "全部" decides the footer. If it
            // has child items, its child section is built as a nested grid; otherwise the footers
            // are removed. Only that first match is checked because of the break.
            for (FilterBean filterBean : filterTitleBean.getFilterBeans()) {
                if (filterBean.isSelected() && !TextUtils.equals(filterBean.getName(), "全部")) {
                    if (filterBean.getChildBean() != null && filterBean.getChildBean().getFilterBeans().size() > 0) {
                        // 处理子层级recycleView
                        filterAdapter.setFooterView(createFilterView(filterBean.getChildBean()));
                    } else {
                        filterAdapter.removeAllFooterView();
                    }
                    break;
                }
            }
        }
        filterAdapter.setOnItemClickListener((adapter, view, chooseItem) -> {
            // Stays -1 when the section has no "全部" item, and every fallback to "全部" below checks
            // this first.
            int allIndex = -1;
            for (int i = 0; i < filterTitleBean.getFilterBeans().size(); i++) {
                if (TextUtils.equals(filterTitleBean.getFilterBeans().get(i).getName(), "全部")) {
                    allIndex = i;
                    break;
                }
            }

            // Any item click drops the custom date or amount range, so item choice and custom
            // range do not both apply.
            filterTitleBean.setOtherValue(null);
            // 区分单选和多选
            if (filterTitleBean.isSingleChoose()) {
                // Single choice: tapping an unselected item selects it and clears all others.
                // Tapping the selected item clears it and falls back to "全部". For example, with
                // [全部, A, B] and A selected, tapping A leaves only 全部 selected.
                for (int i = 0; i < filterTitleBean.getFilterBeans().size(); i++) {
                    if (chooseItem == i) {
                        if (!filterAdapter.getItem(chooseItem).isSelected()) {
                            filterAdapter.getItem(chooseItem).setIsSelected(true);
                        } else {
                            filterAdapter.getItem(chooseItem).setIsSelected(false);
                            if (allIndex != -1) {
                                filterAdapter.getItem(allIndex).setIsSelected(true);
                            }
                        }
                    } else {
                        filterTitleBean.getFilterBeans().get(i).setIsSelected(false);
                    }
                }
            } else {
                // Multi choice: tapping "全部" clears everything else. Tapping any other item
                // unselects "全部" and toggles that item, and if nothing is left selected, "全部" is
                // selected again. With [全部, A] and only A selected, tapping A leaves just 全部.
                if (TextUtils.equals(filterAdapter.getItem(chooseItem).getName(), "全部")) {
                    for (int i = 0; i < filterTitleBean.getFilterBeans().size(); i++) {
                        filterTitleBean.getFilterBeans().get(i).setIsSelected(false);
                    }
                    filterAdapter.getItem(chooseItem).setIsSelected(true);
                } else {
                    if (allIndex != -1) {
                        filterAdapter.getItem(allIndex).setIsSelected(false);
                    }
                    filterAdapter.getItem(chooseItem).setIsSelected(!filterAdapter.getItem(chooseItem).isSelected());

                    // True if at least one item in the section is still selected after the toggle.
                    boolean flag = false;
                    for (int i = 0; i < filterTitleBean.getFilterBeans().size(); i++) {
                        if (filterTitleBean.getFilterBeans().get(i).isSelected()) {
                            flag = true;
                        }
                    }
                    if (!flag && allIndex != -1) {
                        filterAdapter.getItem(allIndex).setIsSelected(true);
                    }
                }
            }
            // After a click, the first selected item decides whether a child footer exists. The
            // nested grid is then built from the child bean of the clicked item, and if none is
            // selected, the footer is left as it was.
            if (TextUtils.equals(filterTitleBean.getTitle(), "行业领域")) {
                for (FilterBean filterBean : filterTitleBean.getFilterBeans()) {
                    if (filterBean.isSelected()) {
                        if (filterBean.getChildBean() != null && filterBean.getChildBean().getFilterBeans().size() > 0) {
                            filterAdapter.setFooterView(createFilterView(filterAdapter.getItem(chooseItem).getChildBean()));
                        } else {
                            filterAdapter.removeAllFooterView();
                        }
                        break;
                    }
                }
            }
            filterAdapter.setFooterViewAsFlow(true);
            filterAdapter.notifyDataSetChanged();
            // For date and amount sections, each item click replaces the footer with a fresh one
            // built while otherValue is null. This resets the picker or seek bar to its defaults.
            // isChange is reset so the next drag clears the items again.
            switch (filterTitleBean.getTitle()) {
                case "成立日期":
                case "报告日期": {
                    filterTitleBean.setOtherValue(null);
                    filterAdapter.setFooterView(createTimeView(filterAdapter, filterTitleBean));
                }
                break;
                case "融资金额": {
                    filterTitleBean.setOtherValue(null);
                    isChange = false;
                    filterAdapter.setFooterView(createRangeView(filterAdapter, filterTitleBean));
                }
                break;
            }
        });
        // The first footer is built from the existing otherValue, so a range chosen earlier shows
        // again when the screen is built.
        switch (filterTitleBean.getTitle()) {
            case "报告日期":
            case "成立日期": {
                filterAdapter.setFooterView(createTimeView(filterAdapter, filterTitleBean));
            }
            break;
            case "融资金额": {
                filterAdapter.setFooterView(createRangeView(filterAdapter, filterTitleBean));
            }
            break;
        }
        recyclerView.setAdapter(filterAdapter);
        return recyclerView;
    }

    /**
     * 滑动区间的尾部view
     */
    private View createRangeView(FilterAdapter filterAdapter, FilterTitleBean filterTitleBean) {
        // The seek bar's progress maps to an amount in two scales. Progress below 200 is 万 at 50
        // per unit, and progress from 200 up is 亿 at 1.4 per unit plus 1. The defaults 0 and 300
        // put the thumbs at the two ends.
        View footerView = LayoutInflater.from(_mActivity).inflate(R.layout.library_filter_range_footer, null);
        RangeSeekBar seekBar = footerView.findViewById(R.id.range_seek_bar);
        String otherValue = filterTitleBean.getOtherValue();
        // split takes a regex, so the pipe is escaped. A null otherValue gives no parts, and the
        // empty string set by reset gives one part; both fall through to the defaults.
        String[] values = otherValue == null ? new String[0] : otherValue.split("\\|");
        float leftDefault = 0;// 左边指定默认进度
        float rightDefault = 300;// 右边指定默认进度
        if (values.length == 2) {
            // Reverses the mapping in onRangeChanged after dropping the last character, the unit.
            // "71亿" gives (71-1)*100/140+200 = 250, and "5000万" gives 5000*100/5000 = 100.
            leftDefault = values[0].contains("亿") ? (Float.parseFloat(values[0].substring(0, values[0].length() - 1)) - 1) * 100 / 140 + 200 : (Float.parseFloat(values[0].substring(0, values[0].length() - 1))) * 100 / 5000;
            rightDefault = values[1].contains("亿") ? (Float.parseFloat(values[1].substring(0, values[1].length() - 1)) - 1) * 100 / 140 + 200 : (Float.parseFloat(values[1].substring(0, values[1].length() - 1))) * 100 / 5000;
        }
        // Set before the listener is attached, so placing the thumbs does not count as a change.
        seekBar.setProgress(leftDefault, rightDefault);
        if (values.length == 2) {
            seekBar.getLeftSeekBar().setIndicatorText(values[0]);
            seekBar.getRightSeekBar().setIndicatorText(values[1]);
        } else {
            seekBar.getLeftSeekBar().setIndicatorText("0");
            seekBar.getRightSeekBar().setIndicatorText("140亿");
        }
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Progress 100 gives 100*5000/100 = 5000万. Progress 250 gives (int)(50*140/100)+1
                // = 71亿.
                String left = leftValue < 200 ? (int) (leftValue * 5000 / 100f) + "万" : (int) ((leftValue - 200) * 140 / 100) + 1 + "亿";
                seekBar.getLeftSeekBar().setIndicatorText(left);
                String right = rightValue < 200 ? (int) (rightValue * 5000 / 100f) + "万" : (int) ((rightValue - 200) * 140 / 100) + 1 + "亿";
                seekBar.getRightSeekBar().setIndicatorText(right);
                // Stores the displayed labels, which are the same form that createRangeView parses
                // back.
                filterTitleBean.setOtherValue(left + "|" + right);
                // The first change since isChange was last false clears all items, including "全部",
                // so the range replaces the item choice. Later changes only update the labels and
                // otherValue.
                if (!isChange) {
                    for (int i = 0; i < filterTitleBean.getFilterBeans().size(); i++) {
                        filterTitleBean.getFilterBeans().get(i).setIsSelected(false);
                    }
                    filterAdapter.notifyDataSetChanged();
                    isChange = true;
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        return footerView;
    }

    /**
     * 时间选择器尾部View
     */
    private View createTimeView(FilterAdapter filterAdapter, FilterTitleBean filterTitleBean) {
        // Both text views open the same picker. The picker passes the view that opened it back to
        // the select callback, which uses its id to tell start from end.
        View footerView = LayoutInflater.from(_mActivity).inflate(R.layout.library_filter_time_footer, null);
        TextView startTv = footerView.findViewById(R.id.time_footer_start_time);
        TextView endTv = footerView.findViewById(R.id.time_footer_end_time);
        TimePickerView timePicker = initTimePicker(startTv, endTv, filterAdapter, filterTitleBean);
        startTv.setOnClickListener(timePicker::show);
        endTv.setOnClickListener(timePicker::show);
        return footerView;
    }

    private View getHeaderView(String title) {
        // Inflated with no parent because the adapter attaches it as its header.
        View header = LayoutInflater.from(_mActivity).inflate(R.layout.filter_item_header, null);
        TextView headerText = header.findViewById(R.id.filter_header_tv);
        headerText.setText(title);
        return header;
    }

    private void updateFilterArrow(boolean showAllView, TextView moreText, ImageView moreImage) {
        // Shows "收起" while the full list is expanded and "全部" while collapsed.
        moreText.setText(showAllView ? "收起" : "全部");
        moreImage.setImageResource(showAllView ? R.mipmap.filter_up : R.mipmap.filter_down);
    }

    @OnClick(R.id.filter_sure)
    void clickSure() {
        // 确定筛选条件
        Intent intent = new Intent();
        // Returns the edited beans under the same "filter_data" key used for the arguments, with
        // result code 1002, then closes the activity.
        intent.putExtra("filter_data", mFilterTitleBeans);
        _mActivity.setResult(1002, intent);
        _mActivity.finish();
    }

    @OnClick(R.id.filter_reset)
    void clickReset() {
        // 重置所有条件
        contentView.removeAllViews();
        for (FilterTitleBean filterTitleBean : mFilterTitleBeans) {
            for (int i = 0; i < filterTitleBean.getFilterBeans().size(); i++) {
                if (TextUtils.equals(filterTitleBean.getFilterBeans().get(i).getName(), "全部")) {
                    filterTitleBean.getFilterBeans().get(i).setIsSelected(true);
                } else {
                    filterTitleBean.getFilterBeans().get(i).setIsSelected(false);
                }
            }
            filterTitleBean.setOtherValue("");
            View filterView = createFilterView(filterTitleBean);
            contentView.addView(filterView);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter(LibraryFilterContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 配置日历控件
     *
     * @param start 起始时间控件
     * @param end   结束时间控件
     */
    private TimePickerView initTimePicker(TextView start, TextView end, FilterAdapter filterAdapter, FilterTitleBean filterTitleBean) {
        // 最晚可选到当前时间
        Calendar currentCalendar = Calendar.getInstance();
        // 当前选择器的起止时间
        Date[] times = new Date[2];
        //时间选择器
        OnTimeSelectListener timeSelectListener = (date, view) -> {
            //选中事件回调
            switch (view.getId()) {
                // The view id tells which end of the range the picked date belongs to; ids from
                // other views are ignored.
                case R.id.time_footer_end_time:
                    times[1] = date;
                    break;
                case R.id.time_footer_start_time:
                    times[0] = date;
                    break;
                default:
                    break;
            }
            // Shows the picked date, in dash format, on the text view that opened the picker.
            if (view instanceof TextView) {
                ((TextView) view).setText(DateUtils.formatDateToDash(date));
            }
            // Nothing is applied until both ends are picked. before is strict, so picking the same
            // day for both ends is rejected.
            if (times[0] != null && times[1] != null) {
                if (times[0].before(times[1])) {
                    // A valid range clears the section's item selections and stores the range as
                    // "start|end" in dash format.
                    for (int i = 0; i < filterTitleBean.getFilterBeans().size(); i++) {
                        filterTitleBean.getFilterBeans().get(i).setIsSelected(false);
                    }
                    filterAdapter.notifyDataSetChanged();
                    filterTitleBean.setOtherValue(DateUtils.formatDateToDash(times[0]) + "|" + DateUtils.formatDateToDash(times[1]));
                } else {
                    // On an invalid range, both labels and both stored dates are cleared along
                    // with otherValue, so the user has to pick both again.
                    Toast.makeText(_mActivity, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    start.setText("起始时间");
                    end.setText("结束时间");
                    times[0] = null;
                    times[1] = null;
                    filterTitleBean.setOtherValue(null);
                }
            }
        };
        // The end bound is the current time, so future dates cannot be picked. The start bound is
        // null, so the picker sets no earliest date.
        TimePickerView timePicker = new TimePickerBuilder(_mActivity, timeSelectListener)
                .setTimeSelectChangeListener(date -> {
                    //选中时间变化回掉
                }).setRangDate(null, currentCalendar)
                .isCyclic(false)//是否循环滚动
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true) //是否显示为对话框样式
                .addOnCancelClickListener(view -> {
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier((float) 2.0)
                .isAlphaGradient(true)
                .build();
        // 对话框贴底显示
        Dialog dialog = timePicker.getDialog();
        // Only set up when the picker built a dialog. The content is stretched to full width and
        // pinned to the bottom, with a slide animation and a light dim.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.3f);
            }
        }
        return timePicker;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library_filter;
    }
}
