/*
 * Concrete binding that keeps the title and detail TextViews in step with the title and itemDetail
 * strings. Each setter records a bit in mDirtyFlags, notifies observers and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and rewrites only the text views
 * whose bits are set. invalidateAll sets a separate bit that refreshes both views.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrovel.video.downloader.R;

public class OfflinePageItemViewBindingImpl extends OfflinePageItemViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two image views are located by id, in slots 3 and 4. The text views in slots 1
        // and 2 carry bindings, so mapBindings places them by their layout tags, and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.m_icon, 3);
        sViewsWithIds.put(R.id.m_more_option, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OfflinePageItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OfflinePageItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order to parameter order: detail is 2, icon 3, more-option 4, and title 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags of the bound views before the root is tagged with this binding.
        this.mDetail.setTag(null);
        this.mOfflineTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It lies outside both variable bits, and both
                // masks in executeBindings include it.
                mDirtyFlags = 0x4L;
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
        // Variable ids 1 and 3 match the ids the setters pass to notifyPropertyChanged. Any other
        // id returns false. A value that is not a String makes the cast throw ClassCastException.
        if (1 == variableId) {
            setItemDetail((String) variable);
        }
        else if (3 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemDetail(@Nullable String ItemDetail) {
        this.mItemDetail = ItemDetail;
        synchronized(this) {
            // The bit is set under the lock because executeBindings reads and clears the flags
            // under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // This only schedules executeBindings, so several setter calls in a row can be handled in
        // one pass.
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            // Setters that run after this snapshot set fresh bits and request another pass, so
            // their changes are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDetail = mItemDetail;
        java.lang.String title = mTitle;
        // 0x5 is itemDetail or invalidate-all. After only setTitle, the flags are 0x2, so 0x2 &
        // 0x5 is 0 and the detail text is left alone. Meanwhile 0x2 & 0x6 is 2, so the title text
        // is set. After invalidateAll, 0x4 matches both masks.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDetail, itemDetail);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mOfflineTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemDetail
        flag 1 (0x2L): title
    flag mapping end*/
}
