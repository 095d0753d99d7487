/*
 * Stand-in for Umeng push (com.umeng.message): the served push 6.0.1 lacks this (push >= 6.4) API.
 * Told the device token when registration succeeds, or the error code and message when it fails.
 */
package com.umeng.message.api;

public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
