/*
 * Starts the app's shared services and tracks how long it stays in the foreground. onCreate stores
 * the singleton, runs startup tasks through TaskDispatcher, and pre-initialises Umeng; the
 * database, the vendor push channels and full Umeng/push setup only run when SprefUtils reports
 * the stored agreement flag. An activity-lifecycle listener counts started activities, times each
 * foreground span and reports it to the server when the last one stops. The same listener records
 * the resumed activity, which showView and hideView use as the host for overlay views.
 * getDaoSession only works after setDatabase has run.
 */
package com.mitazo.geniedata.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velredor.launch.starter.TaskDispatcher;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.green_dao.DaoMaster;
import com.mitazo.geniedata.data.green_dao.DaoSession;
import com.mitazo.geniedata.data.green_dao.MySQLiteOpenHelper;
import com.mitazo.geniedata.http.RetrofitService;
import com.mitazo.geniedata.push.PushBean;
import com.mitazo.geniedata.task.AutoSizeTask;
import com.mitazo.geniedata.task.SmartTask;
import com.mitazo.geniedata.ui.customer_service.CustomerServiceActivity;
import com.mitazo.geniedata.ui.webview.WebViewActivity;
import com.mitazo.geniedata.util.GsonUtils;
import com.mitazo.geniedata.util.NetworkUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class BaseApplication extends Application {

    /**
     * Number of activities that are started and not yet stopped; it returns to 0 when the app
     * leaves the foreground.
     */
    private int count;
    /**
     * Wall-clock milliseconds at which count went from 0 to 1, i.e. the start of the current
     * foreground span.
     */
    private long timeInterval;
    /**
     * Set in onCreate, so getApplication() returns null before that point.
     */
    private static BaseApplication application;
    /**
     * Most recently resumed activity, used as the host window for showView and hideView.
     */
    private Activity mActivity;
    private SQLiteDatabase db;
    /**
     * volatile so the double-checked locking in setDatabase never hands another thread a partly
     * built session.
     */
    private static volatile DaoSession mDaoSession;

    public static BaseApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the tasks and Umeng setup run, because initUmeng and its callbacks call
        // getApplication().
        application = this;

        TaskDispatcher.init(this);
        TaskDispatcher dispatcher = TaskDispatcher.createInstance();
        dispatcher.addTask(new AutoSizeTask())
                .addTask(new SmartTask())
                .start();
        initUmeng();

        // Without the agreement flag no database is opened, so any getDaoSession() call made later
        // would throw.
        if (SprefUtils.loadIsAgree(this)) {
            setHuaweiPush();
            setMiPush("YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
            setDatabase();
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                count++;
                // Only the first start of a span records the time. Example: A starts (1), B starts
                // (2), A stops (1), B stops (0), and the span is measured from A's start.
                if (count == 1) {
                    timeInterval = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                mActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                count--;
                if (count == 0) {
                    // Integer division truncates to whole seconds, e.g. 125400 ms becomes "125".
                    String duration = String.valueOf((System.currentTimeMillis() - timeInterval) / 1000);
                    // When offline, the duration is dropped and not retried later.
                    if (NetworkUtil.isNetworkConnected(getApplication())) {
                        RetrofitService.getInstance().getApiService().setKeepDuration(duration)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response -> {
                                }, throwable -> Log.e("BaseApplication", "setKeepDuration failed", throwable));
                    }
                }

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });

    }


    public void setDatabase() {
        if (mDaoSession == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from opening two sessions.
            synchronized (BaseApplication.this) {
                if (mDaoSession == null) {
                    MySQLiteOpenHelper helper = new MySQLiteOpenHelper(this, "genie-data-db", null);
                    db = helper.getWritableDatabase();
                    mDaoSession = new DaoMaster(db).newSession();
                }
            }
        }
    }


    public static DaoSession getDaoSession() {
        // Throws NullPointerException if setDatabase has not run, e.g. when the agreement flag was
        // false at startup.
        Objects.requireNonNull(mDaoSession);
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * Adds the view to the decor view of the last resumed activity. It does nothing when there is
     * none, when that activity is finishing, or when it is a CustomerServiceActivity.
     */
    public void showView(View view) {
        if (mActivity != null) {
            if (!mActivity.isFinishing()) {
                if (mActivity instanceof CustomerServiceActivity) {
                    // not shown over the customer service screen
                } else {
                    ViewGroup contentView = (ViewGroup) mActivity.getWindow().getDecorView();
                    contentView.addView(view);
                }
            }

        }

    }

    public void hideView(View view) {
        if (mActivity != null) {
            if (!mActivity.isFinishing()) {
                ViewGroup contentView = (ViewGroup) mActivity.getWindow().getDecorView();
                // Only removes the view when it is a child of this decor view, so hiding a view
                // that was never shown is a no-op.
                if (contentView.indexOfChild(view) != -1) {
                    contentView.removeView(view);
                }
            }

        }
    }

    /**
     * 初始化友盟sdk
     */
    private void initUmeng() {
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET");
        // preInit runs on every start; full init, alias and push registration wait for the
        // agreement flag.
        if (SprefUtils.loadIsAgree(this)) {
            registerUmeng();
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

            PushAgent mPushAgent = PushAgent.getInstance(getApplication());
            mPushAgent.setDisplayNotificationNumber(0);
            // Binds this device to the stored user id under alias type "UID"; the callback result
            // is ignored.
            mPushAgent.addAlias(SprefUtils.loadUserId(getApplication()), "UID", (b, s) -> {
            });

            mPushAgent.setNotificationClickHandler((context, uMessage) -> {
                PushBean pushBean = GsonUtils.jsonToBean(uMessage.custom, PushBean.class);
                Intent intent1 = new Intent(context, WebViewActivity.class);
                // Uses the article id, or the detail field when the id is empty. For example,
                // custom JSON with an empty articleId and detail "42" opens the web view with
                // "42".
                intent1.putExtra("news_article_id", TextUtils.isEmpty(pushBean.getArticleId()) ? pushBean.getDetail() : pushBean.getArticleId());
                // NEW_TASK is needed because the activity is started from the application context
                // rather than an activity.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            });

            // Registration runs on a new thread. On success the device token s is sent with the
            // ANDROID_ID and a "brand-model" string, but only if the network is up.
            new Thread(() -> mPushAgent.register(new UPushRegisterCallback() {
                @Override
                public void onSuccess(String s) {

                    if (NetworkUtil.isNetworkConnected(getApplication())) {
                        RetrofitService.getInstance().getApiService().
                                updateVersionData(s, Settings.System.getString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID), Build.BRAND +
                                        "-" + Build.MODEL).
                                subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                        }, throwable -> Log.e("BaseApplication", "updateVersionData failed", throwable));
                    }


                }

                @Override
                public void onFailure(String s, String s1) {

                    Log.e("Umeng1111111111", "注册失败：-------->  s:" + s + ",s1:" + s1);
                }
            })).start();
        }
    }


    public void registerUmeng() {
        // Full initialisation that follows the preInit call in initUmeng; it is only called once
        // the agreement flag is set.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
    }

    /**
     * 注册小米推送
     */
    public void setMiPush(String app_id, String app_key) {
        MiPushRegistar.register(this, app_id, app_key);
    }

    /**
     * 注册华为推送
     */
    public void setHuaweiPush() {
        HuaWeiRegister.register(this);
    }

}
