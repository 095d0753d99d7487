/*
 * Sends feedback data through apiServer and reports back to the view. saveCard uploads one image
 * file as a multipart request with uid, version and token fields, then passes the returned string
 * to updateCardUrl. saveFeedback submits the type, content and an image string and reports success
 * or failure through updateStatus.
 */
package com.mitazo.geniedata.ui.add_feed;

import android.text.TextUtils;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.http.RetrofitService;
import com.mitazo.geniedata.util.DateUtils;
import com.mitazo.geniedata.util.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddFeedPresenterImpl extends BasePresenterImpl<AddFeedContract.View> implements AddFeedContract.Presenter {
    public AddFeedPresenterImpl(AddFeedContract.View mView){
        super(mView);

        mView.setPresenter(this);
    }

    @Override
    public void saveCard(String filePath) {
        //将图片上传到网络
        File file = new File(filePath);
        // 创建 RequestBody，用于封装构建 pic
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/jpeg"));
        // MultipartBody.Part 和文件名
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        List<MultipartBody.Part> list = new ArrayList<>();
        String userId = SprefUtils.loadUserId(mView.getContext());
        // The token is the MD5 of the joined MD5s of the user id (or a fallback when it is empty),
        // the salt and the current time formatted to the minute, so it changes each minute. The
        // uid part still carries the unmodified user id.
        String token = Md5Utils.md5(Md5Utils.md5(TextUtils.isEmpty(userId) ? "999" : userId) +
                Md5Utils.md5(RetrofitService.SALT) +
                Md5Utils.md5(DateUtils.formatDateToDashYearMonthDayHourMinute(new Date(System.currentTimeMillis()))));
        list.add(MultipartBody.Part.createFormData("uid", userId));
        list.add(MultipartBody.Part.createFormData("version", "2.5.0"));
        list.add(MultipartBody.Part.createFormData("token", token));

        addDisposable(apiServer.saveCard(list, body), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                mView.updateCardUrl(responseBean);
            }

            // Upload failures are not passed to the view, so updateCardUrl is called only on
            // success.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void saveFeedback(String type, String content, String image) {
        //提交反馈到服务器
        addDisposable(apiServer.saveFeedback(type, content, image), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                mView.updateStatus(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.updateStatus(false);
            }
        });
    }
}
