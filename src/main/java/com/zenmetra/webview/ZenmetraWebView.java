/*
 * A WebView that installs a ZenmetraWebViewClient and exposes the error text it records; the
 * no-argument constructor binds to UnityPlayer.currentActivity. Before the first load,
 * getWebpageError returns null; after a load starts, it returns an empty string until an error
 * arrives.
 */
package com.zenmetra.webview;

import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.unity3d.player.UnityPlayer;

public class ZenmetraWebView extends WebView {
    ZenmetraWebViewClient webViewClient;

    public ZenmetraWebView(){
        this(UnityPlayer.currentActivity);
    }

    public ZenmetraWebView(@NonNull Context context) {
        super(context);
        webViewClient = new ZenmetraWebViewClient();
        setWebViewClient(webViewClient);
    }

    public String getWebpageError() {
        return webViewClient.webpageError;
    }

    @Override
    public void loadUrl(String url) {
        webViewClient.pageHasLoaded = false;
        webViewClient.webpageError = "";
        super.loadUrl(url);
    }
}
