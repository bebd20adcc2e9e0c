/*
 * Binds the disclaimer_fragment layout to a LinearLayout root and two text views, gotit and text,
 * found by id. inflate creates the tree without attaching it, adds it to parent if asked, then
 * calls bind. bind checks both ids and throws a NullPointerException naming the first absent one.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrovel.video.downloader.R;

public final class DisclaimerFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView gotit;

    @NonNull
    public final TextView text;

    private DisclaimerFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView gotit,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.gotit = gotit;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DisclaimerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied until something attaches
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DisclaimerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.disclaimer_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DisclaimerFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so the exception after the block can report which view
        // was not found.
        missingId: {
            id = R.id.gotit;
            TextView gotit = ViewBindings.findChildViewById(rootView, id);
            if (gotit == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Reached only when both views exist; the root must also be a LinearLayout for the
            // cast to succeed.
            return new DisclaimerFragmentBinding((LinearLayout) rootView, gotit, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
