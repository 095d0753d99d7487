/*
 * Drives a paged, filterable people list for the view. getFirstData builds a request from the
 * chosen filters, and getMoreData fetches pages of 20 into one shared HomeInvestorAdapter,
 * replacing the list on page 1 and appending later pages. getFirstData and the adapter's load-more
 * listener are the two callers of getMoreData, and they share the page counter and mRequestBean.
 * getPersonFilter turns four server filter lists into titled option groups and reconciles each
 * group with a copy kept in shared preferences under a key chosen by type. saveExportParam reuses
 * the current mRequestBean, so getFirstData has to run first.
 */
package com.mitazo.geniedata.ui.person_library;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.request.GetPersonListRequestBean;
import com.mitazo.geniedata.data.bean.response.ExportDataResponseBean;
import com.mitazo.geniedata.data.bean.response.FilterBean;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.GetPersonListResponseBean;
import com.mitazo.geniedata.data.bean.response.PersonFilterResponseBean;
import com.mitazo.geniedata.data.bean.response.SaveExportParamResponseBean;
import com.mitazo.geniedata.ui.main.home.common.HomeInvestorAdapter;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.FilterUtils;
import com.mitazo.geniedata.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonLibraryPresenterImpl extends BasePresenterImpl<PersonLibraryContract.View>
        implements PersonLibraryContract.Presenter {

    /**
     * Number of the last page requested. getMoreData pre-increments it before each request and
     * steps it back on failure, so 0 means nothing has been requested since the last reset.
     */
    private int page;
    /**
     * Filter and paging parameters for the list. It is rebuilt on every getFirstData and is also
     * sent, serialized to a map, by saveExportParam.
     */
    private GetPersonListRequestBean mRequestBean;
    private HomeInvestorAdapter mAdapter;
    /**
     * Row whose follow button was last tapped. setUserFollow reads it, and that call's success
     * callback flips its flag.
     */
    private GetPersonListResponseBean.ListBean mListBean;
    private int personA;

    /**
     * Hands this presenter back to the view right after the base constructor receives the view.
     */
    public PersonLibraryPresenterImpl(PersonLibraryContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    /**
     * Resets paging and replaces the request with the new filters, then loads page 1. The adapter
     * is built only on the first call; later calls reuse it, and the page 1 result replaces its
     * contents.
     */
    @Override
    public void getFirstData(int type,String area, String scope, String rounds, String post) {
        page = 0;
        mRequestBean = new GetPersonListRequestBean();
        mRequestBean.setPosition(post);
        mRequestBean.setRegion(area);
        mRequestBean.setRound(rounds);
        mRequestBean.setScope(scope);
        mRequestBean.setPersona(type);
        // Page size is 20, and getMoreData treats any page shorter than this as the last one.
        mRequestBean.setNum(20);
        this.personA = type;
        if (mAdapter == null) initAdapter();
        getMoreData();
    }

    /**
     * Wires row taps to the detail screen by ticket, follow-button taps to setUserFollow and
     * scrolling to getMoreData, then gives the adapter to the view.
     */
    private void initAdapter() {
        mAdapter = new HomeInvestorAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                DetailUtils.toPersonDetail(mView.getContext(), mAdapter.getItem(position).getTicket())
        );
        mAdapter.addChildClickViewIds(R.id.investor_follow);
        // The tapped row is stored first, because setUserFollow and its callback read it from the
        // field rather than from a parameter.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mListBean = mAdapter.getItem(position);
            setUserFollow();
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void setUserFollow() {
        // Sends 1 when the row's isFollow is not "1" and 0 when it is, so each tap requests the
        // opposite of the shown state. For example, "0" or null sends 1.
        addDisposable(apiServer.setUserFollow(mListBean.getTicket(), !TextUtils.equals(mListBean.getIsFollow(), "1") ? 1 : 0),
                true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                // The local flag is flipped only after the server accepts the change, and the
                // toast text is chosen from the flipped value.
                mListBean.setIsFollow(TextUtils.equals(mListBean.getIsFollow(),"1") ? "0" : "1");
                mAdapter.notifyDataSetChanged();
                Toast.makeText(mView.getContext(), TextUtils.equals(mListBean.getIsFollow(),"1") ? "关注成功" : "已取消关注", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void getMoreData() {
        // Pre-increment means the first call after getFirstData sends page 1 and the next sends
        // page 2.
        mRequestBean.setPage(++page);
        addDisposable(apiServer.getPersonList(GsonUtils.jsonToMap(mRequestBean)), new RxNetCallBack<GetPersonListResponseBean>() {
            @Override
            public void onSuccess(GetPersonListResponseBean responseBean) {
                // Page 1 carries the total count and ends the pull-to-refresh, and its list
                // replaces the adapter data. Later pages are appended instead.
                if (page == 1) {
                    mView.updateCount(responseBean.getCount());
                    mView.stopRefresh(true);
                    mAdapter.setNewInstance(responseBean.getList());
                } else {
                    mAdapter.addData(responseBean.getList());
                }
                // A page of fewer than 20 rows marks the end. For example, 13 rows calls
                // loadMoreEnd, while exactly 20 calls loadMoreComplete so scrolling can request
                // the next page.
                if (responseBean.getList().size() < 20) mAdapter.getLoadMoreModule().loadMoreEnd();
                else mAdapter.getLoadMoreModule().loadMoreComplete();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Reports the failure to whichever indicator started the request, then rolls page
                // back so a retry asks for the same page. For example, a failure on page 3 leaves
                // page at 2.
                if (page == 1) mView.stopRefresh(false);
                else mAdapter.getLoadMoreModule().loadMoreFail();
                page--;
            }
        });
    }

    /**
     * Builds the scope, round, area and position groups in that order and passes all four to the
     * view together. A type of 1 uses the invest_* preference keys, and any other value uses the
     * creator_* keys.
     */
    @Override
    public void getPersonFilter(int type) {
        addDisposable(apiServer.personFilter(type), new RxNetCallBack<PersonFilterResponseBean>() {
            @Override
            public void onSuccess(PersonFilterResponseBean responseBean) {
                List<FilterBean> scopeData = new ArrayList<>();
                // The 全部 entry is created preselected, and every other entry uses the one-argument
                // constructor.
                for(String item: responseBean.getScopeFilter()){
                    if(TextUtils.equals(item, "全部")){
                        scopeData.add(new FilterBean(item,true));
                    }else{
                        scopeData.add(new FilterBean(item));
                    }
                }
                FilterTitleBean scopeFilterTitleBean = new FilterTitleBean("关注领域",scopeData);
                // Only the scope group is marked single-choice; the other three keep the bean's
                // default.
                scopeFilterTitleBean.setSingleChoose(true);
                if (type == 1){
                    // When FilterUtils.equal matches the saved copy under this key, the saved JSON
                    // is loaded in place of the fresh bean, so whatever state was saved with it is
                    // shown. Otherwise the fresh bean is saved under the key.
                    if(FilterUtils.equal(mView.getContext(), "invest_scope_data",scopeFilterTitleBean)){
                        scopeFilterTitleBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "invest_scope_data"), FilterTitleBean.class);
                    }else{
                        FilterUtils.setData(mView.getContext(), "invest_scope_data",scopeFilterTitleBean);
                    }
                } else{
                    if(FilterUtils.equal(mView.getContext(), "creator_scope_data",scopeFilterTitleBean)){
                        scopeFilterTitleBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "creator_scope_data"), FilterTitleBean.class);
                    }else{
                        FilterUtils.setData(mView.getContext(), "creator_scope_data",scopeFilterTitleBean);
                    }
                }


                // Uses the same build-and-reconcile steps as the scope group, with the round keys;
                // the area and position groups below follow the same pattern.
                List<FilterBean> roundData = new ArrayList<>();
                for(String item: responseBean.getRoundFilter()){
                    if(TextUtils.equals(item, "全部")){
                        roundData.add(new FilterBean(item,true));
                    }else{
                        roundData.add(new FilterBean(item));
                    }
                }
                FilterTitleBean roundFilterTitleBean = new FilterTitleBean("关注轮次",roundData);
                if (type == 1){
                    if(FilterUtils.equal(mView.getContext(), "invest_round_data",roundFilterTitleBean)){
                        roundFilterTitleBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "invest_round_data"), FilterTitleBean.class);
                    }else{
                        FilterUtils.setData(mView.getContext(), "invest_round_data",roundFilterTitleBean);
                    }

                } else{
                    if(FilterUtils.equal(mView.getContext(), "creator_round_data",roundFilterTitleBean)){
                        roundFilterTitleBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "creator_round_data"), FilterTitleBean.class);
                    }else{
                        FilterUtils.setData(mView.getContext(), "creator_round_data",roundFilterTitleBean);
                    }
                }

                List<FilterBean> areaData = new ArrayList<>();
                for(String item: responseBean.getAreaFilter()){
                    if(TextUtils.equals(item, "全部")){
                        areaData.add(new FilterBean(item,true));
                    }else{
                        areaData.add(new FilterBean(item));
                    }
                }
                FilterTitleBean areaFilterTitleBean = new FilterTitleBean("地区",areaData);
                if (type == 1){
                    if(FilterUtils.equal(mView.getContext(), "invest_area_data",areaFilterTitleBean)){
                        areaFilterTitleBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "invest_area_data"), FilterTitleBean.class);
                    }else{
                        FilterUtils.setData(mView.getContext(), "invest_area_data",areaFilterTitleBean);
                    }

                } else{
                    if(FilterUtils.equal(mView.getContext(), "creator_area_data",areaFilterTitleBean)){
                        areaFilterTitleBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "creator_area_data"), FilterTitleBean.class);
                    }else{
                        FilterUtils.setData(mView.getContext(), "creator_area_data",areaFilterTitleBean);
                    }
                }

                List<FilterBean> positionData = new ArrayList<>();
                for(String item: responseBean.getPositionFilter()){
                    if(TextUtils.equals(item, "全部")){
                        positionData.add(new FilterBean(item,true));
                    }else{
                        positionData.add(new FilterBean(item));
                    }
                }
                FilterTitleBean positionFilterTitleBean = new FilterTitleBean("职位",positionData);

                if (type == 1){
                    if(FilterUtils.equal(mView.getContext(), "invest_position_data",positionFilterTitleBean)){
                        positionFilterTitleBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "invest_position_data"), FilterTitleBean.class);
                    }else{
                        FilterUtils.setData(mView.getContext(), "invest_position_data",positionFilterTitleBean);
                    }
                } else{
                    if(FilterUtils.equal(mView.getContext(), "creator_position_data",positionFilterTitleBean)){
                        positionFilterTitleBean = GsonUtils.jsonToBean(SprefUtils.loadString(mView.getContext(), "creator_position_data"), FilterTitleBean.class);
                    }else{
                        FilterUtils.setData(mView.getContext(), "creator_position_data",positionFilterTitleBean);
                    }
                }

                // For each group the view receives either the saved bean or the freshly built one,
                // as decided by the checks above.
                mView.updateFilterData(scopeFilterTitleBean,roundFilterTitleBean,areaFilterTitleBean,positionFilterTitleBean);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Sends the current mRequestBean, so the export uses the filters of the last getFirstData. The
     * response is passed to the view unchanged.
     */
    @Override
    public void saveExportParam(int type, int total) {
        addDisposable(apiServer.saveExportParam(type, total, GsonUtils.jsonToMap(mRequestBean)), true,new RxNetCallBack<SaveExportParamResponseBean>() {
            @Override
            public void onSuccess(SaveExportParamResponseBean responseBean) {
                mView.updateExportData(responseBean);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Reports the outcome to the view as true on success and false on failure.
     */
    @Override
    public void exportData(String orderId, String email) {
        addDisposable(apiServer.exportPersonData(orderId, email), true
                , new RxNetCallBack<ExportDataResponseBean>() {
                    @Override
                    public void onSuccess(ExportDataResponseBean responseBean) {
                        mView.updateExportState(true);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.updateExportState(false);
                    }
                });
    }
}
