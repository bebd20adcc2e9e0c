package com.ixrovel.video.downloader.browsing_feature;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A browser window's WebChromeClient: hands page progress and title to its BrowserWindow and opens
 * the system file picker for upload fields. The picker's answer comes back to the hosting activity
 * (request code FILE_CHOOSER_REQUEST), which passes it to the callback kept through
 * FileChooseListener.
 */
public class BrowserWebChromeClient extends WebChromeClient {

    public static final int FILE_CHOOSER_REQUEST = 69125;

    /** Keeps the page's pending file-chooser callback until the picker answers. */
    public interface FileChooseListener {
        ValueCallback<Uri> getValueCallbackSingleUri();

        void setValueCallbackSingleUri(ValueCallback<Uri> uploadMsg);

        ValueCallback<Uri[]> getValueCallbackMultiUri();

        void setValueCallbackMultiUri(ValueCallback<Uri[]> uploadMsg);
    }

    private final BrowserWindow window;

    public BrowserWebChromeClient(BrowserWindow window) {
        this.window = window;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress and title go straight to the window, which checks its own view before using
        // them.
        window.onPageProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        window.onPageTitle(title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        Activity activity = window.getActivity();
        if (!(activity instanceof FileChooseListener)) {
            // Returning false tells the WebView this callback will not be invoked.
            return false;
        }
        FileChooseListener listener = (FileChooseListener) activity;
        // Only one chooser can be open; a callback left from before is answered with nothing.
        if (listener.getValueCallbackMultiUri() != null) {
            listener.getValueCallbackMultiUri().onReceiveValue(null);
        }
        // Stored before the picker starts, so the activity's result handler finds it.
        listener.setValueCallbackMultiUri(filePathCallback);
        try {
            activity.startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSER_REQUEST);
        } catch (Exception e) {
            // On failure the callback is forgotten and false returned, matching the early exit
            // above.
            listener.setValueCallbackMultiUri(null);
            return false;
        }
        return true;
    }

    /** The single-file chooser that older WebViews call. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        Activity activity = window.getActivity();
        if (!(activity instanceof FileChooseListener)) {
            uploadMsg.onReceiveValue(null);
            return;
        }
        ((FileChooseListener) activity).setValueCallbackSingleUri(uploadMsg);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER_REQUEST);
        } catch (Exception e) {
            ((FileChooseListener) activity).setValueCallbackSingleUri(null);
            // Every path either keeps the callback for the result or answers it with null, so the
            // page never waits forever.
            uploadMsg.onReceiveValue(null);
        }
    }
}
