/*
 * Backs a company detail screen by loading each section from the server and pushing the results
 * into the view. setTicket must run before any get method, because every request reads the ticket
 * field when it is called. Each get method sends one request through apiServer and registers it
 * with addDisposable using an RxNetCallBack. On success, getBasic fills the view's text fields and
 * shows the content. The five list methods each build a new adapter, add a "more" footer when the
 * server count is above three, end load-more, and give the adapter and count to the view.
 */
package com.mitazo.geniedata.ui.business_detail;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetComBasicResponseBean;
import com.mitazo.geniedata.data.bean.response.GetComChangeDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetComEmployeesDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetComInvestDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetComNoticesDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetComPartnersDataResponseBean;

public class BusinessDetailPresenterImpl extends BasePresenterImpl<BusinessDetailContract.View> implements BusinessDetailContract.Presenter {

    /*--------------------------------------下面是全局字段--------------------------------------*/
    private String ticket;

    /*--------------------------------------下面是构造方法--------------------------------------*/
    public BusinessDetailPresenterImpl(BusinessDetailContract.View view) {
        super(view);
        // Links the view back to this presenter as soon as the presenter is built, so the view can
        // call the get methods.
        view.setPresenter(this);
    }

    /*--------------------------------------下面是提供访问全局变量的方法--------------------------------------*/
    @Override
    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /*--------------------------------------下面是实现Presenter接口中声明的方法--------------------------------------*/
    @Override
    public void getBasic() {
        addDisposable(apiServer.getComBasic(ticket), new RxNetCallBack<GetComBasicResponseBean>() {
            @Override
            public void onSuccess(GetComBasicResponseBean responseBean) {
                // Each getter value is passed to the view as returned, with no null or format
                // checks.
                mView.updateRegisterLegalData(responseBean.getOperName(), responseBean.getStartDate(), responseBean.getStatus(), responseBean.getRegistCapi(), responseBean.getActualCapi());
                mView.updateRegisterCreditCode(responseBean.getCreditNo(), responseBean.getRegNo(), responseBean.getOrgNo());
                // Former names are only sent when the list has entries, so the view keeps its
                // default when there are none.
                if (responseBean.getOnceName().size() > 0) {
                    mView.updateOnceName(responseBean.getOnceName());
                }
                // The second argument is always the literal "--". The term is built by joining
                // start and end with 至, so start "A" and end "B" give "A至B".
                mView.updateCompanyData(responseBean.getEconKind(), "--", responseBean.getTermStart() + "至" + responseBean.getTermEnd(), responseBean.getColleguesNum());
                mView.updateOrganData(responseBean.getBelongOrg(), responseBean.getCheckDate(), responseBean.getRegAddress(), responseBean.getScope());
                // Called last, after every field update, so the content appears already filled.
                mView.showContentView();
            }

            @Override
            public void onFailure(final int code, final String msg) {
                // The content view is shown on failure too, with whatever values the view already
                // holds.
                mView.showContentView();
            }
        });
    }

    @Override
    public void getComPartnersData() {
        // Sends 1 and 3 as extra arguments, and the returned list goes into the adapter without
        // trimming.
        addDisposable(apiServer.getComPartnersData(ticket, 1, 3), new RxNetCallBack<GetComPartnersDataResponseBean>() {
            @Override
            public void onSuccess(GetComPartnersDataResponseBean responseBean) {
                BusinessShareholderAdapter adapter = new BusinessShareholderAdapter();
                adapter.setNewInstance(responseBean.getList());
                // Passing true marks the end of load-more, so this preview list never pages in
                // place.
                adapter.getLoadMoreModule().loadMoreEnd(true);
                // The count arrives as a string and is parsed here; a non-numeric value throws
                // NumberFormatException. Count "7" adds a footer labelled "更多股东(7)".
                if (Integer.parseInt(responseBean.getCount()) > 3) {
                    adapter.setFooterView(mView.getFooterView("更多股东(" + responseBean.getCount() + ")", "股东信息"));
                }

                // The parsed total is passed along with the adapter, separately from the number of
                // rows shown.
                mView.updateShareholderAdapter(adapter, Integer.parseInt(responseBean.getCount()));
            }

            // Failure is ignored, so this section of the view is not updated.
            @Override
            public void onFailure(final int code, final String msg) {

            }
        });
    }

    @Override
    public void getComInvestData() {
        addDisposable(apiServer.getComInvestData(ticket), new RxNetCallBack<GetComInvestDataResponseBean>() {
            @Override
            public void onSuccess(GetComInvestDataResponseBean responseBean) {
                BusinessInvestAdapter adapter = new BusinessInvestAdapter();
                // With count "5", subList(0, 3) keeps rows 0 to 2 and the footer reads "更多投资(5)".
                // This needs the list to hold at least three items whenever the count is above
                // three.
                if (Integer.parseInt(responseBean.getCount()) > 3) {
                    adapter.setNewInstance(responseBean.getList().subList(0, 3));
                    adapter.setFooterView(mView.getFooterView("更多投资(" + responseBean.getCount() + ")", "对外投资"));
                } else {
                    adapter.setNewInstance(responseBean.getList());
                }
                // Load-more is ended after the data is set, on both branches.
                adapter.getLoadMoreModule().loadMoreEnd(true);

                mView.updateInvestAdapter(adapter, Integer.parseInt(responseBean.getCount()));
            }

            @Override
            public void onFailure(final int code, final String msg) {

            }
        });
    }

    @Override
    public void getComNoticesData() {
        addDisposable(apiServer.getComNoticesData(ticket), new RxNetCallBack<GetComNoticesDataResponseBean>() {
            @Override
            public void onSuccess(GetComNoticesDataResponseBean responseBean) {
                BusinessNoticesAdapter adapter = new BusinessNoticesAdapter();
                // Same trimming as investments: above three, only the first three notices are
                // shown, plus a footer with the total.
                if (Integer.parseInt(responseBean.getCount()) > 3) {
                    adapter.setNewInstance(responseBean.getList().subList(0, 3));
                    adapter.setFooterView(mView.getFooterView("更多公告(" + responseBean.getCount() + ")", "法院公告"));
                } else {
                    adapter.setNewInstance(responseBean.getList());
                }
                adapter.getLoadMoreModule().loadMoreEnd(true);

                mView.updateNoticesAdapter(adapter, Integer.parseInt(responseBean.getCount()));
            }

            @Override
            public void onFailure(final int code, final String msg) {

            }
        });
    }

    @Override
    public void getComChangeData() {
        // Sends 0 and 3 as extra arguments, unlike the 1 and 3 used for shareholders.
        addDisposable(apiServer.getComChangeData(ticket, 0, 3), new RxNetCallBack<GetComChangeDataResponseBean>() {
            @Override
            public void onSuccess(GetComChangeDataResponseBean responseBean) {
                BusinessChangeAdapter adapter = new BusinessChangeAdapter();
                // Above three records, only rows 0 to 2 are kept and the footer shows the full
                // count.
                if (Integer.parseInt(responseBean.getCount()) > 3) {
                    adapter.setNewInstance(responseBean.getList().subList(0, 3));
                    adapter.setFooterView(mView.getFooterView("更多记录(" + responseBean.getCount() + ")", "变更记录"));
                } else {
                    adapter.setNewInstance(responseBean.getList());
                }
                adapter.getLoadMoreModule().loadMoreEnd(true);

                mView.updateChangeAdapter(adapter, Integer.parseInt(responseBean.getCount()));
            }

            // Failure leaves the change section as it was.
            @Override
            public void onFailure(final int code, final String msg) {

            }
        });
    }

    @Override
    public void getComEmployeesData() {
        addDisposable(apiServer.getComEmployeesData(ticket), new RxNetCallBack<GetComEmployeesDataResponseBean>() {
            @Override
            public void onSuccess(GetComEmployeesDataResponseBean responseBean) {
                BusinessPeopleAdapter adapter = new BusinessPeopleAdapter();
                // Members follow the same rule: the first three rows, plus a footer when the count
                // is above three.
                if (Integer.parseInt(responseBean.getCount()) > 3) {
                    adapter.setNewInstance(responseBean.getList().subList(0, 3));
                    adapter.setFooterView(mView.getFooterView("更多成员(" + responseBean.getCount() + ")", "主要成员"));
                } else {
                    adapter.setNewInstance(responseBean.getList());
                }
                adapter.getLoadMoreModule().loadMoreEnd(true);

                // The view receives the new adapter and the parsed total in one call.
                mView.updatePeopleAdapter(adapter, Integer.parseInt(responseBean.getCount()));
            }

            // Failure is ignored, as in the other list requests.
            @Override
            public void onFailure(final int code, final String msg) {

            }
        });
    }

}
