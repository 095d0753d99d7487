/*
 * Drives the home screen: it fetches marquee keywords, the signed-in user's profile, an
 * app-version check and two tab visibility switches, stores results through SprefUtils and pushes
 * them to the view. Tab titles are built only after both tab-control responses have arrived, which
 * is tracked by a shared countdown and two flags. The update path runs from a confirmation dialog,
 * which fills mUpdateApp, to binding DownloadService. The connection callback then opens a
 * progress dialog, starts the download with mUpdateApp and finally launches the package installer
 * intent.
 */
package com.mitazo.geniedata.ui.main.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.base.presenter.BasePresenterImpl;
import com.mitazo.geniedata.data.RxNetCallBack;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.response.GetTabControlResponseBean;
import com.mitazo.geniedata.data.bean.response.GetUserResponseBean;
import com.mitazo.geniedata.data.bean.response.GetVersionDataResponseBean;
import com.mitazo.geniedata.util.GsonUtils;
import com.mitazo.geniedata.util.download.DownloadService;
import com.mitazo.geniedata.util.download.UpdateAppBean;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomePresenterImpl extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {

    /**
     * Tab titles last published to the view; updateTab rebuilds the list from scratch each time.
     */
    private List<String> titles;
    /**
     * Download request built when the user accepts the update; it must be set before the service
     * binds, because startDownloadApp reads it from the connection callback.
     */
    private UpdateAppBean mUpdateApp;
    /**
     * Progress dialog shown while downloading; onProgress writes percentages into it.
     */
    private MaterialDialog mMaterialDialog;

    /**
     * Countdown of pending tab-control responses, one per column; it starts at 2 and drops on
     * success or failure, so updateTab builds titles once both have answered.
     */
    int allControl = 2;
    /**
     * Visibility flags for columns 1 and 2 default to shown, so a failed request keeps its tab.
     */
    boolean isShowRecommend = true;
    boolean isShowHot = true;

    public HomePresenterImpl(HomeContract.View mView) {
        super(mView);
        // Registers this presenter with its view so the view can call back into it.
        mView.setPresenter(this);
    }


    @Override
    public void searchRecommend() {
        addDisposable(apiServer.searchRecommend(""), new RxNetCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> responseBean) {
                // A null or empty list leaves the stored marquee data and the view untouched.
                if (responseBean != null && responseBean.size() > 0) {
                    SprefUtils.removeMarqueeData(mView.getContext());
                    List<String> marqueeData = new ArrayList<>();
                    // Keywords are grouped three per marquee line and leftovers that cannot fill a
                    // group are dropped, e.g. 7 keywords give 2 lines from items 0 to 5, and item
                    // 6 is skipped.
                    for (int i = 0; i <= responseBean.size() - 3; i += 3) {
                        marqueeData.add(responseBean.get(i) + " | " + responseBean.get(i + 1) + " | " + responseBean.get(i + 2));
                    }
                    // The grouped lines are cached as JSON so onFailure can replay the last stored
                    // set.
                    SprefUtils.saveMarqueeData(mView.getContext(), GsonUtils.beanToJson(marqueeData));
                    mView.updateMarqueeData(marqueeData);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On network failure the view gets the cached lines from the last successful fetch
                // instead.
                List<String> marqueeData = GsonUtils.jsonToBean(SprefUtils.loadMarqueeData(mView.getContext()), new TypeToken<List<String>>() {
                }.getType());
                mView.updateMarqueeData(marqueeData);
            }
        });
    }

    @Override
    public void getUser() {
        // Without a stored user id there is no signed-in user, so no request is made.
        if (TextUtils.isEmpty(SprefUtils.loadUserId(mView.getContext()))) {
            return;
        }
        addDisposable(apiServer.getUser(""), new RxNetCallBack<GetUserResponseBean>() {
            @Override
            public void onSuccess(GetUserResponseBean responseBean) {
                SprefUtils.saveUserAvatar(mView.getContext(), responseBean.getIcon());
                SprefUtils.saveUserName(mView.getContext(), responseBean.getNickname());
                SprefUtils.saveRole(mView.getContext(), responseBean.getRole());
                // The server sends the auth flag as a string; only "1" counts as authenticated.
                SprefUtils.saveIsAuth(mView.getContext(), TextUtils.equals(responseBean.getIsAuth(), "1"));
                // The unread count arrives as a decimal string and is stored and shown as an int.
                SprefUtils.saveUnReadCount(mView.getContext(), Integer.parseInt(responseBean.getUnReadCount()));
                mView.updateReadCount(Integer.parseInt(responseBean.getUnReadCount()));
                mView.updateHeaderView(responseBean.getIcon(), responseBean.getNickname(), TextUtils.equals(responseBean.getIsAuth(), "1")
                        , responseBean.getAudit());
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void getVersion() {
        addDisposable(apiServer.getVersionData("2.5.0"), new RxNetCallBack<GetVersionDataResponseBean>() {
            @Override
            public void onSuccess(GetVersionDataResponseBean responseBean) {
                // An upgrade value of "0" marks a newer version as available; any other value does
                // nothing.
                if (TextUtils.equals(responseBean.getUpgrade(), "0")) {//可以更新
                    // The prompt is held back for three days (259,200,000 ms) after the stored
                    // update time.
                    if (System.currentTimeMillis() - SprefUtils.loadUpdateTime(mView.getContext()) > 3 * 24 * 60 * 60 * 1000) {
                        new MaterialDialog.Builder(mView.getContext())
                                .title("更新提示")
                                .content("有最新的版本可以下载")
                                .positiveText("更新")
                                .onPositive((dialog, which) -> {
                                    // A download already in progress blocks a second one, and the
                                    // user just sees a toast.
                                    if (DownloadService.isRunning) {
                                        Toast.makeText(mView.getContext(), "正在下载中，请稍候....", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    //创建需要的参数
                                    mUpdateApp = new UpdateAppBean();
                                    mUpdateApp.setApkFileUrl(responseBean.getUrl());

                                    String targetPath = "";
                                    // The internal cache is used only when external storage is
                                    // both unmounted and removable; otherwise the external cache
                                    // directory is preferred.
                                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                                            && Environment.isExternalStorageRemovable()) {
                                        targetPath = mView.getContext().getCacheDir().getAbsolutePath();
                                    } else {
                                        // requireNonNull throws when the external cache directory
                                        // is unavailable; the exception is swallowed and
                                        // targetPath stays empty, which triggers the public
                                        // Downloads fallback below.
                                        try {
                                            targetPath = Objects.requireNonNull(mView.getContext().getExternalCacheDir()).getAbsolutePath();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (TextUtils.isEmpty(targetPath)) {
                                            targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                                        }
                                    }

                                    mUpdateApp.setTargetPath(targetPath);
                                    // The download does not start here; it starts in conn once the
                                    // service connects, using the mUpdateApp just filled in.
                                    DownloadService.bindService(BaseApplication.getApplication().getApplicationContext(), conn);

                                })
                                .negativeText("取消")
                                .negativeColor(ContextCompat.getColor(mView.getContext(), R.color.text_color_3))
                                .onNegative((dialog, which) -> {
                                    // Only declining records the time used by the three-day check
                                    // above.
                                    SprefUtils.saveUpdateTime(mView.getContext(), System.currentTimeMillis());
                                })
                                .show();
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }

    @Override
    public void getTabControl(int column) {
        // The first argument is fixed at 1; column selects which tab flag the response sets.
        addDisposable(apiServer.getTabControl(1, column), new RxNetCallBack<GetTabControlResponseBean>() {
            @Override
            public void onSuccess(GetTabControlResponseBean responseBean) {
                // The counter is decremented before updateTab so that the second response,
                // whichever column it is for, triggers the title build.
                allControl--;
                switch (column) {
                    case 1:
                        // Only "1" shows the tab; any other value hides it.
                        isShowRecommend = TextUtils.equals(responseBean.getIsShow(), "1");
                        break;
                    case 2:
                        isShowHot = TextUtils.equals(responseBean.getIsShow(), "1");
                        break;
                }
                updateTab();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request still counts toward the countdown and leaves that column's flag
                // at its previous value.
                allControl--;
                updateTab();
            }
        });
    }

    /**
     * Connection handed to DownloadService.bindService; the binder received here is cast to
     * DownloadBinder and used to start the download.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            startDownloadApp((DownloadService.DownloadBinder) service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private void updateTab() {
        // Titles are built only when both responses are in; with one tab hidden, e.g. isShowHot
        // false, the list has 7 titles instead of 8.
        if (allControl == 0) {
            titles = new ArrayList<>();
            titles.add("关注");
            if (isShowRecommend) {
                titles.add("推荐");
            }
            if (isShowHot) {
                titles.add("热点");
            }
            titles.add("事件");
            titles.add("项目");
            titles.add("机构");
            titles.add("投资人");
            titles.add("报告");
            mView.updateTabTitles(titles);
        }
    }

    private void startDownloadApp(final DownloadService.DownloadBinder binder) {
        // Determinate progress dialog with a 0 to 100 range, matching the percentage computed in
        // onProgress.
        mMaterialDialog = new MaterialDialog.Builder(mView.getContext())
                .title("下载进度")
                .progress(false, 100)
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                }).positiveColorRes(R.color.text_color_1)
                .show();

        // mUpdateApp holds the URL and target path set when the user accepted the update.
        binder.start(BaseApplication.getApplication().getApplicationContext(), mUpdateApp, new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float progress, float totalSize) {
                // Converts to a percentage, e.g. progress 512 of totalSize 2048 gives 25.
                mMaterialDialog.setProgress((int) (progress * 100 / totalSize));
            }

            @Override
            public void setMax(float totalSize) {
            }

            @Override
            public boolean onFinish(final File file) {

                return true;
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                try {
                    Intent installAppIntent = getInstallAppIntent(mView.getContext(), file);
                    List<ResolveInfo> resolveInfos = mView.getContext().getPackageManager().queryIntentActivities(installAppIntent, 0);
                    // The installer is launched only if some activity can handle the intent;
                    // otherwise nothing opens and true is still returned.
                    if (resolveInfos.size() > 0) {
                        mView.getContext().startActivity(installAppIntent);
                    }
                } catch (Exception e) {
                    // Any failure while building or launching the install intent is reported to
                    // DownloadService as false.
                    return false;
                }
                return true;
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 安装应用
     */
    public Intent getInstallAppIntent(Context context, File appFile) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Below API 24 a plain file Uri is used; from API 24 on, the APK is exposed through a
            // FileProvider content Uri, with read permission granted to the receiving installer.
            if (Build.VERSION.SDK_INT < 24) { // 适配安卓7.0
                intent.setDataAndType(Uri.fromFile(appFile), "application/vnd.android.package-archive");
            } else {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(
                        context, BaseApplication.getApplication().getPackageName() + ".apkProvider", appFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            }
            return intent;
        } catch (Exception e) {
            // Failures are logged and null is returned instead of throwing.
            Log.d("AppUpdateUtils", e.getMessage());
            return null;
        }
    }
}
