/*
 * Runs a paged keyword search for a single result category and feeds each page into a
 * category-specific list adapter. getFirstData stores the keywords and category string, resets the
 * page counter, builds the adapter once, and then requests the first page. getMoreData maps the
 * category to a numeric id and asks the server for the next page of 20 rows. On success it passes
 * the matching sub-list of the response to an update method, which replaces the rows on page 1 or
 * appends them after that, and stops load-more once a short page arrives. Row taps open a detail
 * screen for that category. Child taps on product and person rows toggle track or follow on the
 * server and flip the local flag only after the server succeeds.
 */
package com.mitazo.geniedata.ui.search.item;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.SearchListResponseBean;
import com.mitazo.geniedata.ui.business_detail.BusinessDetailActivity;
import com.mitazo.geniedata.ui.field_detail.FieldDetailActivity;
import com.mitazo.geniedata.util.AppEventBus;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.LoginUtils;
import com.mitazo.geniedata.view.CommonBaseAdapter;

public class SearchItemPresenterImpl extends BasePresenterImpl<SearchItemContract.View> implements SearchItemContract.Presenter {

    /**
     * Search state shared by the request, the response callbacks and the click listeners; page
     * holds the number of the last page requested.
     */
    private String keywords;
    private int page;
    private String type;
    private CommonBaseAdapter mAdapter;
    /**
     * Holds the row whose track or follow button was tapped last, so the async callback can read
     * and update it after the server responds.
     */
    private SearchListResponseBean.ProductBean.ListBean mProductBean;
    private SearchListResponseBean.PersonBean.ListBeanXXXXX mPersonBean;

    public SearchItemPresenterImpl(SearchItemContract.View view) {
        super(view);
        view.setPresenter(this);
    }

    @Override
    public void getFirstData(String keywords, String type) {
        this.type = type;
        this.keywords = keywords;
        // Resets to 0 so the pre-increment in getMoreData asks for page 1, which the response
        // handlers treat as a fresh result set.
        this.page = 0;
        // The adapter and the keywords it highlights are created only on the first call; later
        // calls reuse it and only reset paging.
        if (mAdapter == null)
            initAdapter();
        getMoreData();
    }

    private void initAdapter() {
        // Chooses the adapter class from the category string; only the product and person rows
        // register a child view whose clicks are handled here.
        switch (type) {
            case "product":
                mAdapter = new SearchProductAdapter(keywords);
                mAdapter.addChildClickViewIds(R.id.track_follow);
                mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    mProductBean = (SearchListResponseBean.ProductBean.ListBean) mAdapter.getItem(position);
                    setUserTrack();
                });
                break;
            case "report":
                mAdapter = new SearchReportAdapter(keywords);
                break;
            case "agency":
                mAdapter = new SearchAgencyAdapter(keywords);
                break;
            case "person":
                mAdapter = new SearchPersonAdapter(keywords);
                mAdapter.addChildClickViewIds(R.id.investor_follow);
                mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    mPersonBean = (SearchListResponseBean.PersonBean.ListBeanXXXXX) mAdapter.getItem(position);
                    setUserFollow();
                });
                break;
            case "news":
                mAdapter = new SearchNewsAdapter(keywords);
                break;
            case "tag":
                mAdapter = new SearchRaceAdapter(keywords);
                break;
            case "enterprise":
                mAdapter = new SearchBusinessAdapter(keywords);
                break;
        }
        // Scrolling to the end calls getMoreData, which requests the page after the current one.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getMoreData);
        // Each branch casts the tapped item to the row bean of its category, so the cast must
        // match the adapter built in the switch above.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (type) {
                case "product":
                    DetailUtils.toProductDetail(mView.getContext(), ((SearchListResponseBean.ProductBean.ListBean)
                            mAdapter.getItem(position)).getTicket());
                    break;
                case "report":
                    DetailUtils.toPdfDetail(mView.getContext(), ((SearchListResponseBean.ReportBean.ListBeanXXX)
                            adapter.getItem(position)).getUrl(), ((SearchListResponseBean.ReportBean.ListBeanXXX)
                            adapter.getItem(position)).getTitle());
                    break;
                case "agency":
                    DetailUtils.toAgencyDetail(mView.getContext(), ((SearchListResponseBean.AgencyBean.ListBeanX)
                            mAdapter.getItem(position)).getTicket());
                    break;
                case "person":
                    DetailUtils.toPersonDetail(mView.getContext(), ((SearchListResponseBean.PersonBean.ListBeanXXXXX)
                            mAdapter.getItem(position)).getTicket());
                    break;
                case "news":
                    DetailUtils.toNewsDetail(mView.getContext(), ((SearchListResponseBean.NewsBean.ListBeanXX)
                            mAdapter.getItem(position)).getArticleId(), ((SearchListResponseBean.NewsBean.ListBeanXX)
                            mAdapter.getItem(position)).getInvestSign());
                    break;
                case "tag":
                    Intent intent2 = new Intent(mView.getContext(), FieldDetailActivity.class);
                    intent2.putExtra("field_tag", ((SearchListResponseBean.TagBean.ListBeanXXXX)
                            mAdapter.getItem(position)).getTag());
                    intent2.putExtra("is_to_main", false);
                    mView.getContext().startActivity(intent2);
                    break;
                case "enterprise":
                    Intent intent = new Intent(mView.getContext(), BusinessDetailActivity.class);
                    intent.putExtra("business_ticket", ((SearchListResponseBean.EnterpriseBean.ListBean)
                            mAdapter.getItem(position)).getComTicket());
                    intent.putExtra("business_name", ((SearchListResponseBean.EnterpriseBean.ListBean)
                            mAdapter.getItem(position)).getName());
                    // The business detail screen starts only when LoginUtils.isLogin returns true
                    // for this context and intent.
                    if (LoginUtils.isLogin(mView.getContext(), intent))
                        mView.getContext().startActivity(intent);
                    break;
            }
        });
        // The adapter is handed to the view first, and the empty layout is then set on it; it
        // shows when the first page comes back with no rows.
        mView.updateAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.adapter_empty_view);
    }

    private void getMoreData() {
        // search category id expected by the server
        int typeId = 0;
        // Maps product to 1, agency to 2, person to 3, news to 4, report to 5, tag to 6 and
        // enterprise to 7; any other string leaves the id at 0.
        switch (type) {
            case "product":
                typeId = 1;
                break;
            case "report":
                typeId = 5;
                break;
            case "agency":
                typeId = 2;
                break;
            case "person":
                typeId = 3;
                break;
            case "news":
                typeId = 4;
                break;
            case "tag":
                typeId = 6;
                break;
            case "enterprise":
                typeId = 7;
                break;
        }
        // The pre-increment happens before the request is sent. After getFirstData, page goes from
        // 0 to 1; each load-more then asks for 2, 3 and so on, with a fixed page size of 20.
        addDisposable(apiServer.getSearchList(keywords, ++page, 20, typeId), new RxNetCallBack<SearchListResponseBean>() {
            @Override
            public void onSuccess(SearchListResponseBean responseBean) {
                // Page 1 comes from the initial load, so the view's refresh indicator is stopped
                // and told the load succeeded.
                if (page == 1)
                    mView.stopRefresh(true);
                // Only the sub-list for the active category is read from the response; the others
                // are ignored.
                switch (type) {
                    case "product":
                        updateProductData(responseBean.getProduct());
                        break;
                    case "report":
                        updateReportData(responseBean.getReport());
                        break;
                    case "agency":
                        updateAgencyData(responseBean.getAgency());
                        break;
                    case "person":
                        updatePersonData(responseBean.getPerson());
                        break;
                    case "news":
                        updateNewsData(responseBean.getNews());
                        break;
                    case "tag":
                        updateRaceData(responseBean.getTag());
                        break;
                    case "enterprise":
                        updateBusinessData(responseBean.getEnterprise());
                        break;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed first page only ends the refresh with a failure flag. A failed later
                // page rolls page back by one, so the next load-more asks for the same page again,
                // and marks load-more as failed.
                if (page == 1)
                    mView.stopRefresh(false);
                else {
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void updateBusinessData(SearchListResponseBean.EnterpriseBean enterprise) {
        // Replacing on page 1 drops rows from an earlier search; later pages are appended after
        // them.
        if (page == 1)
            mAdapter.setNewInstance(enterprise.getList());
        else
            mAdapter.addData(enterprise.getList());
        // The page size of 20 doubles as the end test. A page of 20 rows keeps load-more enabled;
        // for example, a page of 13 rows marks the end, so no further request is made.
        if (enterprise.getList().size() < 20)
            mAdapter.getLoadMoreModule().loadMoreEnd();
        else
            mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    private void setUserTrack() {
        // Sends the target state: 0 when the product is tracked (isTrack is 1) and 1 otherwise.
        addDisposable(apiServer.setUserTrack(mProductBean.getTicket(), 1,
                mProductBean.getIsTrack() == 1 ? 0 : 1), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                // The flag is flipped only after the server succeeds. notifyDataSetChanged then
                // redraws the rows so the button label matches, the toast text follows the new
                // state, and an event is posted on AppEventBus for listeners of
                // selected_product_refresh.
                mProductBean.setIsTrack(mProductBean.getIsTrack() == 1?0:1);
                mAdapter.notifyDataSetChanged();
                Toast.makeText(mView.getContext(), mProductBean.getIsTrack() == 1?"自选成功":"取消自选", Toast.LENGTH_SHORT).show();
                AppEventBus.getInstance().post("selected_product_refresh");
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void setUserFollow() {
        // isFollow is a string, and TextUtils.equals treats null as not equal to "1". A null or
        // "0" value therefore sends 1 (follow), and "1" sends 0.
        addDisposable(apiServer.setUserFollow(mPersonBean.getTicket(),
                TextUtils.equals(mPersonBean.getIsFollow(), "1") ? 0 : 1), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                // Flips "1" to "0" and anything else to "1", then redraws the rows so
                // SearchPersonAdapter shows the new button label.
                mPersonBean.setIsFollow(TextUtils.equals(mPersonBean.getIsFollow(), "1")?"0":"1");
                mAdapter.notifyDataSetChanged();
                Toast.makeText(mView.getContext(), TextUtils.equals(mPersonBean.getIsFollow(), "1")?"关注成功":"已取消关注", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Same replace-or-append and end-of-list rule as updateBusinessData, applied to product rows.
     */
    private void updateProductData(SearchListResponseBean.ProductBean product) {
        if (page == 1)
            mAdapter.setNewInstance(product.getList());
        else
            mAdapter.addData(product.getList());
        if (product.getList().size() < 20)
            mAdapter.getLoadMoreModule().loadMoreEnd();
        else
            mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * Same paging rule, applied to agency rows.
     */
    private void updateAgencyData(SearchListResponseBean.AgencyBean agency) {
        if (page == 1)
            mAdapter.setNewInstance(agency.getList());
        else
            mAdapter.addData(agency.getList());
        if (agency.getList().size() < 20)
            mAdapter.getLoadMoreModule().loadMoreEnd();
        else
            mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * Same paging rule, applied to person rows.
     */
    private void updatePersonData(SearchListResponseBean.PersonBean person) {
        if (page == 1)
            mAdapter.setNewInstance(person.getList());
        else
            mAdapter.addData(person.getList());
        if (person.getList().size() < 20)
            mAdapter.getLoadMoreModule().loadMoreEnd();
        else
            mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * Same paging rule, applied to tag rows shown by SearchRaceAdapter.
     */
    private void updateRaceData(SearchListResponseBean.TagBean tag) {
        if (page == 1)
            mAdapter.setNewInstance(tag.getList());
        else
            mAdapter.addData(tag.getList());
        if (tag.getList().size() < 20)
            mAdapter.getLoadMoreModule().loadMoreEnd();
        else
            mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * Same paging rule, applied to news rows.
     */
    private void updateNewsData(SearchListResponseBean.NewsBean news) {
        if (page == 1)
            mAdapter.setNewInstance(news.getList());
        else
            mAdapter.addData(news.getList());
        if (news.getList().size() < 20)
            mAdapter.getLoadMoreModule().loadMoreEnd();
        else
            mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * Same paging rule, applied to report rows.
     */
    private void updateReportData(SearchListResponseBean.ReportBean report) {
        if (page == 1)
            mAdapter.setNewInstance(report.getList());
        else
            mAdapter.addData(report.getList());
        if (report.getList().size() < 20)
            mAdapter.getLoadMoreModule().loadMoreEnd();
        else
            mAdapter.getLoadMoreModule().loadMoreComplete();
    }
}
