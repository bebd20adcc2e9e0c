/*
 * Concrete binding for icon_design_add, with no variables and no expressions. It maps the inflated
 * views into an array by id, passes the icon and title to the parent constructor and keeps the
 * FrameLayout root. Its dirty flag, guarded by the object's lock, only records whether a rebind is
 * pending. executeBindings clears the flag without touching any view.
 */
package com.ixrovel.video.downloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixrovel.video.downloader.R;

public class IconDesignAddBindingImpl extends IconDesignAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array that mapBindings returns. Slot 0 is
        // reserved for the root, so these slots start at 1.
        sViewsWithIds = new SparseIntArray();
        // Index 1 is looked up via the videoSiteIconAdd id and becomes
        // videoSiteIconAdd; the indices here must match the casts in the private constructor.
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.videoSiteIconAdd, 1);
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.videoSiteTitleAdd, 2);
    }
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public IconDesignAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root in slot 0 plus the two id-mapped views in slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IconDesignAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag, which was used while mapping, before setRootTag associates
        // this binding with the root view.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set every dirty bit, narrowing the flags to 0x1 and
        // requesting a rebind.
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
            // Any nonzero value counts as pending, so this returns true from construction until
            // executeBindings clears the flags.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Holding the same lock as invalidateAll keeps this clear from interleaving with a
            // concurrent invalidation.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
