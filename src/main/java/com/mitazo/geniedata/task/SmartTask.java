/*
 * Startup task that installs ClassicsHeader and ClassicsFooter as the default pull-to-refresh
 * header and load-more footer for SmartRefreshLayout.
 */
package com.mitazo.geniedata.task;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velredor.launch.starter.task.MainTask;

/**
 * 设置 SmartRefreshLayout 全局默认的下拉刷新头和上拉加载尾
 * （须在任何 SmartRefreshLayout 创建之前执行，所以放在主线程）
 */
public class SmartTask extends MainTask {

    @Override
    public void run() {
        // The creators are stored statically and called per layout, so each layout gets its own
        // header and footer view built from that layout's context.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }
}
