/*
 * Concrete binding for fragment_media_storage. mapBindings walks the inflated tree and fills an
 * array whose slots come from sViewsWithIds, with slot 0 holding the root LinearLayout. The
 * private constructor casts each slot into the field the abstract parent expects. The layout
 * declares no variables and observes no fields, so the dirty-flag cycle only records that a rebind
 * was requested, and executeBindings just clears it.
 */
package com.ixrovel.video.downloader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public class FragmentMediaStorageBindingImpl extends FragmentMediaStorageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the indexes read in the private constructor; slots 1 to 14
        // are children and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_large_file_size, 1);
        sViewsWithIds.put(R.id.card_videos, 2);
        sViewsWithIds.put(R.id.rl_clean_video, 3);
        sViewsWithIds.put(R.id.space_videos, 4);
        sViewsWithIds.put(R.id.tv_video_files, 5);
        sViewsWithIds.put(R.id.tv_video_count, 6);
        sViewsWithIds.put(R.id.img_videos, 7);
        sViewsWithIds.put(R.id.progress_videos, 8);
        sViewsWithIds.put(R.id.rl_photos, 9);
        sViewsWithIds.put(R.id.space_photos, 10);
        sViewsWithIds.put(R.id.tv_photo_files, 11);
        sViewsWithIds.put(R.id.tv_photo_count, 12);
        sViewsWithIds.put(R.id.img_photos, 13);
        sViewsWithIds.put(R.id.progress_photos, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMediaStorageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root's slot 0 plus the 14 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMediaStorageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false. Arguments follow the parent's parameter order, not slot order; for example
        // cardVideos comes from slot 2 and imgPhotos from slot 13.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so the value is ignored and true is returned for any
        // variableId.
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
            // Clearing the flags is the whole pass, since nothing is bound; hasPendingBindings
            // stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
