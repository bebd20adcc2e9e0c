/*
 * Concrete binding for fragment_history. A static table maps each of the seventeen view ids to a
 * slot, and mapBindings fills slots 1 to 17 from it with the root LinearLayout at 0. The
 * constructor passes the slots to the base class in the same order. There are no variables or
 * observed fields, so the dirty flag is set on construction or invalidateAll and cleared by
 * executeBindings without any view update.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrovel.video.downloader.R;

public class FragmentHistoryBindingImpl extends FragmentHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is the slot the constructor reads that view from, and it must match the
        // view's position in the super call; for example, edSearchEngine is 4 and is the fourth
        // view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleType, 1);
        sViewsWithIds.put(R.id.closeWindow, 2);
        sViewsWithIds.put(R.id.searchEngine, 3);
        sViewsWithIds.put(R.id.edSearchEngine, 4);
        sViewsWithIds.put(R.id.searchCancel, 5);
        sViewsWithIds.put(R.id.llControlParent, 6);
        sViewsWithIds.put(R.id.searchText, 7);
        sViewsWithIds.put(R.id.firstText, 8);
        sViewsWithIds.put(R.id.secondText, 9);
        sViewsWithIds.put(R.id.shareUrl, 10);
        sViewsWithIds.put(R.id.copyUrl, 11);
        sViewsWithIds.put(R.id.editUrl, 12);
        sViewsWithIds.put(R.id.clearHistoryHolder, 13);
        sViewsWithIds.put(R.id.clearHistory, 14);
        sViewsWithIds.put(R.id.noHistory, 15);
        sViewsWithIds.put(R.id.visitedPages, 16);
        sViewsWithIds.put(R.id.suggestionsRv, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root plus the seventeen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            );
        // Only the root's tag is cleared, because the other views are found by id rather than by a
        // binding tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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

    /**
     * Reads the flag under the lock that invalidateAll and executeBindings use, so it sees either
     * 1 or 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every id is accepted and ignored, so setting a variable the layout lacks still reports
     * success.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * No observables exist, so nothing is rebound here.
     */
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
