/*
 * Handles profile edits for the view. setUserInfo sends the name and card URL through apiServer
 * and calls updateSuccess when it succeeds. saveCard uploads a card image as multipart form data
 * together with uid, version and token parts, and passes the returned string to updateCardUrl.
 * Both requests are registered through addDisposable.
 */
package com.mitazo.geniedata.ui.edit_user;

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

public class EditUserPresenterImpl extends BasePresenterImpl<EditUserContract.View> implements EditUserContract.Presenter {

    public EditUserPresenterImpl(EditUserContract.View view) {
        super(view);
        // Registers itself with the view, so the view receives its presenter as part of
        // construction.
        view.setPresenter(this);
    }

    @Override
    public void setUserInfo(String name, String cardUrl) {
        addDisposable(apiServer.setUserInfo(name, cardUrl), new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                mView.updateSuccess();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
            }
        });
    }

    @Override
    public void saveCard(String path) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/jpeg"));
        // The file at the given path becomes the form part named image, sent under its own file
        // name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        List<MultipartBody.Part> parts = new ArrayList<>();
        String uid = SprefUtils.loadUserId(mView.getContext());
        // The token is the md5 of three joined md5 values: the stored user id (a fixed fallback
        // when it is empty), RetrofitService.SALT, and the current time formatted to the minute.
        // Its value therefore changes every minute.
        String token = Md5Utils.md5(Md5Utils.md5(TextUtils.isEmpty(uid) ? "999" : uid) + Md5Utils.md5(RetrofitService.SALT) + Md5Utils.md5(DateUtils.formatDateToDashYearMonthDayHourMinute(new Date(System.currentTimeMillis()))));
        parts.add(MultipartBody.Part.createFormData("uid", uid));
        parts.add(MultipartBody.Part.createFormData("version", "2.5.0"));
        parts.add(MultipartBody.Part.createFormData("token", token));
        addDisposable(apiServer.saveCard(parts, body), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The response string is passed on as the new card URL.
                mView.updateCardUrl(s);
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }
        });
    }


}
