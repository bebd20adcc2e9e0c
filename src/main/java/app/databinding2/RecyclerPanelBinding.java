/*
 * Holds the views of a panel layout: a back image, a title, a content layout and a recycler view
 * for its items. The constructor only stores these final references, and no inflate helpers are
 * declared for it here.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPanelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView itemList;

  public RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backImage, TextView titleText, LinearLayout contentLayout,
      RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
  }
}
