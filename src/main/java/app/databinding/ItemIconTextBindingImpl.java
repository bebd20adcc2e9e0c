/*
 * Binds an icon-and-text item from an inflated view tree into a three-slot array: slot 0 is the
 * root LinearLayout kept here, and slots 1 and 2 are the views found by id. It has no variables or
 * observed fields, so its only state is mDirtyFlags. invalidateAll sets it to 1, and
 * executeBindings clears it to 0 without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemIconTextBindingImpl extends ItemIconTextBinding {
  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // pb.ViewIds.iconTextImage goes to slot 1 and is cast to ImageView for iconImage;
    // pb.ViewIds.iconTextTitle goes to slot 2 for titleText.
    sViewsWithIds.put(pb.ViewIds.iconTextImage, 1);
    sViewsWithIds.put(pb.ViewIds.iconTextTitle, 2);
  }

  @NonNull
  public final LinearLayout rootLayout;

  public long mDirtyFlags = -1L;

  public ItemIconTextBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 3 is the root plus the two id-mapped views, and it must cover the largest slot in the id
    // table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemIconTextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No local fields are watched, which matches onFieldChange returning false for every id.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the mapping tag on the root layout.
    this.rootLayout.setTag(null);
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
      // Nonzero means invalidateAll has run since the last executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
}
