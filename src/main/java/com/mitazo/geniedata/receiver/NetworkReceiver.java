/*
 * Process-wide connectivity broadcast receiver that remembers the last known state and shows a
 * toast only on a change from connected to disconnected.
 */
package com.mitazo.geniedata.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 网络状态监听（每个 BaseAppCompatActivity 注册同一个实例）：网络从可用变为不可用时提示一次
 */
public class NetworkReceiver extends BroadcastReceiver {

    /**
     * Lazily created singleton; volatile makes the double-checked creation in getNetWorkReceiver
     * publish a fully built instance.
     */
    private static volatile NetworkReceiver sNetworkReceiver;
    /**
     * Starts as true, so a first broadcast received while already offline still shows the toast.
     * Repeated offline broadcasts stay silent until a connection is seen again.
     */
    private boolean isConnected = true;

    private NetworkReceiver() {
    }

    public static NetworkReceiver getNetWorkReceiver() {
        if (sNetworkReceiver == null) {
            synchronized (NetworkReceiver.class) {
                if (sNetworkReceiver == null) {
                    sNetworkReceiver = new NetworkReceiver();
                }
            }
        }
        return sNetworkReceiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = isNetworkConnected(context);
        if (isConnected && !connected) {
            Toast.makeText(context, "网络连接已断开，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        isConnected = connected;
    }

    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
