/*
 * Binds a four-slot layout of an image and two frames to OverlayCardBinding. mapBindings fills the
 * array, and the long constructor forwards slots 3, 1 and 2 as frameContainer, imageView and
 * frameOverlay, keeping slot 0 as the root LinearLayout. dirtyFlags alone tracks pending work:
 * invalidateAll sets it and executeBindings clears it, writing nothing to the views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resids.ItemIds;

public class ActivityDpGenratorBinding extends OverlayCardBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIdMap;

    // views
    @NonNull
    public final LinearLayout rootLayout;

    // runtime
    public long dirtyFlags = -1;

    static {
        includes = null;
        // Slots 1 to 3 go to the mapped views; with slot 0 for the root that makes the size 4
        // passed to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ItemIds.imageView, 1);
        viewIdMap.put(ItemIds.frameOverlay, 2);
        viewIdMap.put(ItemIds.frameContainer, 3);
    }
    public ActivityDpGenratorBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    public ActivityDpGenratorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the tag mapBindings read from the root, and the next line registers this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here: the value is dropped and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

}
