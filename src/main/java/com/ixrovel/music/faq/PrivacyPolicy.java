/*
 * Shows a web page inside this activity. onCreate applies the theme and a window feature before
 * the content is inflated, then sets up a toolbar with up navigation. It loads the URL from the
 * "url" intent extra into a WebView with JavaScript enabled. Page-load progress is forwarded to
 * the activity and load errors appear as a toast. setTitle then replaces the toolbar title with
 * the "toolbar" extra when it is non-empty.
 */
package com.ixrovel.music.faq;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixrovel.themelibrary.BaseActivityParent;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.ThemeUtils;

import app.prefs.LayoutRes;
import app.prefs.StringIds;
import app.prefs.ViewIds;

public class PrivacyPolicy extends BaseActivityParent {

    @Override
    public void onCreate(Bundle bundle) {
        // The theme must be set before super.onCreate and setContentView so that the views
        // inflated below pick it up.
        ThemeUtils.onActivityCreateSetTheme(this);
        // Window features can only be requested before setContentView; the Android framework
        // throws if this runs after content is set.
        getWindow().requestFeature(2);
        super.onCreate(bundle);

        try {
            setContentView(LayoutRes.activityPrivacyPolicy);
            loadAds();
            Toolbar toolbar = findViewById(ViewIds.policyToolbar);
            // This resource title is only a default, because setTitle below replaces it with the
            // "toolbar" extra when one is supplied.
            toolbar.setTitle(getResources().getString(StringIds.privacyPolicyTitle));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            setTitle();
            findViewById(ViewIds.hiddenView).setVisibility(View.GONE);
            final PrivacyPolicy activity = this;
            WebView webView = findViewById(ViewIds.webView);
            webView.getSettings().setJavaScriptEnabled(true);

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int i) {
                    // WebView reports progress as 0 to 100, and it is multiplied by 1000, so 40
                    // becomes 40000.
                    activity.setProgress(i * 1000);
                }
            });

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int i, String str, String str2) {
                    Toast.makeText(activity, "Oh no! " + str, Toast.LENGTH_SHORT).show();
                }
            });
            // A missing extras bundle throws here and is caught below, which leaves a blank page.
            webView.loadUrl(getIntent().getExtras().getString("url"));
        } catch (Exception e) {
            // Only exceptions whose message contains "webview" are logged; any other failure is
            // swallowed and the screen stays partly set up.
            if (e.getMessage() != null && e.getMessage().contains("webview")) {
                ExtensionKt.logException(new Throwable("Error in Web view", e));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        // Super is called even after handling the item, so the return value always comes from the
        // base class.
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Falls back to the resource title when the extra is null or empty; any exception, such as
     * missing extras, is ignored and the current title stays.
     */
    public final void setTitle() {

        try {
            String toolbarTitle = getIntent().getExtras().getString("toolbar");
            if (getSupportActionBar() != null && !TextUtils.isEmpty(toolbarTitle)) {
                getSupportActionBar().setTitle(toolbarTitle);
            } else {
                getSupportActionBar().setTitle(getResources().getString(StringIds.privacyPolicyTitle));
            }
        } catch (Exception ignored) {
        }
    }
}
