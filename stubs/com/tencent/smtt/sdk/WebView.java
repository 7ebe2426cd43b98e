// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebView: it is an android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
    }

    public WebView(Context context) {
        this(context, null);
    }
}
