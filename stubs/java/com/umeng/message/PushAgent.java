/*
 * Stand-in for Umeng push (com.umeng.message): the served push 6.0.1 lacks the
 * api.UPushRegisterCallback API the app uses (push >= 6.4), so it stays off the classpath.
 * This build has no push service, so: register() reports failure through onFailure, addAlias
 * answers false through its callback, and no message ever arrives for the click handler.
 * It lets BaseApplication and BaseAppCompatActivity run without a network.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushMessageHandler;
import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {

    private static final String NO_SERVICE = "no push service in this build";
    private static PushAgent sInstance;

    private int mDisplayNotificationNumber;
    private UPushMessageHandler mNotificationClickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /** Marks an app start for push statistics; there is no service to report to. */
    public void onAppStart() {
    }

    /** How many notifications to keep shown (0 = no limit). */
    public void setDisplayNotificationNumber(int number) {
        mDisplayNotificationNumber = number;
    }

    public void addAlias(String alias, String type, UPushAliasCallback callback) {
        if (callback != null) {
            callback.onMessage(false, NO_SERVICE);
        }
    }

    public void setNotificationClickHandler(UPushMessageHandler handler) {
        mNotificationClickHandler = handler;
    }

    public void register(UPushRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", NO_SERVICE);
        }
    }
}
