/*
 * Concrete binding for load_activity that maps the inflated hierarchy into an array, then copies
 * out the included ad frame binding, the container and the root LinearLayout. It tracks rebinding
 * through the mDirtyFlags word, which invalidateAll, onFieldChange and executeBindings all update
 * under the binding's own lock. Each of them also forwards to, or queries, the nested adCt
 * binding, so the included layout refreshes along with this one. executeBindings sets no view
 * values itself; it clears the flags and runs the child's bindings.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LoadActivityBindingImpl extends LoadActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: index 0 the root, 1 the included adframe_layout, 2 the container
        // view; setIncludes registers the include under the root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"adframe_layout"},
            new int[] {1},
            new int[] {com.ixrovel.video.downloader.R.layout.adframe_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixrovel.video.downloader.R.id.container, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LoadActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a three-element array using sIncludes and
        // sViewsWithIds, so indexes 1 and 2 hold the include binding and the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoadActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single onFieldChange case,
        // local field 0 (adCt).
        super(bindingComponent, root, 1
            , (com.ixrovel.themelibrary.databinding.AdframeLayoutBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Links adCt to this binding as its container.
        setContainedBinding(this.adCt);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root layout; setRootTag then stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves flag 1 (0x2) set so a first bind pass runs; this also replaces the all-ones
        // starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so a pending adCt flag is dropped here; the child itself is
                // invalidated on the next line.
                mDirtyFlags = 0x2L;
        }
        adCt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any flag is set here or if the included binding has its own work; the
            // child is checked after this lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        adCt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the observed adCt, is handled; any other id returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeAdCt((com.ixrovel.themelibrary.databinding.AdframeLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdCt(com.ixrovel.themelibrary.databinding.AdframeLayoutBinding AdCt, int fieldId) {
        // Only field id 0 sets flag 0 (0x1) and returns true to request a rebind; other field ids
        // reported by the child are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change that arrives during
            // executeBindingsOn(adCt) sets a fresh flag for another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(adCt);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adCt
        flag 1 (0x2L): null
    flag mapping end*/
}
