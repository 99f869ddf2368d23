/*
 * Checks how ZenmetraWebView's client tracks loads. An error reported for a load is exposed
 * through getWebpageError, and a new loadUrl clears both the error and the loaded flag until
 * onPageFinished fires again.
 */
package com.zenmetra.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebViewClient;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZenmetraWebViewTest {

    @Test
    public void clientRecordsEachLoad() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        ZenmetraWebView view = new ZenmetraWebView();
        // The client is taken from the shadow so its callbacks can be called directly, standing in
        // for what the web engine would report.
        WebViewClient client = shadowOf(view).getWebViewClient();
        String url = "https://example.com/";

        view.loadUrl(url);
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", view.getWebpageError());

        client.onPageFinished(view, url);
        // Loading again after a finished page resets the error to an empty string and
        // pageHasLoaded to false.
        view.loadUrl(url);
        assertEquals("", view.getWebpageError());
        assertFalse(view.webViewClient.pageHasLoaded);

        client.onPageFinished(view, url);
        assertTrue(view.webViewClient.pageHasLoaded);
    }
}
