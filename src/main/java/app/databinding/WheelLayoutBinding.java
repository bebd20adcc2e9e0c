package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.isseiaoki.simplecropview.crop.WheelView;

/**
 * Holder for the two-wheel layout, which the edit screen includes as its transformation binding.
 */
public abstract class WheelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final WheelView leftWheel;

  @NonNull
  public final WheelView rightWheel;

  /**
   * The arguments come in the order root, left wheel, right wheel.
   */
  public WheelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, WheelView leftWheel, WheelView rightWheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.leftWheel = leftWheel;
    this.rightWheel = rightWheel;
  }
}
