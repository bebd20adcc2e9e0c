/*
 * Base binding for a layout exposing a single RecyclerView as itemList, set once by the
 * constructor. The inflate overloads build DpLayoutIds.list with no parent, using the default
 * DataBindingUtil component unless one is given.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resids.DpLayoutIds;

public abstract class ListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView itemList;

    public ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView itemList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // attachToRoot is false, so the returned root has no parent until the caller adds it.
        return (ListBinding)ViewDataBinding.<ListBinding>inflateInternal(inflater, DpLayoutIds.list, null, false, component);
    }
}
