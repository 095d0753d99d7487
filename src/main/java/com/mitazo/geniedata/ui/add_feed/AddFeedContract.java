/*
 * Pairs the feedback presenter, which uploads a picture and submits feedback, with its view, which
 * receives the uploaded image URL and the submission result.
 */
package com.mitazo.geniedata.ui.add_feed;

import com.mitazo.geniedata.base.presenter.BasePresenter;
import com.mitazo.geniedata.base.presenter.BaseView;

public class AddFeedContract {
    interface Presenter extends BasePresenter{
        void saveCard(String filePath);

        void saveFeedback(String type , String content , String image);
    }

    interface View extends BaseView<Presenter>{

        void updateCardUrl(String imageUrl);

        void updateStatus(boolean isSuccess);
    }
}
