package com.mitazo.geniedata.ui.customer_service;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.request.SendMsgBodyRequestBean;

public class CustomerServiceActivity extends BaseAppCompatActivity {

	private CustomerServiceFragment mFragment;
	@BindView(R.id.include_header_title)
	TextView titleView;

	@OnClick({ R.id.include_header_back })
	void onBackClick() {
		finish();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_customer_service;
	}


	@Override
	protected void initView() {
		setImmerseLayout();

		String custom_name = getIntent().getStringExtra("custom_name");
		String custom_ticket = getIntent().getStringExtra("custom_ticket");
		SendMsgBodyRequestBean custom_request = (SendMsgBodyRequestBean) getIntent().getSerializableExtra("custom_request");

		titleView.setText(TextUtils.isEmpty(custom_name)?"精灵客服":custom_name);
		if(TextUtils.isEmpty(custom_ticket)){
			custom_ticket = "6948dde08ecb8064997f40290b2d13e7";
		}

		mFragment =
				(CustomerServiceFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
		if(mFragment == null){
			mFragment = CustomerServiceFragment.newInstance(custom_ticket, custom_request);
			loadRootFragment(R.id.content_frame, mFragment);
		}
	}

	@Override
	protected void initData() {


	}

	@Override
	public void finish() {
		SprefUtils.saveUnReadCount(this, -1);

		Intent intent = new Intent();
		intent.setAction("msg_count");
		sendBroadcast(intent);

		mFragment.read();
		super.finish();
	}
}
