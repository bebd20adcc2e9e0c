/*
 * Builds the edit screen binding from an inflated view tree and keeps it in step with its three
 * included layouts. The static tables tell mapBindings where each view lands in a 17-slot array,
 * and the constructor casts those slots into the typed fields. Dirty state lives in mDirtyFlags
 * under the object lock. Changes reported by the toolbar or transformation include each set a bit,
 * invalidateAll forces a full pass, and executeBindings clears the flags and then runs each
 * include's pending work. Pending checks and the lifecycle owner are forwarded to all three
 * includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.crop.horizontalwheel.HorizontalWheelView;
import com.ixrovel.themelibrary.R;
import com.ixrovel.themelibrary.databinding.AdframeLayoutBinding;

public class EditActivityBindingImpl extends EditActivityBinding {
  /**
   * 17 slots: 0 to 3 are the root and the tagged containers, 4 to 6 the included layouts, and 7 to
   * 16 the views found by id.
   */
  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);

  @Nullable public static final SparseIntArray sViewsWithIds;

  static {
    // The layout included inside slot 1 is mapped to slot 4, which the constructor casts for
    // toolbarBinding. Likewise, slot 2 holds the ad include at 5 and slot 3 holds the
    // transformation include at 6.
    sIncludes.setIncludes(1, new String[]{"edit_activity_toolbar"}, new int[]{4}, new int[]{pb.Layouts.editActivityToolbar});
    sIncludes.setIncludes(2, new String[]{"adframe_layout"}, new int[]{5}, new int[]{R.layout.adframe_layout});
    sIncludes.setIncludes(3, new String[]{"transfotmation_layout"}, new int[]{6}, new int[]{pb.Layouts.transformationLayout});
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a fixed slot. For example, pb.ViewIds.titleText lands in slot 9, which the
    // constructor casts to TextView for titleText, so changing a slot here requires the same
    // change in the constructor.
    sViewsWithIds.put(pb.ViewIds.cropImageView, 7);
    sViewsWithIds.put(pb.ViewIds.bottomLayout, 8);
    sViewsWithIds.put(pb.ViewIds.titleText, 9);
    sViewsWithIds.put(pb.ViewIds.rotateLeftButton, 10);
    sViewsWithIds.put(pb.ViewIds.rotateRightButton, 11);
    sViewsWithIds.put(pb.ViewIds.doneText, 12);
    sViewsWithIds.put(pb.ViewIds.wheelView, 13);
    sViewsWithIds.put(pb.ViewIds.recyclerView, 14);
    sViewsWithIds.put(pb.ViewIds.imageView, 15);
    sViewsWithIds.put(pb.ViewIds.adContainer, 16);
  }

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CardView cardView;

  @Nullable
  public final AdframeLayoutBinding adBinding;

  // bit 0: transformation binding changed, bit 1: toolbar binding changed, bit 2: full rebind
  public long mDirtyFlags = -1L;

  public EditActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and fills the 17-slot array that the other constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  public EditActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 matches cases 0 and 1 in onFieldChange. A slot holding a view of another type fails
    // its cast with ClassCastException.
    super(bindingComponent, root, 2
        , (AppCompatImageView) bindings[10]
        , (AppCompatImageView) bindings[11]
        , (LinearLayout) bindings[3]
        , (CropImageView) bindings[7]
        , (RecyclerView) bindings[14]
        , (RelativeLayout) bindings[8]
        , (HorizontalWheelView) bindings[13]
        , (ImageView) bindings[15]
        , (TextView) bindings[9]
        , (FrameLayout) bindings[16]
        , (WheelLayoutBinding) bindings[6]
        , (ItemRatioBinding) bindings[4]
        , (TextView) bindings[12]
        );
    // Clears the tag that mapBindings used to locate this view.
    this.containerLayout.setTag(null);
    // Marks the include as contained, so its rebind requests go through this binding instead of
    // being scheduled on their own.
    setContainedBinding(this.transformationBinding);
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.linearLayout = (LinearLayout) bindings[1];
    this.linearLayout.setTag(null);
    this.cardView = (CardView) bindings[2];
    this.cardView.setTag(null);
    this.adBinding = (AdframeLayoutBinding) bindings[5];
    setContainedBinding(this.adBinding);
    setContainedBinding(this.toolbarBinding);
    // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
    setRootTag(root);
    // Replaces the initial -1 with the full-rebind bit, so one complete pass is pending from the
    // start.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so any per-include bits are dropped; the full-rebind bit covers
      // them.
      mDirtyFlags = 0x4L;
    }
    // The includes are invalidated after the lock is released, so this binding never holds its
    // monitor while calling into another binding.
    toolbarBinding.invalidateAll();
    adBinding.invalidateAll();
    transformationBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Own flags are checked under the lock first; the includes are then asked in turn, and the
      // first one with work pending makes the answer true.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    if (adBinding.hasPendingBindings()) {
      return true;
    }
    if (transformationBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives each include the same owner, so observable data inside them follows this screen's
    // lifecycle.
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
    adBinding.setLifecycleOwner(lifecycleOwner);
    transformationBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the transformation include and field 1 the toolbar include; any other id returns
    // false.
    switch (localFieldId) {
      case 0 :
        return onChangeTransformationBinding((WheelLayoutBinding) object, fieldId);
      case 1 :
        return onChangeToolbarBinding((ItemRatioBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeTransformationBinding(WheelLayoutBinding TransformationBinding, int fieldId) {
    // Only a change reported as pb.BindingIds.all counts, and any other fieldId leaves the flags
    // untouched. Returning true lets the base class request a rebind.
    if (fieldId == pb.BindingIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeToolbarBinding(ItemRatioBinding ToolbarBinding, int fieldId) {
    // Same rule as the transformation handler, but this one sets bit 1.
    if (fieldId == pb.BindingIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the includes run, so a change reported while they execute sets a
      // bit that survives for the next pass.
      mDirtyFlags = 0;
    }
    // Runs each include's pending bindings immediately, in toolbar, ad, transformation order.
    executeBindingsOn(toolbarBinding);
    executeBindingsOn(adBinding);
    executeBindingsOn(transformationBinding);
  }
}
