/*
 * Concrete binding for a bottom-sheet layout that declares no variables. The public constructor
 * maps the inflated tree into six slots, and the private one casts those slots into the base
 * class's typed fields. After that the binding never writes to a view, so a rebind only clears the
 * dirty flag.
 */
package com.ixrovel.video.downloader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrovel.video.downloader.R;

/**
 * Holds no variables; the root is the layout (slot 0) and the views tagged binding_1 to binding_5
 * fill the remaining fields in constructor order, so rebinding just clears the dirty flag.
 */
public class BottomSheetForFinishBindingImpl extends BottomSheetForFinishBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // message has an id rather than a binding tag; it takes slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 3);
    }

    public BottomSheetForFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-entry array: the root at 0, tagged views at their tag's number,
        // and the message view at the index sViewsWithIds gives it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private BottomSheetForFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag of every mapped view, which needs each of the six slots to be filled.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        // Storing this binding on the root lets a later bind of the same view return it;
        // invalidateAll then schedules the first rebind.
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
     * Accepts any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
