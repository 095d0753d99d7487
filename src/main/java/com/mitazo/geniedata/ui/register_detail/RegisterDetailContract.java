/*
 * Defines the presenter/view pair for the audit-detail screen. The view asks for details by
 * register type, supplies the list header, and receives the adapter, header fields and an
 * error-or-content state.
 */
package com.mitazo.geniedata.ui.register_detail;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface RegisterDetailContract {
    interface Presenter extends BasePresenter {
        void getAuditDetail(String registerType);
    }

    interface View extends BaseView<Presenter> {
        void updateAdapter(RegisterDetailAdapter adapter);

        /**
         * The presenter attaches this view as the adapter's header before the adapter is handed to
         * updateAdapter.
         */
        android.view.View getHeaderView();

        void updateHeader(String auditState, String name, String wechat, String email, String card);

        void showErrorView();

        void showContentView();
    }
}
