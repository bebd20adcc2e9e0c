/*
 * Binds a ten-slot layout to GalleryDetailBinding. mapBindings places nine child views in slots 1
 * to 9 per viewIdMap, the long constructor casts each to its field type in GalleryDetailBinding's
 * parameter order, and slot 0 becomes the root ConstraintLayout. dirtyFlags is the only runtime
 * state: invalidateAll sets it and requests a rebind, and executeBindings clears it without
 * updating any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.resids.ItemIds;

public class DpGeneratorEditFragmentBinding extends GalleryDetailBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIdMap;

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    // runtime
    public long dirtyFlags = -1;

    static {
        includes = null;
        // Each index chosen here is the array slot the long constructor reads for that view; for
        // example, ItemIds.itemList at 9 becomes the itemList argument.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ItemIds.contentFrame, 1);
        viewIdMap.put(ItemIds.imageCard, 2);
        viewIdMap.put(ItemIds.progressBar, 3);
        viewIdMap.put(ItemIds.thumbnailImage, 4);
        viewIdMap.put(ItemIds.group, 5);
        viewIdMap.put(ItemIds.titleText, 6);
        viewIdMap.put(ItemIds.badgeImage, 7);
        viewIdMap.put(ItemIds.subtitleText, 8);
        viewIdMap.put(ItemIds.itemList, 9);
    }
    public DpGeneratorEditFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }
    public DpGeneratorEditFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows GalleryDetailBinding's parameters: slot 1, mapped from
        // ItemIds.contentFrame, is passed as frameContainer, and slot 2 as the ImageCard.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (com.ixrovel.dpgenerator.ImageCard) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's lookup tag before setRootTag records this binding on the root view.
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
            // Any nonzero value counts as pending, including the -1 the field starts with.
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
