// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebView: it is an android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }
}
