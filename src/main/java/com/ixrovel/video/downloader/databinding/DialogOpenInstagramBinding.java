/*
 * Binds the dialog_open_instagram layout. inflate builds the tree and optionally attaches it, then
 * bind resolves the cancel image, the browser text view and the Play Store button by id. These are
 * returned in public final fields alongside the LinearLayout root. If any of the three is missing,
 * bind throws instead of returning a partial binding.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class DialogOpenInstagramBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView instaCancel;

    @NonNull
    public final TextView openBrowser;

    @NonNull
    public final Button openPlayStore;

    private DialogOpenInstagramBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView instaCancel, @NonNull TextView openBrowser,
            @NonNull Button openPlayStore) {
        this.rootView = rootView;
        this.instaCancel = instaCancel;
        this.openBrowser = openBrowser;
        this.openPlayStore = openPlayStore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOpenInstagramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenInstagramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root rather than parent.
        // Attaching is done explicitly below.
        View root = inflater.inflate(R.layout.dialog_open_instagram, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenInstagramBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first gap. If both open_browser and
        // open_play_store are absent, id still holds open_browser at the break, so only that name
        // appears in the message.
        missingId: {
            id = R.id.insta_cancel;
            ImageView instaCancel = ViewBindings.findChildViewById(rootView, id);
            if (instaCancel == null) {
                break missingId;
            }

            id = R.id.open_browser;
            TextView openBrowser = ViewBindings.findChildViewById(rootView, id);
            if (openBrowser == null) {
                break missingId;
            }

            id = R.id.open_play_store;
            Button openPlayStore = ViewBindings.findChildViewById(rootView, id);
            if (openPlayStore == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new DialogOpenInstagramBinding((LinearLayout) rootView, instaCancel, openBrowser,
                    openPlayStore);
        }
        // The message carries the full resource name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
