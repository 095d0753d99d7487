/*
 * Hosts the person detail fragment for the person_ticket extra under a white header. The header
 * title starts hidden, and the fragment can later set and show it through the two public title
 * methods. When the activity is started with is_to_main true, finishing it also opens
 * MainActivity.
 */
package com.mitazo.geniedata.ui.person_detail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;
import com.mitazo.geniedata.ui.main.MainActivity;

/**
 * 人物详情页面
 */
public class PersonDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.include_header_title)
    TextView titleTv;
    @BindView(R.id.include_header)
    ConstraintLayout headerLl;
    /**
     * Stays false unless the is_to_main extra sets it; finish reads it.
     */
    private boolean isToMain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_detail;
    }

    @Override
    protected void initView() {
        String ticket = getIntent().getStringExtra("person_ticket");

        setImmerseLayout();
        if (getIntent().hasExtra("is_to_main")){
            isToMain = getIntent().getBooleanExtra("is_to_main",false);
        }
        // Reuses a restored fragment after recreation rather than adding a second one.
        PersonDetailFragment fragment = (PersonDetailFragment)getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null){
            fragment=PersonDetailFragment.newInstance(ticket);
            loadRootFragment(R.id.content_frame,fragment);
        }
        headerLl.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
    }

    @Override
    protected void initData() {
        titleTv.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        // The header back button also exits through this method, so that path launches the main
        // screen before this activity closes too.
        if (isToMain) startActivity(new Intent(this,MainActivity.class));
        super.finish();
    }

    public void updateTitleView(String cpmpname){
        titleTv.setText(cpmpname);
    }

    public void showTitle(boolean isSHow){
        // Switches between VISIBLE and GONE, so a hidden title takes no space in the header.
        titleTv.setVisibility(isSHow?View.VISIBLE:View.GONE);
    }
    @OnClick(R.id.include_header_back)
    void OnBackClick(){
        finish();
    }


}
