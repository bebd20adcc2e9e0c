/*
 * Concrete binding for bookmark_bottomsheet. Construction maps the view tree into a five-slot
 * array: slot 0 is the root LinearLayout and slots 1 to 4 are the ids listed in sViewsWithIds.
 * Those views are then handed to the parent's fields. No variables or observed fields are handled,
 * so the dirty-flag cycle only records that a rebind is pending, and executeBindings just clears
 * it.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public class BookmarkBottomsheetBindingImpl extends BookmarkBottomsheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives each id its slot in the bindings array. The parent takes its arguments in a
        // different order: m_delete sits in slot 4 but is passed third, as mDelete, while slot 3,
        // m_share_link, is passed fourth.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.m_add_book_mark, 1);
        sViewsWithIds.put(R.id.m_copy_link, 2);
        sViewsWithIds.put(R.id.m_share_link, 3);
        sViewsWithIds.put(R.id.m_delete, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public BookmarkBottomsheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BookmarkBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0 and requests a rebind. hasPendingBindings reports true until
                // executeBindings resets the flags to 0.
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
        // Stores nothing and reports true for every variable id.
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
    /**
     * Starts as all ones, but the constructor's invalidateAll call replaces it with 1 before the
     * binding is returned.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
