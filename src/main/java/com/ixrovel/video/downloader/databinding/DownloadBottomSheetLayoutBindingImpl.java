/*
 * Concrete binding for download_bottom_sheet_layout. Its constructor asks mapBindings for an
 * 18-slot array of the layout's views and casts each slot into the parent's fields. It also wraps
 * two included layouts in their own bindings and clears the tags used to find views. No variables
 * or observed fields are handled, so the cycle of invalidateAll, requestRebind and executeBindings
 * only sets and clears mDirtyFlags.
 */
package com.ixrovel.video.downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public class DownloadBottomSheetLayoutBindingImpl extends DownloadBottomSheetLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 6 through 17. Slots 0 to 5 are absent here and are filled
        // by mapBindings from view tags: the root, the three FrameLayouts and the two includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.strip, 6);
        sViewsWithIds.put(R.id.view4, 7);
        sViewsWithIds.put(R.id.close_btn, 8);
        sViewsWithIds.put(R.id.photo_txt, 9);
        sViewsWithIds.put(R.id.photo_recyclerView, 10);
        sViewsWithIds.put(R.id.view3, 11);
        sViewsWithIds.put(R.id.video_txt, 12);
        sViewsWithIds.put(R.id.video_recyclerView, 13);
        sViewsWithIds.put(R.id.quality_recyclerView, 14);
        sViewsWithIds.put(R.id.download_btn, 15);
        sViewsWithIds.put(R.id.main, 16);
        sViewsWithIds.put(R.id.loader, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @Nullable
    private final com.ixrovel.video.downloader.databinding.BsParserBinding mboundView2;
    @Nullable
    private final com.ixrovel.video.downloader.databinding.ImageDownloadParserBinding mboundView3;

    public DownloadBottomSheetLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 18 covers indexes 0 through 17, one more than the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DownloadBottomSheetLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[7]
            );
        // Slot 0 is the root ScrollView. Clearing its tag, and those of the FrameLayouts below,
        // removes the binding tags once mapBindings has used them.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        Object childBinding;
        // Slots 4 and 5 hold the roots of the included layouts. Each is wrapped with that layout's
        // own bind, and the field stays null when its slot is empty.
        childBinding = bindings[4];
        this.mboundView2 = childBinding != null ? com.ixrovel.video.downloader.databinding.BsParserBinding.bind((android.view.View) childBinding) : null;
        childBinding = bindings[5];
        this.mboundView3 = childBinding != null ? com.ixrovel.video.downloader.databinding.ImageDownloadParserBinding.bind((android.view.View) childBinding) : null;
        this.nativeContainer.setTag(null);
        this.singleView.setTag(null);
        this.singleViewImage.setTag(null);
        // Stores this binding on the root so it can later be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used here. Any nonzero value makes hasPendingBindings
                // true until executeBindings clears it.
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
            // Stores nothing and returns true for every variableId.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no bound expressions, so executing only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
