/*
 * Reads the saved search history as a JSON list of strings and shows each entry as a rounded, bold
 * tag in a flexbox, or shows the empty-state view when nothing is stored. Tags are first grouped
 * into rows by measuring their text against the screen width minus 28dp. Each row's leftover width
 * is then spread as extra width over its tags, so the row fills the line. newInstance wires a
 * presenter that calls back setPresenter, and getPresenter hands that presenter to the base class.
 */
package com.mitazo.geniedata.ui.search_record;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.GsonUtils;
import com.mitazo.geniedata.view.CustomTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordFragment extends BaseFragment implements SearchRecordContract.View {
    @BindView(R.id.flex_box)
    FlexboxLayout flexboxLayout;

    @BindView(R.id.not_result)
    ConstraintLayout noValueCl;
    @BindView(R.id.no_result_txt)
    TextView noValueTv;

    private SearchRecordContract.Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_record;
    }

    public static SearchRecordFragment newInstance() {
        SearchRecordFragment fragment = new SearchRecordFragment();
        // The presenter's constructor calls setPresenter on this fragment, so mPresenter is
        // already set when the fragment is returned.
        new SearchRecordPresenterImpl(fragment);
        return fragment;
    }

    @Override
    protected void initView() {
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
    protected void initData() {
        String jsonHistory = SprefUtils.loadSearchHistory(_mActivity);
        // Only a null or empty stored string shows the empty state. A stored empty JSON array
        // passes this check, produces no rows and leaves the flexbox visible with no tags.
        if (TextUtils.isEmpty(jsonHistory)) {
            noValueCl.setVisibility(View.VISIBLE);
            flexboxLayout.setVisibility(View.GONE);
        } else {
            noValueCl.setVisibility(View.GONE);
            flexboxLayout.setVisibility(View.VISIBLE);

            List<String> history = GsonUtils.jsonToBean(jsonHistory, new TypeToken<List<String>>() {
            }.getType());
            //标签行集合
            List<List<Pair<Float, String>>> rows = new ArrayList<>();
            //余量集合
            List<Float> rowSpare = new ArrayList<>();
            int size = history.size();
            //每行最大宽度
            float maxWidth = DensityUtils.getWidth(_mActivity) - DensityUtils.dip2px(_mActivity, 28);
            TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setTextSize(DensityUtils.dip2px(_mActivity, 11));
            List<Pair<Float, String>> sparePairList = new ArrayList<>();
            float itemTotal = 0;
            // Tag padding is 6dp on each side; the 10dp margin is later split into 5dp on each
            // side of a tag.
            float horizontalPadding = DensityUtils.dip2px(_mActivity, 6);
            float horizontalMargin = DensityUtils.dip2px(_mActivity, 10);
            for (int i = 0; i < size; i++) {
                String value = history.get(i);
                //获取文字宽度
                float desWidth = mPaint.measureText(value);
                //每一行的文字宽度
                itemTotal += (desWidth + horizontalPadding * 2 + horizontalMargin);
                sparePairList.add(new Pair<>(desWidth, value));
                // A row closes when adding the next tag's text and padding would pass maxWidth.
                // The next tag's margin is not counted here. Example: with maxWidth 300 and
                // itemTotal 250, a next text width of 30 gives 292 and the tag fits; a width of 40
                // gives 302, so the row closes with a spare of 50.
                if (i + 1 < size) {
                    String nextValue = history.get(i + 1);
                    float nextDesWidth = mPaint.measureText(nextValue) + horizontalPadding * 2;
                    if (itemTotal + nextDesWidth > maxWidth) {
                        float spare = maxWidth - itemTotal;
                        rowSpare.add(spare);
                        rows.add(sparePairList);
                        sparePairList = new ArrayList<>();
                        itemTotal = 0;
                    }
                } else {
                    // The final row is always given zero spare, so its tags keep their natural
                    // width and the row is not stretched.
                    rowSpare.add(0f);
                    rows.add(sparePairList);
                }
            }
            for (int i = 0; i < rows.size(); i++) {
                float spare = rowSpare.get(i);
                List<Pair<Float, String>> list = rows.get(i);
                int listSize = list.size();
                // Each tag in the row gets spare/listSize of extra width, half on each side. A
                // spare of 50 over 5 tags gives 10 per tag, or 5 per side.
                float padding = spare / listSize / 2;
                float sparePadding = 0;
                for (int j = 0; j < listSize; j++) {
                    Pair<Float, String> pair = list.get(j);
                    // The cast truncates, so fractions of a pixel in the shared spare are dropped
                    // from each tag.
                    int maxHorizontalPadding = (int) (horizontalPadding + padding);
                    CustomTextView textView = new CustomTextView(_mActivity);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    // The view's own padding stays at 6dp by 5dp. The extra spare goes into the
                    // fixed width set below, and Gravity.CENTER centres the text inside that wider
                    // box.
                    textView.setPadding(DensityUtils.dip2px(_mActivity, 6), DensityUtils.dip2px(_mActivity, 5), DensityUtils.dip2px(_mActivity, 6), DensityUtils.dip2px(_mActivity, 5));
                    textView.setIncludeFontPadding(false);
                    textView.setSingleLine();
                    textView.setBold(true);
                    textView.setText(pair.second);
                    Drawable mSolidDrawable = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtils.dip2px(_mActivity, 30))
                            .setSolidColor(ContextCompat.getColor(_mActivity, R.color.tag_bg_color))
                            .build();

                    textView.setTextColor(Color.parseColor("#6a46ee"));
                    textView.setBackground(mSolidDrawable);
                    // The last tag in a row is sized from the spare still unused, where
                    // sparePadding totals what the earlier tags took. In the 50-over-5 example,
                    // four tags use 40, so the last gets (50 - 40) / 2 = 5 per side.
                    if (j == listSize - 1 && spare > sparePadding) {
                        maxHorizontalPadding = (int) (horizontalPadding + ((spare - sparePadding) / 2));
                    }
                    textView.setGravity(Gravity.CENTER);
                    // The width is fixed at text width plus twice the widened padding; -2 is
                    // WRAP_CONTENT for the height.
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams((int) (maxHorizontalPadding * 2 + pair.first), -2);
                    // Splitting the 10dp margin into 5dp on each side matches the full
                    // horizontalMargin counted for each tag in itemTotal.
                    layoutParams.leftMargin = layoutParams.rightMargin = (int) (horizontalMargin / 2);
                    layoutParams.bottomMargin = DensityUtils.dip2px(_mActivity, 10);
                    textView.setLayoutParams(layoutParams);
                    flexboxLayout.addView(textView);
                    sparePadding += padding * 2;
                }
            }
        }
    }

    @Override
    public void setPresenter(SearchRecordContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
