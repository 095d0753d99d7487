/*
 * Pairs the search-result screen with its presenter. The presenter's searchList starts a query,
 * and the view methods build section headers and footers, add result lists, append a closing row
 * and reveal the content.
 */
package com.mitazo.geniedata.ui.search.result;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface SearchResultContract {

    interface View extends BaseView<Presenter> {

        android.view.View getHeaderView(String type);

        android.view.View getFooterView(String type, String count);

        void updateRecyclerView(RecyclerView recyclerView);

        void updateFooterView(String keywords);

        void showContentView();
    }

    interface Presenter extends BasePresenter {
        void searchList(String keywords);
    }
}
