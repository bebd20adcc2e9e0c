/*
 * Holds typed references to five views of the search list layout and offers inflate methods that
 * create the binding for BindingIds.searchList with no parent. The constructor only stores the
 * views it is given, in the order of its parameters.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewres.BindingIds;

public abstract class SearchListBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout resultsContainer;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final SearchView searchView;

    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root comes back detached, and the unchecked cast needs the mapper to yield a
        // subclass of this type.
        return (SearchListBinding) ViewDataBinding.inflateInternal(inflater, BindingIds.searchList, null, false, component);
    }

    /**
     * Parameter order differs from field order, with clearButton first and rootLayout last, so
     * callers must follow the signature.
     */
    public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView clearButton2, FrameLayout resultsContainer2, RecyclerView resultsList2, SearchView searchView2, LinearLayout rootLayout2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton2;
        this.resultsContainer = resultsContainer2;
        this.resultsList = resultsList2;
        this.searchView = searchView2;
        this.rootLayout = rootLayout2;
    }
}
