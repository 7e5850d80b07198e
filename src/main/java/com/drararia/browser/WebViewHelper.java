package com.drararia.browser;

import android.webkit.WebView;

/**
 * The browser's toolbar actions on its web view.
 */
class WebViewHelper
{
    private final WebView webView;

    WebViewHelper(WebView webView) {
        this.webView = webView;
    }

    void reload()
    {
        webView.reload();
    }

    void clearWebView()
    {
        webView.clearCache(true);
        webView.clearHistory();
    }
}
