/*
 * Stand-in for Umeng's Xiaomi push channel (org.android.agoo.xiaomi), which no registry serves.
 * This build has no Xiaomi push service, so there is nothing to register with.
 */
package org.android.agoo.xiaomi;

import android.content.Context;

public final class MiPushRegistar {

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
