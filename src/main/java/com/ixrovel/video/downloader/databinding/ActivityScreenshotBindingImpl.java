/*
 * Concrete binding for the screenshot layout with no variables. The constructor maps the view tree
 * into five slots, passes slots 3, 4, 2 and 1 to the superclass as cancel, confirm, bottom bar and
 * crop view, and keeps slot 0 as the root RelativeLayout. Dirty flags are set by invalidateAll,
 * read by hasPendingBindings and cleared by executeBindings, in each case under the instance lock.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityScreenshotBindingImpl extends ActivityScreenshotBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers come from this table: crop view 1, bottom bar 2, cancel 3, confirm 4; slot
        // 0 is the root.
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.screenshot_crop_view, 1);
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.rl_bottom, 2);
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.cancelButtonVD, 3);
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.confirmBtnVD, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityScreenshotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityScreenshotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass parameter order, which differs from slot order; for
        // example, cancel comes first but is taken from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.isseiaoki.simplecropview.CropImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // No value is stored; every id reports as set.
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
