/*
 * Pairs a view that receives the message adapter with a presenter whose getData loads the message
 * list.
 */
package com.mitazo.geniedata.ui.mine_message;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public interface MineMessageContract {
    interface View extends BaseView<Presenter> {
        void updateAdapter(MineMessageAdapter adapter);

    }

    interface Presenter extends BasePresenter {
        void getData();
    }
}
