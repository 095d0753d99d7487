/*
 * Runs the register screen's server calls and turns each response into updates on the
 * RegisterContract view. Every request goes through addDisposable with an RxNetCallBack whose
 * onSuccess forwards data to mView; only sendEmail reports a failure, as a toast. searchPrefer
 * turns a list of strings into a titled filter group picked by the request key, and saveCard
 * uploads an image as multipart with a per-minute token. getAuditDetail fills both the profile
 * fields and the preference values. The constructor registers itself with the view, so creating it
 * wires the two together.
 */
package com.mitazo.geniedata.ui.register;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.request.SetUserAuditRequestBean;
import com.mitazo.geniedata.data.bean.response.FilterBean;
import com.mitazo.geniedata.data.bean.response.FilterTitleBean;
import com.mitazo.geniedata.data.bean.response.GetAuditDetailResponseBean;
import com.mitazo.geniedata.http.RetrofitService;
import com.mitazo.geniedata.util.DateUtils;
import com.mitazo.geniedata.util.GsonUtils;
import com.mitazo.geniedata.util.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegisterPresenterImpl extends BasePresenterImpl<RegisterContract.View>
        implements RegisterContract.Presenter {

    public RegisterPresenterImpl(RegisterContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }


    @Override
    public void sendEmail(String email) {
        addDisposable(apiServer.sendEmail(email),true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                mView.updateSendEmailSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Shows the server's message as a short toast, using the view's context.
                Toast.makeText(mView.getContext(),msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void searchPrefer(String requestPrefer) {
        addDisposable(apiServer.searchPrefer(requestPrefer), new RxNetCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> responseBean) {
                // Wraps each returned string in a FilterBean, keeping the server's order.
                List<FilterBean> list = new ArrayList<>();
                List<String> arrays = responseBean;
                for (String s : arrays) {
                    list.add(new FilterBean(s));
                }
                // The request key also picks where the result goes: field, area and round each
                // reach their own update method with a fixed title, and any other key builds the
                // list and then discards it.
                switch (requestPrefer){
                    case "field":
                        FilterTitleBean filterTitleBean = new FilterTitleBean("关注领域",list);
                        mView.updateFieldBean(filterTitleBean);
                        break;
                    case "area":
                        FilterTitleBean filterTitleBean1 = new FilterTitleBean("偏好地区",list);
                        mView.updateAreaBean(filterTitleBean1);
                        break;
                    case "round":
                        FilterTitleBean filterTitleBean2 = new FilterTitleBean("偏好轮次",list);
                        mView.updateRoundBean(filterTitleBean2);
                        break;
                }

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


    @Override
    public void setUserAudit(SetUserAuditRequestBean bean) {
        // The bean is turned into a map by GsonUtils before it is passed to the API call.
        addDisposable(apiServer.setUserAudit(GsonUtils.jsonToMap(bean)),new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                mView.submitSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void saveCard(String path) {
        File file = new File(path);
        // The part is always labelled image/jpeg, whatever the file's actual format.
        RequestBody requestFile = RequestBody.create(file,MediaType.parse("image/jpeg"));
        // Sent under the form name image, with the file's own name as the filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("image",file.getName(),requestFile);
        List<MultipartBody.Part> list = new ArrayList<>();
        String userId = SprefUtils.loadUserId(mView.getContext());
        // token = md5(md5(uid) + md5(salt) + md5(current minute)), "999" standing in for a missing uid
        String md5 = Md5Utils.md5(userId == null || TextUtils.isEmpty(userId) ? "999" : userId);
        // The time part is cut to the minute, so tokens built for the same uid in two different
        // minutes differ.
        String token = Md5Utils.md5(md5 +
                Md5Utils.md5(RetrofitService.SALT) +
                Md5Utils.md5(DateUtils.formatDateToDashYearMonthDayHourMinute(new Date(System.currentTimeMillis()))));
        // uid carries the loaded id as it is; only the hash uses the fallback value.
        list.add(MultipartBody.Part.createFormData("uid",userId));
        list.add(MultipartBody.Part.createFormData("version","2.5.0"));
        list.add(MultipartBody.Part.createFormData("token",token));
        addDisposable(apiServer.saveCard(list,body),true,new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                // The response string is passed unchanged to updateCardUrl.
                mView.updateCardUrl(responseBean);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void getAuditDetail(String register) {
        addDisposable(apiServer.getAuditDetail(register),true, new RxNetCallBack<GetAuditDetailResponseBean>() {
            @Override
            public void onSuccess(GetAuditDetailResponseBean responseBean) {
                // Profile text fields are pushed first, then the three preference values, as two
                // separate view updates.
                mView.updateData(
                        responseBean.getName(),
                        responseBean.getCompany(),
                        responseBean.getPosition(),
                        responseBean.getWechat(),
                        responseBean.getEmail(),
                        responseBean.getCard()
                );
                mView.updatePrefer(
                        responseBean.getField(),
                        responseBean.getRound(),
                        responseBean.getArea()
                );
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

}
