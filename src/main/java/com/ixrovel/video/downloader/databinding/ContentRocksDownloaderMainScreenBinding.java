/*
 * Wraps the content_rocks_downloader_main_screen layout and exposes no child views. The binding
 * holds only the root View, and bind never searches the tree.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrovel.video.downloader.R;

public final class ContentRocksDownloaderMainScreenBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ContentRocksDownloaderMainScreenBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentRocksDownloaderMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentRocksDownloaderMainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Adding happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.content_rocks_downloader_main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentRocksDownloaderMainScreenBinding bind(@NonNull View rootView) {
        // This explicit check makes a null root fail with a NullPointerException naming rootView,
        // instead of producing a binding whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ContentRocksDownloaderMainScreenBinding(rootView);
    }
}
