/*
 * Pairs the settings view, which carries out the text size, privacy, service terms and account
 * removal actions, with a presenter that builds the list adapter and refreshes the text size
 * entry.
 */
package com.mitazo.geniedata.ui.mine_setting;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;
import com.mitazo.geniedata.ui.main.mine.MineAdapter;

public interface MineSettingContract {

    interface View extends BaseView<Presenter> {

        void onTextSizeClick();

        void toPrivacy();

        void toSerVice();

        void outAccount();
    }

    interface Presenter extends BasePresenter {

        MineAdapter getAdapter();

        void refreshTextViewData();
    }
}
