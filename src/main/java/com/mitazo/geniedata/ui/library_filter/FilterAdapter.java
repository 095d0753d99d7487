/*
 * Shows filter options in a list that can be collapsed to its first mustCount entries or expanded
 * to all of them. The full list is kept in list, so each toggle re-trims from it, and each row
 * marks whether its option is selected.
 */
package com.mitazo.geniedata.ui.library_filter;

import android.text.TextUtils;
import android.widget.TextView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.FilterBean;
import com.mitazo.geniedata.view.CommonBaseAdapter;
import com.mitazo.geniedata.view.CommonViewHolder;

import java.util.List;

public class FilterAdapter extends CommonBaseAdapter<FilterBean> {
    /**
     * The full list as last passed to setNewInstance, before any trimming, so showAllView() can
     * re-apply it after flipping the flag.
     */
    private List<FilterBean> list;
    private boolean showAllView = false;
    public int mustCount;

    /**
     * With no count given, the adapter starts expanded and shows every item.
     */
    public FilterAdapter() {
        super(R.layout.filter_item);
        this.showAllView = true;
    }

    /**
     * Starts collapsed, because showAllView keeps its false default here.
     */
    public FilterAdapter(int mustCount) {
        super(R.layout.filter_item);
        this.mustCount = mustCount;
    }

    /**
     * Flips between collapsed and expanded and reloads the stored list. For example, with 10 items
     * and mustCount 6, one call shows all 10 and the next shows 6.
     */
    public void showAllView() {
        showAllView = !showAllView;
        setNewInstance(list);
    }

    /**
     * Sets only the flag; rows change on the next setNewInstance call.
     */
    public void setShowAllView(boolean showAllView) {
        this.showAllView = showAllView;
    }

    public boolean getShowAllView() {
        return showAllView;
    }

    @Override
    public void setNewInstance(List<FilterBean> data) {
        list = data;
        if (showAllView) {
            super.setNewInstance(data);
        } else if (data != null) {
            // subList returns a view of the first mustCount items backed by data. A null list
            // while collapsed leaves the shown data unchanged.
            super.setNewInstance(data.size() > mustCount ? data.subList(0, mustCount) : data);
        }
    }

    public int getMustCount() {
        return mustCount;
    }

    /**
     * Does not re-trim; takes effect on the next setNewInstance.
     */
    public void setMustCount(int mustCount) {
        this.mustCount = mustCount;
    }

    @Override
    protected void convert(CommonViewHolder holder, FilterBean item) {
        TextView textView = holder.getView(R.id.filter_item_text);
        textView.setText(item.getName());
        textView.setSelected(item.isSelected());
        // Hides the check mark for unselected items and for the item whose name equals this
        // literal, even when that item is selected.
        holder.setGone(R.id.filter_choose, !item.isSelected() || TextUtils.equals(item.getName(), "全部"));
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
