/*
 * Defines the two sides of the registration screen. The presenter receives requests for preference
 * options, audit details, card image saving, email sending and audit submission. It reports
 * results back through the view's update methods: field, round and area options, the card URL,
 * prefilled profile fields, chosen preferences, sent email and submission success.
 */
package com.mitazo.geniedata.ui.register;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.data.bean.request.SetUserAuditRequestBean;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;

import java.util.List;

public interface RegisterContract {
    interface View extends BaseView<Presenter> {

        void updateSendEmailSuccess();
        void updateFieldBean(FilterTitleBean bean);
        void updateRoundBean(FilterTitleBean bean);
        void updateAreaBean(FilterTitleBean bean);
        void submitSuccess();
        void updateCardUrl(String url);
        void updateData(String name, String company, String position, String wechat, String email, String card);
        void updatePrefer(List<String> fieldBeans, List<String> roundBeans, List<String> areas);

    }
    interface Presenter extends BasePresenter {
        void searchPrefer(String type);
        void getAuditDetail(String type);
        void saveCard(String path);
        void sendEmail(String email);
        void setUserAudit(SetUserAuditRequestBean bean);
    }
}
