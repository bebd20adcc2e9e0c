/*
 * Concrete binding that drives two views from the single zrpVisibility flag. The RecyclerView is
 * shown when the flag is false, and the inner LinearLayout (slot 2) when it is true.
 * setZrpVisibility marks bit 0x1 and requests a rebind, and invalidateAll marks bit 0x2.
 * executeBindings snapshots and clears those bits under the lock, then recomputes both
 * visibilities whenever either bit is set. Because the two views are always updated together, they
 * stay mutually exclusive.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrovel.video.downloader.R;

public class OfflinePageViewFmBindingImpl extends OfflinePageViewFmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the text view is found by id, in slot 3. The list (slot 1) and the inner layout
        // (slot 2) carry bindings and are placed by their tags, and slot 0 is the root, which
        // makes four slots.
        sViewsWithIds.put(R.id.m_zrp_text, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The inner layout is not exposed in the base class. Its visibility follows zrpVisibility
     * directly, while the list gets the opposite.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public OfflinePageViewFmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OfflinePageViewFmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags of bound views before the root is tagged with this binding.
        this.mOfflinePageRv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, above the single variable bit 0x1. The mask 0x3
                // in executeBindings covers both.
                mDirtyFlags = 0x2L;
        }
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
        // Id 4 matches the id that setZrpVisibility passes to notifyPropertyChanged. A value that
        // is not a Boolean makes the cast throw ClassCastException.
        if (4 == variableId) {
            setZrpVisibility((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setZrpVisibility(@Nullable Boolean ZrpVisibility) {
        this.mZrpVisibility = ZrpVisibility;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock means a later setter sets a fresh bit and
            // requests another pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean zrpVisibility = mZrpVisibility;
        // Both results start false, but they are only used under the same 0x3 check that assigns
        // them.
        boolean androidxDatabindingViewDataBindingSafeUnboxZrpVisibility = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxBooleanBox = false;

        // A trace of the three inputs: for null, safeUnbox gives false, so the list is visible and
        // the inner layout is hidden. For TRUE, the inner layout is visible and the list is
        // hidden. For FALSE, the result matches null.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read zrpVisibility
                    androidxDatabindingViewDataBindingSafeUnboxZrpVisibility = androidx.databinding.ViewDataBinding.safeUnbox(zrpVisibility);
                    // the recycler view is shown when the empty-state view is hidden
                    androidxDatabindingViewDataBindingSafeUnboxBooleanBox = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidxDatabindingViewDataBindingSafeUnboxZrpVisibility));
        }
        // The same mask is checked again, so both views are updated in one pass. Each computed
        // boolean goes to the app's BindingAdapterKt.setVisibility.
        if ((dirtyFlags & 0x3L) != 0) {
            com.ixrovel.video.downloader.download_feature.lists.BindingAdapterKt.setVisibility(this.mOfflinePageRv, androidxDatabindingViewDataBindingSafeUnboxBooleanBox);
            com.ixrovel.video.downloader.download_feature.lists.BindingAdapterKt.setVisibility(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxZrpVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): zrpVisibility
    flag mapping end*/
}
