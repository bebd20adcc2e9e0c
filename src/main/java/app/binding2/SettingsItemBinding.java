/*
 * Keeps five text views as public final fields of a data-binding layout, set once in the
 * constructor, so callers read them directly.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds five TextViews in order, which subclasses pass in from their bindings array.
 */
public abstract class SettingsItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;

    /**
     * The first three arguments pass straight to ViewDataBinding; the views are then assigned in
     * argument order, so swapping two arguments swaps which field holds which view.
     */
    public SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstText,
            TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }
}
