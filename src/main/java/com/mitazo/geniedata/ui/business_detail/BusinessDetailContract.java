/*
 * Defines the two sides of the business detail screen's presenter and view. The presenter takes a
 * ticket and has separate loads for basic registration data and for the lists of changes,
 * investments, notices, partners and employees. The view receives results as formatted text
 * fields, former names, and filled adapters with their item counts. It can also build a footer
 * view from a count and a title.
 */
package com.mitazo.geniedata.ui.business_detail;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

import java.util.List;

public interface BusinessDetailContract {
    interface Presenter extends BasePresenter {

        void setTicket(String ticket);

        void getBasic();

        void getComChangeData();

        void getComInvestData();

        void getComNoticesData();

        void getComPartnersData();

        void getComEmployeesData();
    }

    interface View extends BaseView<Presenter> {

        void showContentView();

        void updateRegisterLegalData(String name, String date, String status, String regMoney, String paidMoney);

        void updateRegisterCreditCode(String creditCode, String businessCode, String agencyCode);

        void updateCompanyData(String companyType, String hangye, String term, String scale);

        void updateOrganData(String belongOrgan, String approvedDate, String address, String range);

        void updateShareholderAdapter(BusinessShareholderAdapter adapter, int size);

        void updateChangeAdapter(BusinessChangeAdapter adapter,int size);

        void updateNoticesAdapter(BusinessNoticesAdapter adapter,int size);

        void updatePeopleAdapter(BusinessPeopleAdapter adapter,int size);

        void updateInvestAdapter(BusinessInvestAdapter adapter,int size);

        void updateOnceName(List<String> oncename);

        /**
         * The fully qualified android.view.View avoids a clash with the nested View interface
         * declared in this contract.
         */
        android.view.View getFooterView(String count,String title);
    }
}
