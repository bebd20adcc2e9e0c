/*
 * Binds an info row of five text views from an inflated view tree into a six-slot array. Slot 0 is
 * the root LinearLayout, and slots 1 to 5 follow the order of the id table. It watches no fields
 * and sets no values, so mDirtyFlags only records that a pass is pending: invalidateAll sets it
 * and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemInfoBindingImpl extends ItemInfoBinding {
  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The slot order fixes the constructor order: the first to fifth texts go to slots 1 to 5 and
    // become the five TextView arguments in that sequence.
    sViewsWithIds.put(pb.ViewIds.infoFirstText, 1);
    sViewsWithIds.put(pb.ViewIds.infoSecondText, 2);
    sViewsWithIds.put(pb.ViewIds.infoThirdText, 3);
    sViewsWithIds.put(pb.ViewIds.infoFourthText, 4);
    sViewsWithIds.put(pb.ViewIds.infoFifthText, 5);
  }

  @NonNull
  public final LinearLayout rootLayout;

  public long mDirtyFlags = -1L;

  public ItemInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 is the root plus five id-mapped views, and it must stay in step with the largest slot
    // in the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ItemInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag left on the root layout for mapping.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves one pass pending, which hasPendingBindings reports as true until executeBindings
    // clears it.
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
