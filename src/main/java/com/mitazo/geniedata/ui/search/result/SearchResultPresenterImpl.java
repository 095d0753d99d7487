/*
 * Runs one search request and turns each category of the response into its own RecyclerView
 * section for the view. searchList stores the keyword, fetches results, and on success calls seven
 * section builders in a fixed order, then updates the view's footer with the search text. Every
 * builder skips a category whose list is empty. Otherwise it shows at most three rows under a
 * header, adds a footer carrying the total count when more than three came back, and closes with a
 * grey spacer. The product and person sections keep their adapter and their last tapped row in
 * fields, so follow and track requests can flip that row's flag and redraw it.
 */
package com.mitazo.geniedata.ui.search.result;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.SearchListResponseBean;
import com.mitazo.geniedata.ui.business_detail.BusinessDetailActivity;
import com.mitazo.geniedata.ui.field_detail.FieldDetailActivity;
import com.mitazo.geniedata.ui.search.item.SearchAgencyAdapter;
import com.mitazo.geniedata.ui.search.item.SearchBusinessAdapter;
import com.mitazo.geniedata.ui.search.item.SearchNewsAdapter;
import com.mitazo.geniedata.ui.search.item.SearchPersonAdapter;
import com.mitazo.geniedata.ui.search.item.SearchProductAdapter;
import com.mitazo.geniedata.ui.search.item.SearchRaceAdapter;
import com.mitazo.geniedata.ui.search.item.SearchReportAdapter;
import com.mitazo.geniedata.util.AppEventBus;
import com.mitazo.geniedata.util.DensityUtils;
import com.mitazo.geniedata.util.DetailUtils;
import com.mitazo.geniedata.util.LoginUtils;

public class SearchResultPresenterImpl extends BasePresenterImpl<SearchResultContract.View>
    implements SearchResultContract.Presenter {

  /**
   * Adapter of the latest product section; setUserTrack calls notifyDataSetChanged on it after a
   * successful change.
   */
  private SearchProductAdapter mProductAdapter;
  /**
   * Product row whose track button was tapped last; the child-click listener must set it before
   * calling setUserTrack, which reads and flips it.
   */
  private SearchListResponseBean.ProductBean.ListBean mProductBean;
  private SearchPersonAdapter mSearchPersonAdapter;
  /**
   * Person row whose follow button was tapped last; setUserFollow reads it and flips its isFollow
   * string.
   */
  private SearchListResponseBean.PersonBean.ListBeanXXXXX mPersonBean;
  /**
   * Search text of the most recent searchList call; every adapter receives it when it is built, so
   * it is assigned before the request is sent.
   */
  private String keywords;

  /**
   * Registers this presenter on the view so the view can call back into it.
   */
  public SearchResultPresenterImpl(SearchResultContract.View mView) {
    super(mView);
    mView.setPresenter(this);
  }

  @Override
  public void searchList(String searchText) {
    keywords = searchText;
    addDisposable(apiServer.getSearchList(searchText, 1, 20, 0),
        new RxNetCallBack<SearchListResponseBean>() {
          @Override
          public void onSuccess(SearchListResponseBean responseBean) {
            // The builders run in this fixed order, and each non-empty category hands one new
            // RecyclerView to the view through updateRecyclerView.
            mView.showContentView();
            updateProductData(responseBean.getProduct());
            updateAgencyData(responseBean.getAgency());
            updatePersonData(responseBean.getPerson());
            updateRaceData(responseBean.getTag());
            updateNewsData(responseBean.getNews());
            updateBusinessData(responseBean.getEnterprise());
            updateReportData(responseBean.getReport());
            mView.updateFooterView(searchText);
          }

          @Override
          public void onFailure(int code, String msg) {
            // On failure the content view is still shown, but no sections are built and the footer
            // is not updated.
            mView.showContentView();
          }
        });
  }

  private void updateBusinessData(SearchListResponseBean.EnterpriseBean enterpriseBean) {
    // Example: with 5 businesses the section gets a header, a footer from getFooterView(type,
    // count) and rows 0 to 2 through subList, then a spacer. With exactly 3 it shows all three
    // rows and only the spacer.
    if (enterpriseBean.getList().size() > 0) {

      SearchBusinessAdapter businessAdapter = new SearchBusinessAdapter(keywords);
      businessAdapter.setOnItemClickListener((adapter, view, position) -> {
        Intent intent = new Intent(mView.getContext(), BusinessDetailActivity.class);
        // Passes both the ticket and the name. The detail activity is started only when
        // LoginUtils.isLogin returns true for this context and intent.
        intent.putExtra("business_ticket",businessAdapter.getItem(position).getComTicket());
        intent.putExtra("business_name",businessAdapter.getItem(position).getName());
        if (LoginUtils.isLogin(mView.getContext(), intent)) {
          mView.getContext().startActivity(intent);
        }
      });
      businessAdapter.setHeaderView(mView.getHeaderView(enterpriseBean.getType()));
      // The count footer is added before the spacer, so the spacer stays the last view of the
      // section.
      if (enterpriseBean.getList().size() > 3) {
        businessAdapter.addFooterView(
            mView.getFooterView(enterpriseBean.getType(), enterpriseBean.getCount()));
        businessAdapter.setNewInstance(enterpriseBean.getList().subList(0, 3));
      }else {
        businessAdapter.setNewInstance(enterpriseBean.getList());
      }
      // getLineView builds a fresh spacer on every call, so each adapter gets its own View
      // instance.
      businessAdapter.addFooterView(getLineView());
      // Each section gets its own RecyclerView with a LinearLayoutManager, which lays items out
      // vertically by default.
      RecyclerView recyclerView = new RecyclerView(mView.getContext());
      recyclerView.setLayoutManager(new LinearLayoutManager(mView.getContext()));
      recyclerView.setAdapter(businessAdapter);
      mView.updateRecyclerView(recyclerView);
    }

  }

  private void updateProductData(SearchListResponseBean.ProductBean productBean) {
    if (productBean.getList().size() > 0) {
      // Kept in a field rather than a local so the track callback can refresh this adapter after
      // the server responds.
      mProductAdapter = new SearchProductAdapter(keywords);
      mProductAdapter.setHeaderView(mView.getHeaderView(productBean.getType()));
      // Only taps on track_follow reach the child-click listener. It records the tapped row and
      // then sends the track toggle.
      mProductAdapter.addChildClickViewIds(R.id.track_follow);
      mProductAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        mProductBean = mProductAdapter.getItem(position);
        setUserTrack();
      });
      // A tap on the rest of the row opens the product detail by its ticket.
      mProductAdapter.setOnItemClickListener((adapter, view, position) -> {
        SearchListResponseBean.ProductBean.ListBean listBean = mProductAdapter.getItem(position);
        DetailUtils.toProductDetail(mView.getContext(), listBean.getTicket());
      });

      if (productBean.getList().size() > 3) {
        mProductAdapter.addFooterView(
            mView.getFooterView(productBean.getType(), productBean.getCount()));
        mProductAdapter.setNewInstance(productBean.getList().subList(0, 3));
      } else {
        mProductAdapter.setNewInstance(productBean.getList());
      }
      mProductAdapter.addFooterView(getLineView());
      RecyclerView recyclerView = new RecyclerView(mView.getContext());
      recyclerView.setLayoutManager(new LinearLayoutManager(mView.getContext()));
      recyclerView.setAdapter(mProductAdapter);
      mView.updateRecyclerView(recyclerView);
    }
  }

  private void updateAgencyData(SearchListResponseBean.AgencyBean agencyBean) {
    if (agencyBean.getList().size() > 0) {
      SearchAgencyAdapter agencyAdapter = new SearchAgencyAdapter(keywords);
      agencyAdapter.setOnItemClickListener((adapter, view, position) -> {
        DetailUtils.toAgencyDetail(mView.getContext(), agencyAdapter.getItem(position).getTicket());
      });
      agencyAdapter.setHeaderView(mView.getHeaderView(agencyBean.getType()));
      if (agencyBean.getList().size() > 3) {
        agencyAdapter.addFooterView(
            mView.getFooterView(agencyBean.getType(), agencyBean.getCount()));
        agencyAdapter.setNewInstance(agencyBean.getList().subList(0, 3));
      } else {
        agencyAdapter.setNewInstance(agencyBean.getList());
      }
      agencyAdapter.addFooterView(getLineView());
      RecyclerView recyclerView = new RecyclerView(mView.getContext());
      recyclerView.setLayoutManager(new LinearLayoutManager(mView.getContext()));
      recyclerView.setAdapter(agencyAdapter);
      mView.updateRecyclerView(recyclerView);
    }
  }

  private void updatePersonData(SearchListResponseBean.PersonBean personBean) {
    if (personBean.getList().size() > 0) {
      // Stored in a field so setUserFollow can redraw this section after a successful follow
      // change.
      mSearchPersonAdapter = new SearchPersonAdapter(keywords);
      // Only taps on investor_follow reach the child-click listener. It records the tapped row,
      // then sends the follow toggle.
      mSearchPersonAdapter.addChildClickViewIds(R.id.investor_follow);
      mSearchPersonAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        mPersonBean = mSearchPersonAdapter.getItem(position);
        setUserFollow();
      });
      mSearchPersonAdapter.setOnItemClickListener((adapter, view, position) -> {
        DetailUtils.toPersonDetail(mView.getContext(),
            mSearchPersonAdapter.getItem(position).getTicket());
      });
      mSearchPersonAdapter.setHeaderView(mView.getHeaderView(personBean.getType()));
      if (personBean.getList().size() > 3) {
        mSearchPersonAdapter.addFooterView(
            mView.getFooterView(personBean.getType(), personBean.getCount()));
        mSearchPersonAdapter.setNewInstance(personBean.getList().subList(0, 3));
      } else {
        mSearchPersonAdapter.setNewInstance(personBean.getList());
      }
      mSearchPersonAdapter.addFooterView(getLineView());
      RecyclerView recyclerView = new RecyclerView(mView.getContext());
      recyclerView.setLayoutManager(new LinearLayoutManager(mView.getContext()));
      recyclerView.setAdapter(mSearchPersonAdapter);
      mView.updateRecyclerView(recyclerView);
    }
  }

  private void setUserFollow() {
    // Sends 1 when the current isFollow is anything other than "1", including null, and 0 when it
    // is "1". For example, isFollow "1" sends 0, and on success the row becomes "0".
    addDisposable(apiServer.setUserFollow(mPersonBean.getTicket(),
        !TextUtils.equals(mPersonBean.getIsFollow(), "1") ? 1 : 0), true,
        new RxNetCallBack<String>() {
          @Override
          public void onSuccess(String responseBean) {
            // The local flag flips only after the server reports success, and the toast text is
            // chosen from the new value. onFailure is empty, so on failure the row keeps its old
            // state.
            mPersonBean.setIsFollow(
                TextUtils.equals(mPersonBean.getIsFollow(), "1") ? "0" : "1");
            mSearchPersonAdapter.notifyDataSetChanged();
            Toast.makeText(mView.getContext(),
                TextUtils.equals(mPersonBean.getIsFollow(), "1") ? "关注成功" : "已取消关注",
                Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onFailure(int code, String msg) {

          }
        });
  }

  private void setUserTrack() {
    // isTrack is an int: a row at 1 sends 0 and any other value sends 1, while the second argument
    // is always 1. Example: isTrack 0 sends 1, and success sets the row to 1.
    addDisposable(apiServer.setUserTrack(mProductBean.getTicket(), 1,
        mProductBean.getIsTrack() == 1 ? 0 : 1), true, new RxNetCallBack<String>() {
      @Override
      public void onSuccess(String responseBean) {
        mProductBean.setIsTrack(
            mProductBean.getIsTrack() == 1 ? 0 : 1);
        // Redraws the whole product section because only the row object was changed, not its
        // position.
        mProductAdapter.notifyDataSetChanged();
        Toast.makeText(mView.getContext(),
            mProductBean.getIsTrack() == 1 ? "关注成功" : "已取消关注",
            Toast.LENGTH_SHORT).show();
        // After a successful change this event is posted on the app bus; a failed request posts
        // nothing.
        AppEventBus.getInstance().post("selected_product_refresh");
      }

      @Override
      public void onFailure(int code, String msg) {

      }
    });
  }

  private void updateRaceData(SearchListResponseBean.TagBean tagBean) {
    if (tagBean.getList().size() > 0) {
      SearchRaceAdapter raceAdapter = new SearchRaceAdapter(keywords);
      // Opens FieldDetailActivity with the row's tag and is_to_main set to false. Unlike the
      // business section, there is no login check.
      raceAdapter.setOnItemClickListener((adapter, view, position) -> {
        Intent intent = new Intent(mView.getContext(), FieldDetailActivity.class);
        intent.putExtra("field_tag", raceAdapter.getItem(position).getTag());
        intent.putExtra("is_to_main", false);
        mView.getContext().startActivity(intent);
      });
      raceAdapter.setHeaderView(mView.getHeaderView(tagBean.getType()));
      if (tagBean.getList().size() > 3) {
        raceAdapter.addFooterView(mView.getFooterView(tagBean.getType(), tagBean.getCount()));
        raceAdapter.setNewInstance(tagBean.getList().subList(0, 3));
      } else {
        raceAdapter.setNewInstance(tagBean.getList());
      }
      raceAdapter.addFooterView(getLineView());
      RecyclerView recyclerView = new RecyclerView(mView.getContext());
      recyclerView.setLayoutManager(new LinearLayoutManager(mView.getContext()));
      recyclerView.setAdapter(raceAdapter);
      mView.updateRecyclerView(recyclerView);
    }
  }

  private void updateNewsData(SearchListResponseBean.NewsBean newsBean) {
    if (newsBean.getList().size() > 0) {
      SearchNewsAdapter newsAdapter = new SearchNewsAdapter(keywords);
      newsAdapter.setOnItemClickListener((adapter, view, position) -> {
        // Both the article id and the invest sign of the tapped row are passed to the news detail.
        DetailUtils
            .toNewsDetail(mView.getContext(), newsAdapter.getItem(position).getArticleId(),
                newsAdapter.getItem(position).getInvestSign());
      });
      newsAdapter.setHeaderView(mView.getHeaderView(newsBean.getType()));
      if (newsBean.getList().size() > 3) {
        newsAdapter.addFooterView(mView.getFooterView(newsBean.getType(), newsBean.getCount()));
        newsAdapter.setNewInstance(newsBean.getList().subList(0, 3));
      } else {
        newsAdapter.setNewInstance(newsBean.getList());
      }
      newsAdapter.addFooterView(getLineView());
      RecyclerView recyclerView = new RecyclerView(mView.getContext());
      recyclerView.setLayoutManager(new LinearLayoutManager(mView.getContext()));
      recyclerView.setAdapter(newsAdapter);
      mView.updateRecyclerView(recyclerView);
    }
  }

  private void updateReportData(SearchListResponseBean.ReportBean reportBean) {
    if (reportBean.getList().size() > 0) {
      SearchReportAdapter reportAdapter = new SearchReportAdapter(keywords);
      reportAdapter.setOnItemClickListener((adapter, view, position) -> {
        // Opens the report's URL as a PDF detail, using the row's title.
        DetailUtils.toPdfDetail(mView.getContext(), reportAdapter.getItem(position).getUrl(),
            reportAdapter.getItem(position).getTitle());
      });
      reportAdapter.setHeaderView(mView.getHeaderView(reportBean.getType()));
      if (reportBean.getList().size() > 3) {
        reportAdapter.addFooterView(
            mView.getFooterView(reportBean.getType(), reportBean.getCount()));
        reportAdapter.setNewInstance(reportBean.getList().subList(0, 3));
      } else {
        reportAdapter.setNewInstance(reportBean.getList());
      }
      reportAdapter.addFooterView(getLineView());
      RecyclerView recyclerView = new RecyclerView(mView.getContext());
      recyclerView.setLayoutManager(new LinearLayoutManager(mView.getContext()));
      recyclerView.setAdapter(reportAdapter);
      mView.updateRecyclerView(recyclerView);
    }
  }

  /**
   * A full-width spacer 10dp tall in color_e, converted to pixels through DensityUtils. A View can
   * have only one parent, so a new one is created for every section.
   */
  private View getLineView() {
    View view = new View(mView.getContext());
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mView.getContext(), 10));
    view.setLayoutParams(layoutParams);
    view.setBackgroundColor(ContextCompat.getColor(mView.getContext(), R.color.color_e));
    return view;
  }
}
