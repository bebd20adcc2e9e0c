/*
 * Concrete binding for layout_space_freed, with no variables and no expressions. It maps the root
 * and the two id-tagged text views into a three-slot array, passes them to the parent constructor
 * and marks itself for one rebind. executeBindings only clears the dirty flag, so binding never
 * changes a view.
 */
package com.ixrovel.video.downloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public class LayoutSpaceFreedBindingImpl extends LayoutSpaceFreedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because mapBindings puts the root in slot 0, which becomes llDeleted.
        sViewsWithIds.put(R.id.tv_freed_space, 1);
        sViewsWithIds.put(R.id.tv_ok, 2);
    }

    public LayoutSpaceFreedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus tv_freed_space and tv_ok.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSpaceFreedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // llDeleted is the root, so this clears the root's plain tag before setRootTag associates
        // the binding with the root.
        this.llDeleted.setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit; this call narrows the flags to
        // 0x1 and requests a rebind.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observed field exists and no change ever
        // asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Holding the same lock as invalidateAll keeps this clear from interleaving with a
        // concurrent invalidation.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
