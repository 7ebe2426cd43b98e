// Stand-in for Crosswalk's org.xwalk.core.internal.XWalkSettingsInternal, handing on to android.webkit.WebSettings.
package org.xwalk.core.internal;

import android.webkit.WebSettings;

public class XWalkSettingsInternal {
    private final WebSettings settings;

    XWalkSettingsInternal(WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        settings.setDomStorageEnabled(flag);
    }

    public void setUserAgentString(String ua) {
        settings.setUserAgentString(ua);
    }

    public String getUserAgentString() {
        return settings.getUserAgentString();
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }
}
