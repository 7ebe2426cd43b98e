// Stand-in for Crosswalk's org.xwalk.core.XWalkNavigationHistory, over the history of XWalkView's WebView.
package org.xwalk.core;

import android.webkit.WebView;

public class XWalkNavigationHistory {
    public enum Direction { BACKWARD, FORWARD }

    private final WebView webView;

    XWalkNavigationHistory(WebView webView) {
        this.webView = webView;
    }

    public int size() {
        return webView.copyBackForwardList().getSize();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void navigate(Direction direction, int steps) {
        webView.goBackOrForward(direction == Direction.BACKWARD ? -steps : steps);
    }
}
