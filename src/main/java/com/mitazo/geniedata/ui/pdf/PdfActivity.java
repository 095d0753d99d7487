/*
 * Shows a PDF page. The pdf_name extra becomes the header title, the pdf_url extra goes to a
 * PdfFragment placed in the content frame, and the back button closes the screen.
 */
package com.mitazo.geniedata.ui.pdf;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

public class PdfActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.include_header_back)
    void onBackClick(){
        finish();
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleTv.setText(getIntent().getStringExtra("pdf_name"));
        PdfFragment fragment = (PdfFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Added only when the fragment manager holds none, so a recreated activity keeps its
        // restored fragment instead of stacking a second one.
        if (fragment == null){
            fragment = PdfFragment.newInstance(getIntent().getStringExtra("pdf_url"));
            loadRootFragment(R.id.content_frame,fragment);
        }
    }




}
