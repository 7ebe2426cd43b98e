// Stand-in for Crosswalk's org.xwalk.core.internal.XWalkViewBridge (what XWalkView's private getBridge() returns).
package org.xwalk.core.internal;

import android.webkit.WebView;

public class XWalkViewBridge {
    private final WebView webView;

    public XWalkViewBridge(WebView webView) {
        this.webView = webView;
    }

    public XWalkSettingsInternal getSettings() {
        return new XWalkSettingsInternal(webView.getSettings());
    }
}
