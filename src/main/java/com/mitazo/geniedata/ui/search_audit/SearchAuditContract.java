/*
 * Pairs the audit search view and presenter: the presenter searches by type and keywords, then
 * gives the view the shared tip adapter and the tapped entry as the new value.
 */
package com.mitazo.geniedata.ui.search_audit;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.ui.search.tips.SearchTipAdapter;

public interface SearchAuditContract {
    interface View extends BaseView<SearchAuditContract.Presenter> {
        void updateAdapter(SearchTipAdapter adapter);
        void updateValue(String name);
    }

    interface Presenter extends BasePresenter {
        void searchAudit(String type, String keywords);
    }
}
