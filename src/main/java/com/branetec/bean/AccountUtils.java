/*
 * Login is needed only for glType 1 while not debugging, not loading and not logged in.
 */
package com.branetec.bean;

public final class AccountUtils {

    public static boolean needsLogin(int glType) {
        if ((1 == glType) && !Logger.debug && !AppConfig.loading && !AppConfig.isLoggedIn) {
            return true;
        } else {
            return false;
        }
    }
}
