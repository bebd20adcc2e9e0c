/*
 * Binds the clear_tabs layout to typed fields. inflate builds the view tree, optionally attaches
 * it, then hands the root to bind. bind looks up the cancel image, two text views and the OK
 * button by id and fails fast if any is absent. Callers read the views through the public final
 * fields and the LinearLayout root through getRoot.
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

public final class ClearTabsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bsCancel;

    @NonNull
    public final TextView message;

    @NonNull
    public final Button ok;

    @NonNull
    public final TextView txtHeading;

    private ClearTabsBinding(@NonNull LinearLayout rootView, @NonNull ImageView bsCancel,
            @NonNull TextView message, @NonNull Button ok, @NonNull TextView txtHeading) {
        this.rootView = rootView;
        this.bsCancel = bsCancel;
        this.message = message;
        this.ok = ok;
        this.txtHeading = txtHeading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClearTabsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied until something attaches
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClearTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added afterwards, so parent only supplies
        // layout params. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.clear_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClearTabsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. A break therefore leaves id naming the first
        // missing view, and the code after the block turns it into a resource name for the error.
        missingId: {
            id = R.id.bs_cancel;
            ImageView bsCancel = ViewBindings.findChildViewById(rootView, id);
            if (bsCancel == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.ok;
            Button ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.txtHeading;
            TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
            if (txtHeading == null) {
                break missingId;
            }

            // The inflated root must be a LinearLayout; any other type throws ClassCastException
            // here.
            return new ClearTabsBinding((LinearLayout) rootView, bsCancel, message, ok, txtHeading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
