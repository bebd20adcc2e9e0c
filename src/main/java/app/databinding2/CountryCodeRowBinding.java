/*
 * Holds the views of one country code row: a radio button, the row's linear layout and a label.
 * The list binding includes this type. Its inflate methods build it from LayoutIds.countryCodeRow
 * through ViewDataBinding.inflateInternal, using the default binding component unless one is
 * given.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.prefs.LayoutIds;

public abstract class CountryCodeRowBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView labelText;

  public CountryCodeRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton, LinearLayout rowLayout, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.rowLayout = rowLayout;
    this.labelText = labelText;
  }

  @NonNull
  public static CountryCodeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CountryCodeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies the layout parameters; when attachToRoot is true, the inflated row is also
    // added to root, as with LayoutInflater.inflate.
    return ViewDataBinding.<CountryCodeRowBinding>inflateInternal(inflater, LayoutIds.countryCodeRow, root, attachToRoot, bindingComponent);
  }
}
