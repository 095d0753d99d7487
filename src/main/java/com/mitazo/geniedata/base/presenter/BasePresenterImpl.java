/*
 * Base presenter that runs network Observables for a view of type V and routes their results back
 * through RxNetCallBack. Each request subscribes on the IO scheduler, delivers on the Android main
 * thread, and is kept in one CompositeDisposable. String responses are parsed into a BaseResult,
 * where code 0 means success and non-null data is decrypted with RetrofitService.SALT before being
 * handed to onSuccess. Failures are turned into a BaseException by the type of throwable and
 * reported through onFailure. detachView clears the view and disposes every pending subscription.
 */
package com.mitazo.geniedata.base.presenter;

import com.mitazo.geniedata.data.ApiService;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.bean.response.BaseResult;
import com.mitazo.geniedata.http.RetrofitService;
import com.mitazo.geniedata.util.GsonUtils;
import com.mitazo.geniedata.util.SimpleCryptoUtils;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.Objects;

import org.json.JSONException;

import retrofit2.HttpException;

public class BasePresenterImpl<V extends BaseView> implements BasePresenter {
    public V mView;
    /**
     * Created lazily on the first addDisposable call, so it stays null until a request is made.
     */
    private CompositeDisposable compositeDisposable;
    protected ApiService apiServer= RetrofitService.getInstance().getApiService();

    public BasePresenterImpl(V view) {
        mView = view;
    }

    @Override
    public void start(){}

    @Override
    public void stop(){}

    @Override
    public void detachView() {
        mView = null;
        // mView is cleared before disposing; onError and onComplete check mView for null before
        // touching it.
        removeDisposable();
    }
    /**
     * 默认不显示缓冲动画
     * @param observable
     * @param rxNetCallBack
     * @param <T>
     */
    public <T> void addDisposable(Observable<T> observable, RxNetCallBack<T> rxNetCallBack) {
        addDisposable(observable, false, rxNetCallBack);
    }

    //添加订阅事件
    public <T> void addDisposable(Observable<T> observable, boolean showLoading, RxNetCallBack<T> rxNetCallBack) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        if (showLoading) {
            // mView is dereferenced here without a null check, so a loading request must only be
            // made while the view is attached.
            mView.showLoading();
        }

        compositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<T>() {
            @Override
            public void onNext(T tBaseResult) {
                /**
                 * String 返回需先解析，data 部分需解密；其他类型直接回调
                 */
                if(tBaseResult instanceof String){
                    // Only String emissions take this path: the raw JSON is parsed into a
                    // BaseResult whose code decides success or failure.
                    BaseResult baseResult = (BaseResult) GsonUtils.jsonToBean((String) tBaseResult, new TypeToken<BaseResult<T>>() {
                    }.getType());
                    if (baseResult.getCode() == 0) {
                        if(baseResult.getData()!=null) {
                            try {
                                // data is cast to String and decrypted. Any failure here, whether
                                // from the cast, the decryption, a null result or the parse, is
                                // caught and sent to onError, so the caller receives onFailure
                                // instead of onSuccess.
                                String de = SimpleCryptoUtils.Decrypt((String) baseResult.getData(), RetrofitService.SALT);
                                Objects.requireNonNull(de);
                                T data = (T)GsonUtils.jsonToBean(de,String.class);
                                rxNetCallBack.onSuccess(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onError(e);
                            }
                        }else{
                            // A success with null data is passed to onSuccess as null, without
                            // decryption.
                            rxNetCallBack.onSuccess((T)baseResult.getData());
                        }
                    }else {//加入接口异常处理内容
                        //显示提示信息
                        mView.onErrorCode(new BaseBean(baseResult.getCode(), baseResult.getMsg()));
                        //返回错误
                        rxNetCallBack.onFailure(baseResult.getCode(), baseResult.getMsg());
                    }
                }else{
                    // Values that are not Strings are forwarded unchanged, with no code check and
                    // no decryption.
                    rxNetCallBack.onSuccess(tBaseResult);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Loading is hidden only if this request showed it. On success it is hidden in
                // onComplete instead.
                if (mView != null && showLoading)
                    mView.hideLoading();
                BaseException mBaseException;
                if (e != null) {
                    //将onError中的e转化为自定义的Exception
                    if (e instanceof BaseException) {
                        mBaseException = (BaseException) e;
                        //将信息传给view
                        if (mView != null)
                            mView.onErrorCode(new BaseBean(mBaseException.getErrorCode(), mBaseException.getErrorMsg()));
                    } else if (e instanceof HttpException) {
                        mBaseException = new BaseException("网络问题", e);
                    } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                        mBaseException = new BaseException("连接错误", e);
                    } else if (e instanceof InterruptedIOException) {
                        mBaseException = new BaseException("连接超时", e);
                    } else if (e instanceof JsonParseException || e instanceof JSONException
                            || e instanceof ParseException) {
                        mBaseException = new BaseException("解析数据失败", e);
                    } else {
                        mBaseException = new BaseException("未知错误", e);
                    }
                } else {
                    // A null throwable still yields a failure callback, with the same fallback
                    // message as the last branch.
                    mBaseException = new BaseException("未知错误");
                }
                //返回错误
                rxNetCallBack.onFailure(mBaseException.getErrorCode(), mBaseException.getErrorMsg());
            }

            @Override
            public void onComplete() {
                if (mView != null && showLoading) {
                    mView.hideLoading();
                }

            }
        }));
    }

    //解除订阅
    private void removeDisposable() {
        // Guards against detaching a presenter that never made a request.
        if (null != compositeDisposable) {
            compositeDisposable.dispose();
        }
    }
}
