/*
 * Hosts the filter screen. It reads an array of filter title beans from the "filter_data" intent
 * extra and passes it to a LibraryFilterFragment placed in content_frame. It also sets up a header
 * whose close icon finishes the activity. updateTitleView lets other code replace the header text.
 */
package com.mitazo.geniedata.ui.library_filter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;

import java.io.Serializable;

public class LibraryFilterActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_back)
    ImageView backView;
    @BindView(R.id.include_header_title)
    TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_library_filter;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        // The extra must be a FilterTitleBean array. A null extra passes through the cast and
        // reaches the fragment as null.
        Serializable extra = (FilterTitleBean[]) ((FilterTitleBean[]) getIntent().getSerializableExtra("filter_data"));
        LibraryFilterFragment filterFragment = (LibraryFilterFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);

        // The fragment is created only when none is attached to content_frame, so a fragment
        // restored after re-creation is reused and not added twice.
        if (filterFragment == null) {
            // Create the fragment
            filterFragment = LibraryFilterFragment.newInstance(((FilterTitleBean[]) extra));

            loadRootFragment(R.id.content_frame, filterFragment);
        }
        // The header's back view is shown as a close icon.
        backView.setImageResource(R.mipmap.ic_close);
        titleView.setText("筛选");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    /**
     * 设置标题View
     *
     * @param title 标题
     */
    public void updateTitleView(String title) {
        titleView.setText(title);
    }
}
