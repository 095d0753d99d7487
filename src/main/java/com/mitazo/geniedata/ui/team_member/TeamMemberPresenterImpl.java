/*
 * Loads team members page by page into a TeamMemberAdapter, from either the product or the agency
 * endpoint, chosen by the type string. getFirstData resets paging, stores the query, builds the
 * adapter once and requests a page. After that, the adapter's load-more listener requests each
 * following page through the same getMoreData. Both paths and their callbacks share the page
 * field, and the callbacks read it when the response arrives.
 */
package com.mitazo.geniedata.ui.team_member;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.GetItemTeamResponseBean;
import com.mitazo.geniedata.util.DetailUtils;

public class TeamMemberPresenterImpl extends BasePresenterImpl< TeamMemberContract.View > implements TeamMemberContract.Presenter {

    /**
     * Last page requested. It becomes 1-based once a request is made, and 0 means nothing has been
     * requested yet.
     */
    private int page;
    private String ticket;
    private String type;
    private TeamMemberAdapter mAdapter;

    public TeamMemberPresenterImpl(TeamMemberContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }


    @Override
    public void getFirstData(String ticket, String type) {
        page = 0;
        this.ticket = ticket;
        this.type = type;

        // The adapter and its listeners survive repeated getFirstData calls. Only page and the
        // query are reset.
        if (mAdapter == null) {
            initAdapter();
        }
        getMoreData();
    }

    private void initAdapter() {
        mAdapter = new TeamMemberAdapter();
        // Tapping a row opens the person detail for that item's ticket.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                DetailUtils.toPersonDetail(mView.getContext(), mAdapter.getItem(position).getTicket()));

        // Reaching the end of the list calls getMoreData, which continues from the current page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getMoreData());
        mView.updateAdapter(mAdapter);

        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void getMoreData() {
        // Switching on a null type throws NullPointerException. A type matching neither case sends
        // no request and leaves page unchanged.
        switch(type) {

            case "team_member_type_product":
                // page is incremented before the call, so the first request asks for page 1 with a
                // page size of 20.
                addDisposable(apiServer.getItemTeam(
                        ticket,
                        ++page,
                        20),
                        new RxNetCallBack<GetItemTeamResponseBean>() {
                            @Override
                            public void onSuccess(GetItemTeamResponseBean responseBean) {

                                if (page == 1) {
                                    mView.stopRefresh(true);
                                    mAdapter.setNewInstance(responseBean.getList());
                                } else {
                                    mAdapter.addData(responseBean.getList());
                                }
                                // A short page marks the end. With 45 members, the pages return
                                // 20, 20 and 5, and the third calls loadMoreEnd. With exactly 40,
                                // a fourth, empty page is needed to end.
                                if (responseBean.getList().size() < 20) {
                                    mAdapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    mAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // A failed first page keeps page at 1 and only ends the refresh. A
                                // failed later page is rolled back, so the next load-more retries
                                // the same page.
                                if (page == 1) {
                                    mView.stopRefresh(false);
                                } else {
                                    page--;
                                    mAdapter.getLoadMoreModule().loadMoreFail();
                                }
                            }
                        }
                );
                break;

            case "team_member_type_agency":
                // Same paging and result handling as the product case, but through getOrgTeam.
                addDisposable(apiServer.getOrgTeam(
                        ticket,
                        ++page,
                        20),
                        new RxNetCallBack<GetItemTeamResponseBean>() {
                            @Override
                            public void onSuccess(GetItemTeamResponseBean responseBean) {

                                if (page == 1) {
                                    mView.stopRefresh(true);
                                    mAdapter.setNewInstance(responseBean.getList());
                                } else {
                                    mAdapter.addData(responseBean.getList());
                                }
                                if (responseBean.getList().size() < 20) {
                                    mAdapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    mAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                if (page == 1) {
                                    mView.stopRefresh(false);
                                } else {
                                    page--;
                                    mAdapter.getLoadMoreModule().loadMoreFail();
                                }
                            }
                        }
                );
                break;
        }
    }

}
