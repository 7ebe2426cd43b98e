/*
 * X5 WebViewClient for X5GameActivity that loads each requested URL in the same view and returns
 * true to claim the navigation. On a load error it posts message 1 so X5Handler shows the network
 * alert.
 */
package com.branetec.h5game;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

final class UrlOverrideClient extends WebViewClient {
    final X5GameActivity activity;

    UrlOverrideClient(X5GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.loadUrl(str);
        return true;
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.activity.handler.sendEmptyMessage(1);
    }
}
