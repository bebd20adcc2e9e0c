/*
 * Static helpers that each clear one kind of browsing data; the private constructor keeps the
 * class from being instantiated.
 */
package com.ixrovel.video.downloader;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * Clears what web pages leave behind: the WebView cache, cookies and web storage.
 */
public final class WebUtils {

    private WebUtils() {
    }

    public static void clearCache(WebView webView) {
        if (webView != null) {
            // Passing true also drops disk-cached files, not just the memory cache; the
            // back/forward list is cleared as well.
            webView.clearCache(true);
            webView.clearHistory();
        }
    }

    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // The null callback means the outcome is not reported; flush then writes the emptied
        // cookie store to disk.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    public static void clearWebStorage() {
        WebStorage.getInstance().deleteAllData();
    }
}
