/*
 * Binds a ratio item from an inflated view tree into a four-slot array and hands all four views,
 * including the root at slot 0, to the parent's fields. It watches no fields; mDirtyFlags is set
 * by invalidateAll and cleared by executeBindings, which changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemRatioBindingImpl extends ItemRatioBinding {
  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The title maps to slot 1 and the icon to slot 2, the reverse of the parent's argument order.
    // The constructor therefore passes bindings[2] for the icon and bindings[1] for the title.
    sViewsWithIds.put(pb.ViewIds.ratioTitleText, 1);
    sViewsWithIds.put(pb.ViewIds.ratioIconImage, 2);
    sViewsWithIds.put(pb.ViewIds.ratioSubtitleText, 3);
  }

  public long mDirtyFlags = -1L;

  public ItemRatioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ItemRatioBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 slots are the root and the three id-mapped views.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    // rootLayout is the parent's field, already set from slot 0 by the super call, so its mapping
    // tag can be cleared here.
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
