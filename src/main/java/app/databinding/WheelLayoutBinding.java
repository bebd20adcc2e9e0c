/*
 * Holds the transform panel and its two WheelView controls, each set once by a subclass; the panel
 * is the root and is stored here as a field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.isseiaoki.simplecropview.crop.WheelView;

public abstract class WheelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout transformPanel;

  @NonNull
  public final WheelView horizontalWheel;

  @NonNull
  public final WheelView verticalWheel;

  public WheelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout transformPanel, WheelView horizontalWheel, WheelView verticalWheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.transformPanel = transformPanel;
    this.horizontalWheel = horizontalWheel;
    this.verticalWheel = verticalWheel;
  }
}
