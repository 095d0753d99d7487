package com.mitazo.geniedata.base.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.response.GetUserResponseBean;
import com.mitazo.geniedata.stub.server.StubServer;

import org.junit.Test;


import io.reactivex.Observable;

/** The data layer: BasePresenterImpl.addDisposable against the stand-in server, and the local cache. */
public class BasePresenterImplTest extends AppTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * The last BaseBean handed to the view's onErrorCode. It stays null if the view was never told
     * of an error.
     */
    private BaseBean shown;

    private final BaseView<BasePresenter> view = new BaseView<BasePresenter>() {
        @Override public void setPresenter(BasePresenter presenter) { }
        @Override public Context getContext() { return context; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void onErrorCode(BaseBean baseBean) { shown = baseBean; }
    };

    /** What a call ended with: the data, or the failure's code and message. */
    private static final class Result<T> implements RxNetCallBack<T> {
        T data;
        /**
         * Null until a callback runs. onSuccess sets it to 0, so one wait on a non-null code
         * covers success and failure alike.
         */
        Integer code;
        String msg;
        @Override public void onFailure(int errorCode, String errorType) { code = errorCode; msg = errorType; }
        @Override public void onSuccess(T d) { data = d; code = 0; }
    }

    private <T> Result<T> call(BasePresenterImpl<?> presenter, Observable<T> observable) {
        Result<T> result = new Result<>();
        presenter.addDisposable(observable, result);
        // Times out if neither callback runs within 10 s.
        waitFor(() -> result.code != null);
        return result;
    }

    @Test
    public void objectResponseReachesOnSuccess() {
        // The saved user id selects the user getUser answers with. Without one, the server answers
        // 702, as the next test shows.
        SprefUtils.saveUserId(context, "10002");
        BasePresenterImpl<?> presenter = new BasePresenterImpl<>(view);
        Result<GetUserResponseBean> result = call(presenter, presenter.apiServer.getUser(""));
        assertEquals("王投资", result.data.getNickname());
    }

    @Test
    public void encryptedStringResponseIsDecrypted() {
        BasePresenterImpl<?> presenter = new BasePresenterImpl<>(view);
        Result<String> result = call(presenter, presenter.apiServer.setPrefer("device-1", "金融|教育"));
        // The answer equals the value sent, so the string passes through decryption unchanged.
        assertEquals("金融|教育", result.data);
    }

    @Test
    public void serverErrorCodeReachesOnErrorCodeAndOnFailure() {
        BasePresenterImpl<?> presenter = new BasePresenterImpl<>(view);
        // No user id is saved in this test, so getUser fails with the server's code.
        Result<GetUserResponseBean> bean = call(presenter, presenter.apiServer.getUser(""));
        assertEquals(702, (int) bean.code);
        assertEquals(702, shown.getErrorCode());

        // Cleared, so the next assertion proves mergePrefer's error also reached the view, and not
        // only getUser's.
        shown = null;
        Result<String> string = call(presenter, presenter.apiServer.mergePrefer("device-1"));
        assertEquals(702, (int) string.code);
        assertEquals(702, shown.getErrorCode());
    }

    @Test
    public void refusedConnectionIsAConnectionError() {
        // Stopped before the call, so the connection is refused rather than answered.
        StubServer.stop();
        BasePresenterImpl<?> presenter = new BasePresenterImpl<>(view);
        Result<GetUserResponseBean> result = call(presenter, presenter.apiServer.getUser(""));
        assertEquals("连接错误", result.msg);
        // A connection error goes to onFailure only; the view's onErrorCode is not called.
        assertNull(shown);
    }
}
