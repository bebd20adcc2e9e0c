/*
 * Base binding for the icon layout, exposing its single AppCompatImageView. The constructor stores
 * the view a subclass found, and inflate builds DpLayoutIds.icon unattached to any parent,
 * defaulting the component through DataBindingUtil.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resids.DpLayoutIds;

public abstract class IconBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconImage;

    public IconBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
    }

    @NonNull
    public static IconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the root's layout parameters from the layout file are not
        // applied until it is added to a view group.
        return (IconBinding)ViewDataBinding.<IconBinding>inflateInternal(inflater, DpLayoutIds.icon, null, false, component);
    }
}
