/*
 * Stand-in for Umeng's Huawei push channel (org.android.agoo.huawei), which no registry serves.
 * This build has no Huawei push service, so there is nothing to register with.
 */
package org.android.agoo.huawei;

import android.app.Application;

public final class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
