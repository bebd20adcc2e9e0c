/*
 * Declares the typed view handles for the edit screen and the static factories that inflate it. A
 * subclass passes every view and included binding to the constructor, which stores each one in a
 * final field, so the handles never change for the life of the binding. Inflation goes through
 * ViewDataBinding.inflateInternal, which builds the concrete subclass and returns it as this
 * abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.crop.horizontalwheel.HorizontalWheelView;

public abstract class EditActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView rotateLeftButton;

  @NonNull
  public final AppCompatImageView rotateRightButton;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final HorizontalWheelView wheelView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Binding of the included transformation layout; its panel and wheels are reached through this
   * field rather than from this class.
   */
  @NonNull
  public final WheelLayoutBinding transformationBinding;

  /**
   * Binding of the included toolbar, typed as ItemRatioBinding, so the toolbar's title, subtitle
   * and icon are read through it.
   */
  @NonNull
  public final ItemRatioBinding toolbarBinding;

  @NonNull
  public final TextView doneText;

  /**
   * _localFieldCount tells the base class how many observed fields it tracks; the subclass passes
   * 2, one for each of the includes it listens to.
   */
  public EditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView rotateLeftButton, AppCompatImageView rotateRightButton,
      LinearLayout containerLayout, CropImageView cropImageView, RecyclerView recyclerView,
      RelativeLayout bottomLayout, HorizontalWheelView wheelView, ImageView imageView,
      TextView titleText, FrameLayout adContainer, WheelLayoutBinding transformationBinding,
      ItemRatioBinding toolbarBinding, TextView doneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rotateLeftButton = rotateLeftButton;
    this.rotateRightButton = rotateRightButton;
    this.containerLayout = containerLayout;
    this.cropImageView = cropImageView;
    this.recyclerView = recyclerView;
    this.bottomLayout = bottomLayout;
    this.wheelView = wheelView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.adContainer = adContainer;
    this.transformationBinding = transformationBinding;
    this.toolbarBinding = toolbarBinding;
    this.doneText = doneText;
  }

  @NonNull
  public static EditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is unattached, and the caller
    // must place it, for example with setContentView.
    return ViewDataBinding.<EditActivityBinding>inflateInternal(inflater, pb.Layouts.editActivity, null, false, component);
  }
}
