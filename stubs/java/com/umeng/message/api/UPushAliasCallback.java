/*
 * Stand-in for Umeng push (com.umeng.message): the served push 6.0.1 lacks the API the app uses.
 * Told whether an alias was added, with a message.
 */
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
