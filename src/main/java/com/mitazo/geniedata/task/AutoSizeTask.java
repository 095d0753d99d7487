package com.mitazo.geniedata.task;

import com.velredor.launch.starter.task.MainTask;

/**
 * 屏幕适配任务（原为 AndroidAutoSize 初始化）。
 * AndroidAutoSize 不在依赖中，清单里也没有设计稿尺寸（design_width_in_dp），
 * 因此这里不改写 density：界面按系统 density 布局，
 * 字体缩放仍由 BaseAppCompatActivity 按用户设置处理。
 */
public class AutoSizeTask extends MainTask {

    @Override
    public void run() {
        // 无需适配：保持系统 density
    }
}
