package com.branetec.bean;

public final class AccountUtils {

    public static boolean isActive(int paramInt) {
        if ((1 == paramInt) && !Logger.enabled && !AppConfig.loading && !AppConfig.loggedIn) {
            return true;
        } else {
            return false;
        }
    }
}
