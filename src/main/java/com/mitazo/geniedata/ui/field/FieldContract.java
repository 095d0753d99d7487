/*
 * Defines the presenter and view roles for the track list screen. The presenter loads the first
 * batch of data, and the view shows refresh start and result, receives the list adapter and
 * updates a header from a size.
 */
package com.mitazo.geniedata.ui.field;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface FieldContract {
    interface Presenter extends BasePresenter {
        // 第一次获取数据
        void getFirstData();
    }

    interface View extends BaseView<Presenter> {
        void showContentView();

        // 开始刷新
        void startRefresh();

        // 刷新完成，isSuccess判断是否获取成功
        void stopRefresh(boolean isSuccess);

        // 更新列表适配器
        void updateAdapter(FieldAdapter adapter);

        void updateHeader(int size);
    }
}
