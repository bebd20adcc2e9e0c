/*
 * Declares typed handles for the country code list screen: a back image, a recycler view for the
 * list and the binding of an included row layout. The constructor only stores the references it is
 * given. The static inflate methods build an instance from LayoutIds.countryCodeList through
 * ViewDataBinding.inflateInternal, using the default binding component unless one is passed in.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LayoutIds;

public abstract class CountryCodeListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final CountryCodeRowBinding countryRowBinding;

  public CountryCodeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backImage, RecyclerView countryList,
      CountryCodeRowBinding countryRowBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.countryList = countryList;
    this.countryRowBinding = countryRowBinding;
  }

  @NonNull
  public static CountryCodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CountryCodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The layout is inflated with no parent and is not attached, so the caller adds the returned
    // root to its own view hierarchy.
    return ViewDataBinding.<CountryCodeListBinding>inflateInternal(inflater, LayoutIds.countryCodeList, null, false, bindingComponent);
  }
}
