/*
 * Concrete binding for the grid button item with no variables or observed fields. The constructor
 * gathers the root LinearLayout and the two child views by id with mapBindings, hands the children
 * to the base class, keeps the root in a private field, tags it and marks the binding dirty.
 * executeBindings later just resets that dirty state.
 */
package com.ixrovel.video.downloader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public class GridButtonItemBindingImpl extends GridButtonItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 and 2 of the mapBindings array; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.m_icon, 1);
        sViewsWithIds.put(R.id.m_name, 2);
    }
    /**
     * Root of the item, held privately because the base class exposes only the icon and the name.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set initially so the binding counts as pending until invalidateAll and
     * executeBindings change it.
     */
    private long mDirtyFlags = -1L;
    public GridButtonItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 sizes the array for the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GridButtonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the icon and bindings[2] the name, matching the slots put in
        // sViewsWithIds; the field count 0 means no observables are watched.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single dirty bit; requestRebind then asks the library to run
                // executeBindings.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so this only clears the flag, and hasPendingBindings then returns
            // false.
            mDirtyFlags = 0;
        }
    }
}
