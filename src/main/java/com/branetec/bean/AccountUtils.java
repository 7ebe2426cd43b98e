package com.branetec.bean;

public final class AccountUtils {

    public static boolean needsLogin(int paramInt) {
        if ((1 == paramInt) && !Logger.debug && !AppConfig.loading && !AppConfig.isLoggedIn) {
            return true;
        } else {
            return false;
        }
    }
}
