/*
 * Loads one section of a company's data, chosen by a type label, into an adapter that matches it.
 * getFirstData stores the ticket and type, resets page, builds the adapter on first use and then
 * calls getMoreData, which the adapter's load-more listener also calls. Two types, change data and
 * partners, are fetched 20 rows per page with the page counter, while employees, investments and
 * notices come in one call and end load-more at once. The same five labels choose both the adapter
 * in initAdapter and the request in getMoreData, so a label added to one switch has to be added to
 * the other.
 */
package com.mitazo.geniedata.ui.business_more;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetComChangeDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetComEmployeesDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetComInvestDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetComNoticesDataResponseBean;
import com.mitazo.geniedata.data.bean.response.GetComPartnersDataResponseBean;
import com.mitazo.geniedata.ui.business_detail.BusinessChangeAdapter;
import com.mitazo.geniedata.ui.business_detail.BusinessInvestAdapter;
import com.mitazo.geniedata.ui.business_detail.BusinessNoticesAdapter;
import com.mitazo.geniedata.ui.business_detail.BusinessPeopleAdapter;
import com.mitazo.geniedata.ui.business_detail.BusinessShareholderAdapter;
import com.mitazo.geniedata.view.CommonBaseAdapter;

public class BusinessMorePresenterImpl extends BasePresenterImpl<BusinessMoreContract.View> implements BusinessMoreContract.Presenter {

    /**
     * Built by the first getFirstData and kept afterwards, so the adapter class follows the type
     * given in that first call.
     */
    CommonBaseAdapter adapter;
    private int page;
    private String ticket;
    private String type;

    public BusinessMorePresenterImpl(BusinessMoreContract.View view) {

        super(view);
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData(String ticket, String type) {
        // Stored because getMoreData, which the load-more listener calls with no arguments, reads
        // these fields.
        this.ticket = ticket;
        this.type = type;
        page = 0;
        if (adapter == null) {
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        // Each label maps to one adapter class, and getMoreData below uses the same labels.
        switch (type) {
            case "变更记录":
                adapter = new BusinessChangeAdapter();
                break;
            case "主要成员":
                adapter = new BusinessPeopleAdapter();
                break;
            case "股东信息":
                adapter = new BusinessShareholderAdapter();
                break;
            case "对外投资":
                adapter = new BusinessInvestAdapter();
                break;
            case "法院公告":
                adapter = new BusinessNoticesAdapter();
                break;
        }
        // The listener is set for every type; the unpaged types call loadMoreEnd on success, so it
        // does not fire again for them.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mView.updateAdapter(adapter);
    }

    /*
     * 按类型获取数据
     */
    private void getMoreData() {
        switch (type) {
            case "变更记录":
                // Paged like the company list: ++page turns 0 into 1 after a refresh, and each
                // load-more asks for the next page of 20.
                addDisposable(apiServer.getComChangeData(ticket, ++page, 20),
                        new RxNetCallBack<GetComChangeDataResponseBean>() {
                            @Override
                            public void onSuccess(GetComChangeDataResponseBean model) {
                                // Page 1 replaces the rows and ends the spinner; later pages are
                                // appended.
                                if (page == 1) {
                                    mView.stopRefresh(true);
                                    adapter.setNewInstance(model.getList());
                                } else {
                                    adapter.addData(model.getList());
                                }
                                // A page with fewer than 20 rows is the last one, so load-more
                                // stops.
                                if (model.getList().size() < 20) {
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                }

                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // The spinner is stopped on every failure, including load-more
                                // failures. Beyond page 1 the counter goes back one so a retry
                                // asks for the same page: failing on page 2 leaves page at 1, and
                                // the next load-more asks for 2 again.
                                mView.stopRefresh(false);
                                if (page > 1) {
                                    page--;
                                    adapter.getLoadMoreModule().loadMoreFail();
                                }
                            }
                        });
                break;
            case "主要成员":
                // One request with no page argument, so page stays 0 for this type.
                addDisposable(apiServer.getComEmployeesData(ticket),
                        new RxNetCallBack<GetComEmployeesDataResponseBean>() {
                            @Override
                            public void onSuccess(GetComEmployeesDataResponseBean model) {
                                mView.stopRefresh(true);
                                adapter.setNewInstance(model.getList());
                                // The whole list arrives in one response, so load-more is ended at
                                // once.
                                adapter.getLoadMoreModule().loadMoreEnd();

                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // A failure only ends the spinner as failed; load-more state is
                                // left untouched.
                                mView.stopRefresh(false);
                            }
                        });
                break;
            case "股东信息":
                // Same paging as the change data branch: 20 rows per page with the shared page
                // counter.
                addDisposable(apiServer.getComPartnersData(ticket, ++page, 20),
                        new RxNetCallBack<GetComPartnersDataResponseBean>() {
                            @Override
                            public void onSuccess(GetComPartnersDataResponseBean model) {
                                if (page == 1) {
                                    mView.stopRefresh(true);
                                    adapter.setNewInstance(model.getList());
                                } else {
                                    adapter.addData(model.getList());
                                }
                                // Fewer than 20 rows ends load-more; a full page lets the next
                                // scroll ask for page + 1.
                                if (model.getList().size() < 20) {
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                }

                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                mView.stopRefresh(false);
                                // Only pages past the first roll the counter back, so a retry asks
                                // for the same page.
                                if (page > 1) {
                                    page--;
                                    adapter.getLoadMoreModule().loadMoreFail();
                                }
                            }
                        });
                break;
            case "对外投资":
                // Unpaged like the employees branch: one call, the list replaced and load-more
                // ended.
                addDisposable(apiServer.getComInvestData(ticket),
                        new RxNetCallBack<GetComInvestDataResponseBean>() {
                            @Override
                            public void onSuccess(GetComInvestDataResponseBean model) {
                                mView.stopRefresh(true);
                                adapter.setNewInstance(model.getList());
                                adapter.getLoadMoreModule().loadMoreEnd();

                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                mView.stopRefresh(false);
                            }
                        });
                break;
            case "法院公告":
                // Unpaged as well: the full notice list is shown and load-more is ended.
                addDisposable(apiServer.getComNoticesData(ticket),
                        new RxNetCallBack<GetComNoticesDataResponseBean>() {
                            @Override
                            public void onSuccess(GetComNoticesDataResponseBean model) {
                                mView.stopRefresh(true);
                                adapter.setNewInstance(model.getList());
                                adapter.getLoadMoreModule().loadMoreEnd();

                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                mView.stopRefresh(false);
                            }
                        });
                break;
        }
    }
}
