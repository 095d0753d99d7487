package com.mitazo.geniedata.cockroach;

import android.os.IBinder;

/**
 * {@link android.app.servertransaction.ClientTransaction} 兼容类
 * <br/> Preferred class of {@link android.app.servertransaction.ClientTransaction}
 * compatible with different System versions.
 */
public class ClientTransaction {
    public IBinder getActivityToken() {
        return null;
    }
}
