/*
 * Concrete binding for explore_new. A static table assigns each view a slot in a 22-entry array
 * that mapBindings fills from the inflated tree. The constructor hands those slots to the
 * superclass and registers the included game layout binding as the one observed child.
 * mDirtyFlags, guarded by synchronizing on this, records pending work: invalidateAll and change
 * reports from the child set bits, and executeBindings clears them and forwards the pass to the
 * child. executeBindings sets nothing on this layout's own views.
 */
package com.ixrovel.video.downloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

public class ExploreNewBindingImpl extends ExploreNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 22 slots: 0 is the root ScrollView, 1 the ConstraintLayout holding the include, 2 the
        // included binding, and 3 to 21 the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // Declares that the view in slot 1 contains one include of game_layout, whose binding is
        // placed in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"game_layout"},
            new int[] {2},
            new int[] {R.layout.game_layout});
        // Maps each view id to its slot. The superclass call reads slots in its own argument
        // order, so slot 21 (R.id.about) becomes the first view argument and slot 5
        // (R.id.textView) the last.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offline_strip, 3);
        sViewsWithIds.put(R.id.appCompatTextView, 4);
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(R.id.layout_pre, 6);
        sViewsWithIds.put(R.id.premium, 7);
        sViewsWithIds.put(R.id.premium2, 8);
        sViewsWithIds.put(R.id.download_img, 9);
        sViewsWithIds.put(R.id.player_img, 10);
        sViewsWithIds.put(R.id.privacy_img, 11);
        sViewsWithIds.put(R.id.note_img, 12);
        sViewsWithIds.put(R.id.cleaner_img, 13);
        sViewsWithIds.put(R.id.history_img, 14);
        sViewsWithIds.put(R.id.m_go_to_dp, 15);
        sViewsWithIds.put(R.id.nativeAdContainer, 16);
        sViewsWithIds.put(R.id.settings, 17);
        sViewsWithIds.put(R.id.how_to_use, 18);
        sViewsWithIds.put(R.id.rate_us, 19);
        sViewsWithIds.put(R.id.help, 20);
        sViewsWithIds.put(R.id.about, 21);
    }
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * Starts with every bit set, so a pass is pending even before the constructor's invalidateAll
     * narrows it. Bit 0x1 marks a change in the included binding and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ExploreNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ExploreNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 gives one observed slot, local field 0, which the included
        // binding occupies.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.ixrovel.video.downloader.databinding.GameLayoutBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            );
        // Makes this binding the container of the child, so the child's rebind requests are routed
        // through this binding.
        setContainedBinding(this.mGameAdLayout);
        this.mboundView0 = (ScrollView) bindings[0];
        // Slots 0 and 1 are not in the id table. Their tag was only a marker for mapBindings and
        // is cleared once the view is found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so that a later lookup of the binding for that
        // view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is folded into the full invalidation;
                // for example, 0x3 becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, because the only work executeBindings does is rebinding
        // it.
        mGameAdLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this object's lock; the child guards its own flags.
        if (mGameAdLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored, and true is returned for any variableId.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle.
        mGameAdLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other localFieldId yields false.
                return onChangeMGameAdLayout((com.ixrovel.video.downloader.databinding.GameLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMGameAdLayout(com.ixrovel.video.downloader.databinding.GameLayoutBinding MGameAdLayout, int fieldId) {
        // fieldId 0 is data binding's whole-object change. It sets 0x1 and returns true to request
        // a rebind; other field ids are ignored.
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
            // Cleared before the child runs, so changes arriving during the pass set fresh bits
            // for the next one.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings immediately, as part of this pass.
        executeBindingsOn(mGameAdLayout);
    }
}
