// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebView: it is an android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

import org.xwalk.core.internal.JsInterfaceShim;

public class WebView extends android.webkit.WebView {
    final JsInterfaceShim shim = new JsInterfaceShim();

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
    }

    public WebView(Context context) {
        this(context, null);
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        super.addJavascriptInterface(shim, JsInterfaceShim.NAME);
        shim.add(object, name);
    }
}
