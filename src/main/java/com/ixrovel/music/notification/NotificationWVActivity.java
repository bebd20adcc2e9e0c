/*
 * Shows a web page named by the launching intent's "URL" extra, with the title taken from
 * "TOOLBAR_TITLE" and a progress dialog covering the load. The dialog is created in onCreate
 * before loading and is torn down when the WebViewClient reports the page finished. The
 * progressDialog field doubles as the marker for whether a dialog exists. Leaving by back, the
 * home button or a tap on the toolbar opens BaseActivity.
 */
package com.ixrovel.music.notification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixrovel.music.hamburger.BaseActivity;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.ui.AppProgressDialog;

import app.prefs.LayoutRes;
import app.prefs.ViewIds;

public class NotificationWVActivity extends AppCompatActivity {

    public WebView webView;
    public AppProgressDialog progressDialog;

    /**
     * Static helper that the anonymous WebViewClient calls to dismiss this activity's dialog.
     */
    public static void dismissProgressFor(NotificationWVActivity notificationWVActivity) {
        notificationWVActivity.dismissProgressDialog();
    }

    /**
     * Sets the dialog field from outside the instance and returns the same dialog. Passing null
     * clears the field.
     */
    public static AppProgressDialog assignProgressDialog(NotificationWVActivity notificationWVActivity, AppProgressDialog appProgressDialog) {
        notificationWVActivity.progressDialog = appProgressDialog;
        return appProgressDialog;
    }

    /**
     * Dismisses only a dialog that is showing while the activity is alive, and clears the field
     * only in that case. Otherwise the field keeps its value.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing() && ThemeUtils.getActivityIsAlive(this)) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public final void showProgressDialog() {
        // A non-null field means a dialog already exists, so at most one is created. Nothing is
        // shown once the activity is no longer alive.
        if (progressDialog != null || !ThemeUtils.getActivityIsAlive(this)) {
            return;
        }

        progressDialog = new AppProgressDialog(this);
        progressDialog.setCancelable(true);
        // The dialog can be cancelled with back but not by touching outside it, so the user can
        // still get out if the page never finishes.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and BaseActivity is then started, so leaving lands on that
        // screen.
        super.onBackPressed();
        Intent intent = new Intent(NotificationWVActivity.this, BaseActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.onActivityCreateSetTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityNotificationWebView);
        final Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getIntent().getStringExtra("TOOLBAR_TITLE"));
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getApplication(), BaseActivity.class);
                startActivity(myIntent);
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        webView = findViewById(ViewIds.webView);

        showProgressDialog();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The field is cleared after dismissing because dismissProgressDialog leaves it
                // set when the dialog was not showing. A later showProgressDialog would then
                // return early.
                dismissProgressFor(NotificationWVActivity.this);
                assignProgressDialog(NotificationWVActivity.this, null);
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);

        // With a null or empty URL nothing loads and onPageFinished does not fire, so the dialog
        // stays up until the user cancels it.
        final String url = getIntent().getStringExtra("URL");

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        FirebaseAnalyticsUtils.sendEventWithValue(getApplicationContext(),"NOTIFICATION","NOTIF_KEY","NotificationWVActivity");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //finish the activity on home button click in toolbar
        if (item.getItemId() == android.R.id.home) {
            // Up takes the same path as back, so it also opens BaseActivity.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
