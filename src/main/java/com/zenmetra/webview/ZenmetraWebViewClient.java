package com.zenmetra.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Per-load state. ZenmetraWebView clears both fields at the start of every loadUrl.
 */
public class ZenmetraWebViewClient extends WebViewClient {
    public String webpageError;
    public boolean pageHasLoaded;

    @Override
    public void onPageFinished(WebView view, String url) {
        pageHasLoaded = true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        webpageError = description;
    }
}
