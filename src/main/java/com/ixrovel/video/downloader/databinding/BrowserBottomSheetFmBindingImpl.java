/*
 * Concrete binding for the bottom sheet layout. A static table maps four view ids to slots 1 to 4
 * of the array that mapBindings fills, with slot 0 holding the root CoordinatorLayout. The private
 * constructor hands those slots to the parent's fields. No variables or observable fields are
 * bound, so the dirty flags only move from nonzero to 0 when executeBindings runs, and
 * executeBindings updates no views.
 */
package com.ixrovel.video.downloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixrovel.video.downloader.R;

public class BrowserBottomSheetFmBindingImpl extends BrowserBottomSheetFmBinding  {

    /**
     * The value is null because the layout has no included layouts for mapBindings to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its index in the bindings array, and the constructor reads
        // the array by these indexes. Changing an index here without changing the cast positions
        // below would mismatch fields and views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet_parent, 1);
        sViewsWithIds.put(R.id.m_bottom_button_view_pager, 2);
        sViewsWithIds.put(R.id.mOne, 3);
        sViewsWithIds.put(R.id.mTwo, 4);
    }
    /**
     * This field starts at -1 (all bits set), so hasPendingBindings is true from creation until
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout rootLayout;

    public BrowserBottomSheetFmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 is the root slot plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BrowserBottomSheetFmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ViewPager) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            );
        // mapBindings puts the root at index 0 because the root is not listed in sViewsWithIds.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag associates this binding with the root view, so a later bind of the same view
        // can find it.
        setRootTag(root);
        // invalidateAll sets the dirty flag and requests a rebind, so executeBindings is scheduled
        // once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, since no variable has its own flag.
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
        // No value is stored for any variableId, yet the method still returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field is ever observed, so changes never mark the
        // binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only effect is clearing the flags, which makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
