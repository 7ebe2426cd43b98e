/*
 * Receives loader events: load start, cached data shown, fetch success or failure.
 */
package com.branetec.bean;

public interface LoadCallback {
    public abstract void onDataReady();

    public abstract void onLoadStart(boolean hasCache);

    public abstract void onSuccess();

    public abstract void onFailure();

}
