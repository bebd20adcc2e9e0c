/*
 * Concrete binding for native_ad_layout_videolist_new. It resolves the child views once, through
 * mapBindings and the index table built in the static block, and passes them to the abstract
 * parent. The layout declares no variables or expressions, so the dirty-flag cycle is minimal:
 * invalidateAll marks the binding dirty and schedules a rebind, and executeBindings only clears
 * the flag. hasPendingBindings reports whether that flag is still set.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrovel.video.downloader.R;

public class NativeAdLayoutVideolistNewBindingImpl extends NativeAdLayoutVideolistNewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child's resource id to its slot in the bindings array that mapBindings fills.
        // Slot 0 is left for the root view, which is why slots start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_unit, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.native_ad_media, 3);
        sViewsWithIds.put(R.id.native_ad_title, 4);
        sViewsWithIds.put(R.id.native_ad_call_to_action, 5);
        sViewsWithIds.put(R.id.ad_app_icon, 6);
        sViewsWithIds.put(R.id.ad_choices_container, 7);
    }

    public NativeAdLayoutVideolistNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold the root plus the seven mapped children. mapBindings walks the view
        // tree and places each found view at its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NativeAdLayoutVideolistNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero is passed as the local field count because the binding observes nothing.
        // bindings[0] is the root NativeAdView, and the other casts follow the indices from the
        // static table, for example slot 6 for the app icon.
        super(bindingComponent, root, 0
            , (com.ixrovel.themelibrary.ui.RoundCornerImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.Button) bindings[5]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag on the root view that was used to identify the layout during mapping.
        this.adView.setTag(null);
        // Associates this binding with the root view so that later lookups from that view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings; with only one flag bit in use, any invalidation leads to a
        // single rebind pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever triggers a rebind, which matches the
        // zero field count passed to the constructor.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the dirty flags, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. The constructor's call to invalidateAll immediately replaces this
     * with 0x1, so the binding begins with a pending rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
