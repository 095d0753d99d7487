/*
 * Stand-in for Umeng push (com.umeng.message): the served push 6.0.1 lacks the
 * api.UPushRegisterCallback API the app uses (push >= 6.4), so it stays off the classpath.
 * A push message; the app reads its custom payload (JSON) when a notification is clicked.
 */
package com.umeng.message;

public class UMessage {

    /** The message's custom payload. */
    public String custom;
}
