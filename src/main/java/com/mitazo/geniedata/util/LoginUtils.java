/*
 * Gates actions on the stored login and authentication state, opening the login or registration
 * screen and returning false when a check fails so the caller can stop what it was doing.
 */
package com.mitazo.geniedata.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.mine_register.MineRegisterActivity;
import com.mitazo.geniedata.ui.phone_login.PhoneLoginActivity;

public class LoginUtils {
    public static boolean isLogin(Context context, Intent intent) {
        // Login is judged only by whether the stored user id is empty.
        String userToken = SprefUtils.loadUserId(context);
        if (TextUtils.isEmpty(userToken)) {
            Intent intent1 = new Intent(context, PhoneLoginActivity.class);
            // The caller's Intent is handed to the login screen under the extra key "intent".
            intent1.putExtra("intent", intent);
            context.startActivity(intent1);
            return false;
        } else {
            return true;
        }
    }

    public static boolean isLogin(Context context) {
        String userToken = SprefUtils.loadUserId(context);
        if (TextUtils.isEmpty(userToken)) {
            context.startActivity(new Intent(context, PhoneLoginActivity.class));
            return false;
        } else {
            return true;
        }
    }

    public static boolean isAuth(Context context) {
        // Reads a stored auth flag; false opens the registration screen instead.
        boolean userToken = SprefUtils.loadIsAuth(context);
        if (!userToken) {
            context.startActivity(new Intent(context,MineRegisterActivity.class));
            return false;
        } else {
            return true;
        }
    }
}
