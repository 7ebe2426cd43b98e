package com.branetec.bean;

public final class AccountUtils {

    public static boolean needsLogin(int position) {
        if ((1 == position) && !Logger.debug && !AppConfig.loading && !AppConfig.isLoggedIn) {
            return true;
        } else {
            return false;
        }
    }
}
