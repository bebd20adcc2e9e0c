/*
 * Binds the view tree of a twelve-view image strip layout. The short constructor walks the root
 * with ViewDataBinding.mapBindings, and the long one hands the resulting array slots to
 * ImageStripBinding in that class's parameter order, keeping slot 0 as the root LinearLayout. No
 * variables or observed fields exist, so dirtyFlags is the only state: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resids.ItemIds;

public class ActivityDoneAcitivityBinding extends ImageStripBinding {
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
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the
        // twelve entries fill slots 1 to 12.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ItemIds.linearContainer, 1);
        viewIdMap.put(ItemIds.imageTop, 2);
        viewIdMap.put(ItemIds.imageBottom, 3);
        viewIdMap.put(ItemIds.imageStart, 4);
        viewIdMap.put(ItemIds.imagePlay, 5);
        viewIdMap.put(ItemIds.imageCover, 6);
        viewIdMap.put(ItemIds.imageFavorite, 7);
        viewIdMap.put(ItemIds.imageCenter, 8);
        viewIdMap.put(ItemIds.imageShare, 9);
        viewIdMap.put(ItemIds.imageEnd, 10);
        viewIdMap.put(ItemIds.imageBadge, 11);
        viewIdMap.put(ItemIds.frameContainer, 12);
    }
    public ActivityDoneAcitivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is the root slot plus the twelve mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }
    public ActivityDoneAcitivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in ImageStripBinding's parameter order, not numeric order: imageEnd, the sixth
        // view argument, comes from slot 10, where viewIdMap put ItemIds.imageEnd. A local field
        // count of 0 means no observables are watched.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root, then setRootTag stores this binding on
        // root so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single dirty bit; any nonzero value makes hasPendingBindings report
                // work until executeBindings resets it.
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
        boolean variableSet = true;
        return variableSet;
    }

}
