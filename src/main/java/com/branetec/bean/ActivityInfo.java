/*
 * Holds one GameInfo item, null until assigned.
 */
package com.branetec.bean;

public final class ActivityInfo {
    public GameInfo item = null;
}
