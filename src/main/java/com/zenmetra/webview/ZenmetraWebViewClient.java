package com.zenmetra.webview;

import android.webkit.WebViewClient;

/**
 * Per-load state. ZenmetraWebView clears both fields at the start of every loadUrl.
 */
public class ZenmetraWebViewClient extends WebViewClient {
    public String webpageError;
    public boolean pageHasLoaded;
}
