/*
 * Stand-in for Umeng push (com.umeng.message): the served push 6.0.1 lacks the API the app uses.
 * Handles a push message (e.g. the click on its notification).
 */
package com.umeng.message.api;

import android.content.Context;

import com.umeng.message.UMessage;

public interface UPushMessageHandler {
    void handleMessage(Context context, UMessage message);
}
