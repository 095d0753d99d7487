/*
 * Loads the signed-in user's profile, caches it through SprefUtils and pushes it to the mine view,
 * choosing the expiry callback by role. A successful trial-code activation calls getUser again so
 * the new role and expiry show up. Failures of the profile and version requests are ignored and
 * leave the view as it was.
 */
package com.mitazo.geniedata.ui.main.mine;

import android.text.TextUtils;

import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.response.GetUserResponseBean;
import com.mitazo.geniedata.data.bean.response.GetVersionDataResponseBean;

public class MinePresenterImpl extends BasePresenterImpl<MineContract.View> implements MineContract.Presenter {

    /**
     * Registers itself on the view at construction, so the view holds this presenter as soon as it
     * exists.
     */
    public MinePresenterImpl(MineContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getUser() {
        // No saved user id means not signed in, so no request is sent.
        if (TextUtils.isEmpty(SprefUtils.loadUserId(mView.getContext()))) {
            return;
        }
        addDisposable(apiServer.getUser(""), new RxNetCallBack<GetUserResponseBean>() {
            @Override
            public void onSuccess(GetUserResponseBean responseBean) {
                // Only the exact string "1" counts as authenticated; null or any other value gives
                // false.
                boolean isAuth = TextUtils.equals(responseBean.getIsAuth(), "1");
                SprefUtils.saveUserAvatar(mView.getContext(), responseBean.getIcon());
                SprefUtils.saveUserName(mView.getContext(), responseBean.getNickname());
                SprefUtils.saveRole(mView.getContext(), responseBean.getRole());
                SprefUtils.saveIsAuth(mView.getContext(), isAuth);
                SprefUtils.saveUnReadCount(mView.getContext(), Integer.parseInt(responseBean.getUnReadCount()));

                mView.updateHeaderView(responseBean.getIcon(), responseBean.getNickname(), isAuth, responseBean.getAudit());
                mView.updateCountView(responseBean.getFansCount(), responseBean.getFollowCount(),
                        responseBean.getUnReadCount(), responseBean.getTrackCount());
                mView.updateRole(responseBean.getRole());
                //会员到期时间：年度VIP 与 SVIP（含试用）分开显示
                switch (responseBean.getRole()) {
                    case "1":
                        mView.updateExpireTime(responseBean.getExpireTime());
                        break;
                    case "2":
                        mView.updateSvipExpireTime(true, responseBean.getExpireTime());
                        break;
                    case "3":
                        mView.updateSvipExpireTime(false, responseBean.getExpireTime());
                        break;
                    default:
                        mView.updateExpireTime("");
                        break;
                }
                mView.updatePersonTicket(responseBean.getPersonTicket());
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void trialCodeActivation(String trialCode) {
        addDisposable(apiServer.trialCodeActivation(trialCode), true, new RxNetCallBack<String>() {
            @Override
            public void onSuccess(String responseBean) {
                // Reported before the re-fetch so the view reacts at once; getUser then refreshes
                // role and expiry.
                mView.updateTrialCodeState(true);
                //激活后会员身份变化，重新获取用户信息
                getUser();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.updateTrialCodeState(false);
            }
        });
    }

    @Override
    public void toCheckVersion() {
        // Sends a fixed version string; the server decides whether an upgrade exists.
        addDisposable(apiServer.getVersionData("2.5.0"), new RxNetCallBack<GetVersionDataResponseBean>() {
            @Override
            public void onSuccess(GetVersionDataResponseBean responseBean) {
                //upgrade 为 "0" 时可以更新
                if (TextUtils.equals(responseBean.getUpgrade(), "0")) {
                    mView.updateVersion(true, responseBean.getUrl());
                } else {
                    mView.updateVersion(false, "");
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
