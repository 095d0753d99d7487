/*
 * Drives one home list screen whose kind is picked by a type string. It builds a matching list
 * adapter, fills it from rows cached in the greenDAO database, then loads pages of 20 from the API
 * server. getFirstData must run first, because it sets type and creates the adapter that
 * getMoreData and every callback use; the adapter's load-more listener then calls getMoreData for
 * each further page. The shared counter page rises before each request: page 1 replaces the list
 * and rewrites the cache, and a failed later page rolls the counter back. On the investor list, a
 * follow button calls setUserFollow.
 */
package com.mitazo.geniedata.ui.main.home.common;

import android.content.Intent;
import android.text.TextUtils;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.request.GetAgencyListRequestBean;
import com.mitazo.geniedata.data.bean.request.GetEventRequestBean;
import com.mitazo.geniedata.data.bean.request.GetItemListRequestBean;
import com.mitazo.geniedata.data.bean.request.GetPersonListRequestBean;
import com.mitazo.geniedata.data.bean.request.GetReportListRequestBean;
import com.mitazo.geniedata.data.bean.response.GetAgencyListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetEventListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetItemListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetPersonListResponseBean;
import com.mitazo.geniedata.data.bean.response.GetReportListResponseBean;
import com.mitazo.geniedata.data.green_dao.EventListData;
import com.mitazo.geniedata.data.green_dao.EventListDataDao;
import com.mitazo.geniedata.data.green_dao.HomeAgencyData;
import com.mitazo.geniedata.data.green_dao.HomeAgencyDataDao;
import com.mitazo.geniedata.data.green_dao.HomePersonData;
import com.mitazo.geniedata.data.green_dao.HomePersonDataDao;
import com.mitazo.geniedata.data.green_dao.HomeProductData;
import com.mitazo.geniedata.data.green_dao.HomeProductDataDao;
import com.mitazo.geniedata.data.green_dao.HomeReportData;
import com.mitazo.geniedata.data.green_dao.HomeReportDataDao;
import com.mitazo.geniedata.ui.field_detail.FieldDetailActivity;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.GsonUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the common home list; the view it is given receives the adapter and refresh
 * results, and supplies the Context used to open detail screens.
 */
public class HomeCommonPresenterImpl extends BasePresenterImpl<HomeCommonContract.View> implements HomeCommonContract.Presenter {

    /**
     * Created once, on the first getFirstData call, and reused afterwards; its concrete subclass
     * and item bean type depend on type, so every cast on getItem below relies on the two
     * matching.
     */
    private CommonBaseAdapter mAdapter;
    /**
     * Selects the branch in initAdapter, in the item click listener and in getMoreData; it must
     * equal one of the five case strings for anything to be built or loaded.
     */
    private String type;
    /**
     * Number of the last page requested; 0 means nothing requested yet, so the next ++page sends
     * 1. It is only moved by the reset in getFirstData, the pre-increment before a request, and
     * the decrement after a failed later page.
     */
    private int page;
    /**
     * Row whose follow button was tapped last; setUserFollow's success callback reads this field
     * when the response arrives, not when the request was sent, and each tap overwrites it.
     */
    private GetPersonListResponseBean.ListBean mPersonBean;


    /**
     * Registers this presenter with the view right after the base class receives it, so the view
     * can call back into it.
     */
    public HomeCommonPresenterImpl(HomeCommonContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getFirstData(String type) {
        // Resetting to 0 makes the getMoreData call below request page 1, which takes the
        // replace-and-cache path instead of appending.
        page = 0;
        this.type = type;
        // The adapter and its listeners are set up only once; a second call keeps the existing
        // adapter and just reloads from page 1.
        if (mAdapter == null) {
            initAdapter();
        }
        getMoreData();
    }

    /**
     * Builds the adapter for the current type and preloads it with cached database rows, so
     * something shows before the network answers. It then wires item, child and load-more clicks
     * and hands the adapter to the view. Cached entities are copied field by field into the same
     * response bean types the network returns, so each adapter only ever holds one bean type.
     */
    private void initAdapter(){
        switch (type) {
            case "\u4e8b\u4ef6":
                mAdapter = new HomeEventAdapter();
                // Only event rows tagged InvestType 0 are read; getMoreData writes cached event
                // rows with that same tag, so these are the rows from the last successful first
                // page.
                List<EventListData>eventListData = BaseApplication.getApplication().getDaoSession().getEventListDataDao().queryBuilder().where(EventListDataDao.Properties.InvestType.eq(0)).list();
                // With an empty cache the adapter is left without data, and the empty view set at
                // the end shows until the first page arrives.
                if (eventListData != null && eventListData.size() > 0){
                    List<GetEventListResponseBean.ListBean> data = new ArrayList<>();
                    for (EventListData bean: eventListData){
                        GetEventListResponseBean.ListBean item = new GetEventListResponseBean.ListBean();
                        item.setBusiness(bean.getBusiness());
                        item.setCreateTime(bean.getCreateTime());
                        item.setInvestorArr(bean.getInvestorArr());
                        item.setInvestorStr(bean.getInvestorStr());
                        item.setInvestTime(bean.getInvestTime());
                        item.setIcon(bean.getIcon());
                        item.setMoney(bean.getMoney());
                        item.setProduct(bean.getProduct());
                        item.setRound(bean.getRound());
                        item.setScope(bean.getScope());
                        item.setTicket(bean.getTicket());
                        data.add(item);
                    }
                    mAdapter.setNewInstance(data);
                }
                break;
            case "\u9879\u76ee":
                mAdapter = new HomeProductAdapter();
                // Unlike the event list, the other four caches are read whole with loadAll, since
                // each has its own table.
                List<HomeProductData>productData = BaseApplication.getApplication().getDaoSession().getHomeProductDataDao().loadAll();
                if (productData != null && productData.size() > 0){
                    List<GetItemListResponseBean.ListBean> data = new ArrayList<>();
                    for (HomeProductData bean: productData){
                        GetItemListResponseBean.ListBean item = new GetItemListResponseBean.ListBean();
                        item.setBusiness(bean.getBusiness());
                        item.setInvestorArr(bean.getInvestorArr());
                        item.setInvestorStr(bean.getInvestorStr());
                        item.setInvestTime(bean.getInvestTime());
                        item.setIcon(bean.getIcon());
                        item.setMoney(bean.getMoney());
                        item.setProduct(bean.getProduct());
                        item.setRound(bean.getRound());
                        item.setScope(bean.getScope());
                        item.setTicket(bean.getTicket());
                        data.add(item);
                    }
                    mAdapter.setNewInstance(data);
                }
                break;
            case "\u6295\u8d44\u4eba":
                mAdapter = new HomeInvestorAdapter();
                // The follow button is registered as a child click view so the listener below
                // fires for it; this adapter gets no other child listener, because the tag
                // listener further down is skipped for this type.
                mAdapter.addChildClickViewIds(R.id.investor_follow);
                mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (view.getId() == R.id.investor_follow) {
                        mPersonBean = (GetPersonListResponseBean.ListBean) mAdapter.getItem(position);
                        // Toggles the stored state: a row whose isFollow is "1" sends 0, and any
                        // other value, including null, sends 1. For example, isFollow "1" leads to
                        // setUserFollow(ticket, 0).
                        setUserFollow(mPersonBean.getTicket(), TextUtils.equals(mPersonBean.getIsFollow(), "1") ? 0 : 1);
                    }
                });
                List<HomePersonData>personData = BaseApplication.getApplication().getDaoSession().getHomePersonDataDao().loadAll();
                if (personData != null && personData.size() > 0){
                    List<GetPersonListResponseBean.ListBean>data = new ArrayList<>();
                    for (HomePersonData bean: personData){
                        GetPersonListResponseBean.ListBean item = new GetPersonListResponseBean.ListBean();
                        item.setIsAudit(bean.getIsAudit());
                        item.setIsFollow(bean.getIsFollow());
                        item.setObject(bean.getObject());
                        item.setObjectTicket(bean.getObjectTicket());
                        item.setDesc(bean.getDesc());
                        item.setName(bean.getName());
                        item.setObjectType(bean.getObjectType());
                        item.setName(bean.getName());
                        item.setPosition(bean.getPosition());
                        item.setTypeArr(bean.getTypeArr());
                        item.setTypeStr(bean.getTypeStr());
                        item.setIcon(bean.getIcon());
                        item.setTicket(bean.getTicket());
                        data.add(item);
                    }
                    mAdapter.setNewInstance(data);
                }
                break;
            case "\u673a\u6784":
                mAdapter = new HomeAgencyAdapter();
                // The agency cache keeps only the fields the agency rows carry here: company
                // count, description, name, scope string, icon and ticket.
                List<HomeAgencyData>agencyData = BaseApplication.getApplication().getDaoSession().getHomeAgencyDataDao().loadAll();
                if (agencyData != null && agencyData.size() > 0){
                    List<GetAgencyListResponseBean.ListBean>data = new ArrayList<>();
                    for (HomeAgencyData bean: agencyData){
                        GetAgencyListResponseBean.ListBean item = new GetAgencyListResponseBean.ListBean();
                        item.setComCount(bean.getComCount());
                        item.setDesc(bean.getDesc());
                        item.setName(bean.getName());
                        item.setScopeStr(bean.getScopeStr());
                        item.setIcon(bean.getIcon());
                        item.setTicket(bean.getTicket());
                        data.add(item);
                    }
                    mAdapter.setNewInstance(data);
                }
                break;
            case "\u62a5\u544a":
                mAdapter = new HomeReportAdapter();
                // Report rows are copied without a ticket; the click listener below opens them by
                // URL and title.
                List<HomeReportData>reportData = BaseApplication.getApplication().getDaoSession().getHomeReportDataDao().loadAll();
                if (reportData != null && reportData.size() > 0){
                    List<GetReportListResponseBean.ListBean> data = new ArrayList<>();
                    for (HomeReportData bean: reportData){
                        GetReportListResponseBean.ListBean item = new GetReportListResponseBean.ListBean();
                        item.setIndustry(bean.getIndustry());
                        item.setObject(bean.getObject());
                        item.setReportDate(bean.getReportDate());
                        item.setReportType(bean.getReportType());
                        item.setTitle(bean.getTitle());
                        item.setUrl(bean.getUrl());
                        data.add(item);
                    }
                    mAdapter.setNewInstance(data);
                }
                break;

        }

        // Each load-more trigger calls getMoreData, which pre-increments page and so asks for the
        // page after the last one that succeeded.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getMoreData());

        // The type string, read when the click happens, decides which bean type the tapped item is
        // cast to and which detail screen opens. Events and products both open the product detail
        // by ticket, while reports open a PDF view from their URL and title.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (type){
                case "\u4e8b\u4ef6":
                    GetEventListResponseBean.ListBean eventBean = (GetEventListResponseBean.ListBean) mAdapter.getItem(position);
                    DetailUtils.toProductDetail(mView.getContext(), eventBean.getTicket());
                    break;
                case "\u9879\u76ee":
                    GetItemListResponseBean.ListBean itemBean = (GetItemListResponseBean.ListBean) adapter.getItem(position);
                    DetailUtils.toProductDetail(mView.getContext(), itemBean.getTicket());
                    break;
                case "\u6295\u8d44\u4eba":
                    GetPersonListResponseBean.ListBean personBean = (GetPersonListResponseBean.ListBean) mAdapter.getItem(position);
                    DetailUtils.toPersonDetail(mView.getContext(), personBean.getTicket());
                    break;
                case "\u673a\u6784":
                    GetAgencyListResponseBean.ListBean agencyBean = (GetAgencyListResponseBean.ListBean) mAdapter.getItem(position);
                    DetailUtils.toAgencyDetail(mView.getContext(), agencyBean.getTicket());
                    break;
                case "\u62a5\u544a":
                    GetReportListResponseBean.ListBean reportBean = (GetReportListResponseBean.ListBean) mAdapter.getItem(position);
                    DetailUtils.toPdfDetail(mView.getContext(), reportBean.getUrl(), reportBean.getTitle());
                    break;
            }
        });

        // Both tag ids are registered on whichever adapter was built; the listener below acts only
        // on these two ids.
        mAdapter.addChildClickViewIds(R.id.event_tag, R.id.product_tag);
        // The investor list keeps its own follow-button listener set above
        if (!TextUtils.equals(type, "\u6295\u8d44\u4eba")) {
            // Opens FieldDetailActivity with the tapped row's scope as field_tag and is_to_main
            // false. The event tag casts the row to an event bean and the product tag to an item
            // bean, so each id must only be clicked on its own list type.
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                Intent intent = new Intent(mView.getContext(), FieldDetailActivity.class);
                intent.putExtra("is_to_main", false);
                // For any other child id no field_tag extra is added, but the activity is still
                // started.
                switch (view.getId()){
                    case R.id.event_tag:
                        intent.putExtra("field_tag", ((GetEventListResponseBean.ListBean)mAdapter.getItem(position)).getScope());
                        break;
                    case R.id.product_tag:
                        intent.putExtra("field_tag", ((GetItemListResponseBean.ListBean)adapter.getItem(position)).getScope());
                        break;
                }
                mView.getContext().startActivity(intent);
            });
        }
        // The view receives the adapter before setEmptyView is called on it.
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);

    }

    /**
     * Requests the next page for the current type and handles the answer; the five branches share
     * one pattern. For example, after page 2 succeeded, a load-more sends page 3. If 20 rows come
     * back they are appended and loading stays enabled; if 7 come back they are appended and
     * loading ends. If the request fails, page falls back to 2, so the next attempt asks for page
     * 3 again.
     */
    private void getMoreData(){
        switch (type){
            case "\u4e8b\u4ef6":
                GetEventRequestBean eventRequestBean = new GetEventRequestBean();
                // Pre-increment: page is raised before the request is built, so the callbacks
                // below see the number of the page this request asked for.
                eventRequestBean.setPage(++page);
                // The page size of 20 is also the threshold used below to decide whether more
                // pages exist.
                eventRequestBean.setNum(20);
                eventRequestBean.setCountry("0");
                // The event request also fixes country to "0" and investType to 1.
                eventRequestBean.setInvestType(1);
                // GsonUtils.jsonToMap turns the request bean into a map for the API call, and
                // addDisposable from the base presenter runs it with this callback.
                addDisposable(apiServer.getEventList(GsonUtils.jsonToMap(eventRequestBean)), new RxNetCallBack<GetEventListResponseBean>() {
                    @Override
                    public void onSuccess(GetEventListResponseBean responseBean) {
                        // Page 1 means a fresh load: it ends the view's refresh as successful,
                        // replaces the whole list and refreshes the cache. Any later page is
                        // appended instead.
                        if (page == 1){
                            mView.stopRefresh(true);
                            mAdapter.setNewInstance(responseBean.getList());
                            EventListDataDao dao = BaseApplication.getApplication().getDaoSession().getEventListDataDao();
                            if (responseBean != null && responseBean.getList().size() > 0){
                                // Old cached event rows are removed only when the new first page
                                // has rows, so an empty response keeps the last cache for the next
                                // start; the delete covers just rows tagged InvestType 0.
                                dao.deleteInTx(dao.queryBuilder().where(EventListDataDao.Properties.InvestType.eq(0)).list());
                                for (GetEventListResponseBean.ListBean bean: responseBean.getList()) {
                                    EventListData data = new EventListData();
                                    // Tagged 0 so that initAdapter's query finds these rows again
                                    // on the next start.
                                    data.setInvestType(0);
                                    data.setBusiness(bean.getBusiness());
                                    data.setCreateTime(bean.getCreateTime());
                                    data.setInvestorArr(bean.getInvestorArr());
                                    data.setInvestorStr(bean.getInvestorStr());
                                    data.setInvestTime(bean.getInvestTime());
                                    data.setIcon(bean.getIcon());
                                    data.setMoney(bean.getMoney());
                                    data.setProduct(bean.getProduct());
                                    data.setRound(bean.getRound());
                                    data.setScope(bean.getScope());
                                    data.setTicket(bean.getTicket());
                                    dao.insertOrReplace(data);
                                }
                            }
                        }else {
                            mAdapter.addData(responseBean.getList());
                        }
                        // A short page, with fewer than the 20 rows requested, is taken as the
                        // last one and ends loading; a full page lets the next scroll request
                        // another.
                        if (responseBean.getList().size() < 20){
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    // A failed first page only reports failure to the view and leaves page at 1. A
                    // failed later page undoes the increment, so a retry asks for the same page,
                    // and marks the load-more as failed.
                    @Override
                    public void onFailure(int code, String msg) {
                        if (page == 1){
                            mView.stopRefresh(false);
                        }else {
                            page--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
                break;
            case "\u9879\u76ee":
                GetItemListRequestBean itemListRequestBean = new GetItemListRequestBean();
                // The product request sends only page and size.
                itemListRequestBean.setPage(++page);
                itemListRequestBean.setNum(20);
                addDisposable(apiServer.getItemList(GsonUtils.jsonToMap(itemListRequestBean)), new RxNetCallBack<GetItemListResponseBean>() {
                    @Override
                    public void onSuccess(GetItemListResponseBean responseBean) {
                        if (page == 1){
                            mView.stopRefresh(true);
                            mAdapter.setNewInstance(responseBean.getList());
                            HomeProductDataDao dao = BaseApplication.getApplication().getDaoSession().getHomeProductDataDao();
                            if (responseBean != null && responseBean.getList().size() > 0){
                                // As with events, the product cache is cleared only when the new
                                // first page has rows, and then refilled row by row.
                                dao.deleteAll();
                                for (GetItemListResponseBean.ListBean bean: responseBean.getList()) {
                                    HomeProductData data = new HomeProductData();
                                    data.setBusiness(bean.getBusiness());
                                    data.setInvestorArr(bean.getInvestorArr());
                                    data.setInvestorStr(bean.getInvestorStr());
                                    data.setInvestTime(bean.getInvestTime());
                                    data.setIcon(bean.getIcon());
                                    data.setMoney(bean.getMoney());
                                    data.setProduct(bean.getProduct());
                                    data.setRound(bean.getRound());
                                    data.setScope(bean.getScope());
                                    data.setTicket(bean.getTicket());
                                    dao.insertOrReplace(data);
                                }
                            }

                        }else {
                            mAdapter.addData(responseBean.getList());
                        }
                        if (responseBean.getList().size() < 20){
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (page == 1){
                            mView.stopRefresh(false);
                        }else {
                            page--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
                break;
            case "\u6295\u8d44\u4eba":
                GetPersonListRequestBean personListRequestBean = new GetPersonListRequestBean();
                personListRequestBean.setPage(++page);
                personListRequestBean.setNum(20);
                // Besides page and size, the investor request sets persona to 1.
                personListRequestBean.setPersona(1);
                addDisposable(apiServer.getPersonList(GsonUtils.jsonToMap(personListRequestBean)), new RxNetCallBack<GetPersonListResponseBean>() {
                    @Override
                    public void onSuccess(GetPersonListResponseBean responseBean) {
                        if (page == 1){
                            mView.stopRefresh(true);
                            mAdapter.setNewInstance(responseBean.getList());
                            HomePersonDataDao dao = BaseApplication.getApplication().getDaoSession().getHomePersonDataDao();
                            // Unlike the event and product branches, the investor cache is cleared
                            // before the size check, so an empty first page leaves the cache empty
                            // as well.
                            dao.deleteAll();
                            if (responseBean != null && responseBean.getList().size() > 0){
                                for (GetPersonListResponseBean.ListBean bean: responseBean.getList()) {
                                    HomePersonData data = new HomePersonData();
                                    data.setIsAudit(bean.getIsAudit());
                                    data.setIsFollow(bean.getIsFollow());
                                    data.setObject(bean.getObject());
                                    data.setObjectTicket(bean.getObjectTicket());
                                    data.setDesc(bean.getDesc());
                                    data.setName(bean.getName());
                                    data.setObjectType(bean.getObjectType());
                                    data.setName(bean.getName());
                                    data.setPosition(bean.getPosition());
                                    data.setTypeArr(bean.getTypeArr());
                                    data.setTypeStr(bean.getTypeStr());
                                    data.setIcon(bean.getIcon());
                                    data.setTicket(bean.getTicket());
                                    dao.insertOrReplace(data);
                                }
                            }
                        }else {
                            mAdapter.addData(responseBean.getList());
                        }
                        if (responseBean.getList().size() < 20){
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (page == 1){
                            mView.stopRefresh(false);
                        }else {
                            page--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
                break;
            case "\u673a\u6784":
                GetAgencyListRequestBean agencyListRequestBean = new GetAgencyListRequestBean();
                agencyListRequestBean.setPage(++page);
                agencyListRequestBean.setNum(20);
                addDisposable(apiServer.getAgencyList(GsonUtils.jsonToMap(agencyListRequestBean)), new RxNetCallBack<GetAgencyListResponseBean>() {
                    @Override
                    public void onSuccess(GetAgencyListResponseBean responseBean) {
                        if (page == 1){
                            mView.stopRefresh(true);
                            mAdapter.setNewInstance(responseBean.getList());
                            HomeAgencyDataDao dao = BaseApplication.getApplication().getDaoSession().getHomeAgencyDataDao();
                            // As in the investor branch, the agency cache is cleared even when the
                            // first page is empty.
                            dao.deleteAll();
                            if (responseBean != null && responseBean.getList().size() > 0){
                                for (GetAgencyListResponseBean.ListBean bean: responseBean.getList()) {
                                    HomeAgencyData data = new HomeAgencyData();
                                    data.setComCount(bean.getComCount());
                                    data.setDesc(bean.getDesc());
                                    data.setName(bean.getName());
                                    data.setScopeStr(bean.getScopeStr());
                                    data.setIcon(bean.getIcon());
                                    data.setTicket(bean.getTicket());
                                    dao.insertOrReplace(data);
                                }
                            }
                        }else {
                            mAdapter.addData(responseBean.getList());
                        }
                        if (responseBean.getList().size() < 20){
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (page == 1){
                            mView.stopRefresh(false);
                        }else {
                            page--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
                break;
            case "\u62a5\u544a":
                GetReportListRequestBean reportListRequestBean = new GetReportListRequestBean();
                reportListRequestBean.setPage(++page);
                reportListRequestBean.setNum(20);
                addDisposable(apiServer.getReportList(GsonUtils.jsonToMap(reportListRequestBean)), new RxNetCallBack<GetReportListResponseBean>() {
                    @Override
                    public void onSuccess(GetReportListResponseBean responseBean) {
                        if (page == 1){
                            mView.stopRefresh(true);
                            mAdapter.setNewInstance(responseBean.getList());
                            HomeReportDataDao dao = BaseApplication.getApplication().getDaoSession().getHomeReportDataDao();
                            // The report cache is never cleared here; rows are only written with
                            // insertOrReplace, so rows from earlier loads stay unless a new row
                            // replaces them.
                            if (responseBean != null && responseBean.getList().size() > 0){
                                for (GetReportListResponseBean.ListBean bean: responseBean.getList()) {
                                    HomeReportData data = new HomeReportData();
                                    data.setIndustry(bean.getIndustry());
                                    data.setObject(bean.getObject());
                                    data.setReportDate(bean.getReportDate());
                                    data.setReportType(bean.getReportType());
                                    data.setTitle(bean.getTitle());
                                    data.setUrl(bean.getUrl());
                                    dao.insertOrReplace(data);
                                }
                            }
                        }else {
                            mAdapter.addData(responseBean.getList());
                        }
                        if (responseBean.getList().size() < 20){
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (page == 1){
                            mView.stopRefresh(false);
                        }else {
                            page--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Sends the new follow state for the given ticket: 1 to follow, 0 to unfollow, as chosen by
     * the button listener. On success the value sent is written into mPersonBean as a string and
     * the list is redrawn. On failure nothing changes, so the button keeps its old state.
     */
    private void setUserFollow(String ticket, int isFollow){
        // This call passes an extra true argument to addDisposable, which the paging requests
        // above do not.
        addDisposable(apiServer.setUserFollow(ticket, isFollow), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                // Writes "0" or "1", the same form the button listener compares against "1", so
                // the next tap toggles back.
                mPersonBean.setIsFollow(String.valueOf(isFollow));
                // Redraws every row, since the position of the changed item is not kept.
                mAdapter.notifyDataSetChanged();
            }

            // Left empty, so the row keeps its previous follow state.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }



}
