/*
 * Binds the transform panel from an inflated view tree into a three-slot array and gives the panel
 * and both wheels to the parent. It watches no fields, so its only state is a pending flag:
 * invalidateAll sets it and executeBindings clears it. When used as the edit screen's
 * transformation include, that binding's invalidateAll and executeBindingsOn calls drive this
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.isseiaoki.simplecropview.crop.WheelView;

public class WheelLayoutBindingImpl extends WheelLayoutBinding {
  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // pb.ViewIds.leftWheel becomes horizontalWheel at slot 1, and pb.ViewIds.rightWheel becomes
    // verticalWheel at slot 2.
    sViewsWithIds.put(pb.ViewIds.leftWheel, 1);
    sViewsWithIds.put(pb.ViewIds.rightWheel, 2);
  }

  public long mDirtyFlags = -1L;

  public WheelLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 slots: the panel at 0 plus the two wheels.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public WheelLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (WheelView) bindings[1]
        , (WheelView) bindings[2]
        );
    // transformPanel was set from slot 0 by the super call, so its mapping tag is cleared here.
    this.transformPanel.setTag(null);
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
