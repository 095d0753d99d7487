/*
 * Hosts ProductDetailFragment in content_frame and passes it the "product_ticket" extra; initData
 * does nothing.
 */
package com.mitazo.geniedata.ui.product_detail;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;

/**
 * 项目详情页面（由 DetailUtils.toProductDetail 打开，extra "product_ticket"）
 */
public class ProductDetailActivity extends BaseAppCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initView() {
        // 状态栏由 ProductDetailFragment 自己设置（透明状态栏）
        String ticket = getIntent().getStringExtra("product_ticket");
        // After a configuration change the fragment manager restores the earlier fragment. A new
        // one is created and loaded only when none is found, so two instances never stack.
        ProductDetailFragment fragment = (ProductDetailFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = ProductDetailFragment.newInstance(ticket);
            loadRootFragment(R.id.content_frame, fragment);
        }
    }

    @Override
    protected void initData() {

    }
}
