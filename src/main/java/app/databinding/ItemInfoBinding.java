/*
 * Exposes the five info lines as public final text views, set once at construction beside the root
 * that ViewDataBinding keeps.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holder for the info layout's five text lines, first to fifth.
 */
public abstract class ItemInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView infoFirstText;

  @NonNull
  public final TextView infoSecondText;

  @NonNull
  public final TextView infoThirdText;

  @NonNull
  public final TextView infoFourthText;

  @NonNull
  public final TextView infoFifthText;

  /**
   * ViewDataBinding receives the component, root and local field count first; the views are then
   * stored in argument order, first to fifth, with no null checks.
   */
  public ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView infoFirstText, TextView infoSecondText, TextView infoThirdText,
      TextView infoFourthText, TextView infoFifthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoFirstText = infoFirstText;
    this.infoSecondText = infoSecondText;
    this.infoThirdText = infoThirdText;
    this.infoFourthText = infoFourthText;
    this.infoFifthText = infoFifthText;
  }
}
