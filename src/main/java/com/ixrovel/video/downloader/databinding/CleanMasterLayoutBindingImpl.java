/*
 * Concrete binding for clean_master_layout. It places the root, the included adframe_layout
 * binding, the toolbar and the container in four slots, and registers the included binding as a
 * child. Rebinds cascade: invalidateAll, executeBindings, pending checks and setLifecycleOwner all
 * pass through to adCt. A change signal from adCt sets its own dirty bit.
 */
package com.ixrovel.video.downloader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public class CleanMasterLayoutBindingImpl extends CleanMasterLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table covers 4 slots. Slot 0 is the root, and its child adframe_layout goes
        // to slot 1. Toolbar and container take slots 2 and 3 through sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"adframe_layout"},
            new int[] {1},
            new int[] {R.layout.adframe_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CleanMasterLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CleanMasterLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observed field, adCt, which onFieldChange handles
        // as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.ixrovel.themelibrary.databinding.AdframeLayoutBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Registers adCt as a contained binding, so it is tied to this binding's rebind and
        // lifecycle handling.
        setContainedBinding(this.adCt);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this layout's own flag and 0x1 marks a change in adCt. invalidateAll sets
                // only 0x2 and relies on adCt.invalidateAll for the included layout.
                mDirtyFlags = 0x2L;
        }
        adCt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, so this returns true while adCt still
        // has dirty flags, even after this binding's own flags are cleared.
        if (adCt.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is also passed down, so the included binding observes the same lifecycle.
        adCt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdCt((com.ixrovel.themelibrary.databinding.AdframeLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdCt(com.ixrovel.themelibrary.databinding.AdframeLayoutBinding AdCt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change with fieldId 0 from adCt sets bit 0x1. Any other fieldId is
                        // ignored and returns false, so no rebind follows.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After clearing its own flags, this runs the included binding's pending bindings too, so
        // one executeBindings call updates both layouts.
        executeBindingsOn(adCt);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adCt
        flag 1 (0x2L): null
    flag mapping end*/
}
