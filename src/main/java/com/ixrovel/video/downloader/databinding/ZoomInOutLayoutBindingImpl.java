/*
 * Concrete binding for zoom_in_out_layout. A static table gives four child IDs slots 1 to 4, and
 * mapBindings fills a five-slot array with the root RelativeLayout at 0. The constructor casts the
 * slots into ZoomInOutLayoutBinding's parameter order. The layout carries no variables, so
 * rebinding only moves a dirty flag from set to clear.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public class ZoomInOutLayoutBindingImpl extends ZoomInOutLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots do not follow the superclass parameter order: mDoneZoomText, the first argument,
        // comes from slot 4, and mResetPageText from slot 1.
        sViewsWithIds.put(R.id.m_reset_page_text, 1);
        sViewsWithIds.put(R.id.m_zoom_decrease, 2);
        sViewsWithIds.put(R.id.m_zoom_increase, 3);
        sViewsWithIds.put(R.id.m_done_zoom_text, 4);
    }

    public ZoomInOutLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ZoomInOutLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mZoomPageLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, so the first executeBindings pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any variableId without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
