/*
 * Abstract binding base that keeps one TextView, titleText, handed in by a subclass constructor,
 * and passes the component, root and local field count to ViewDataBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText2;
    }
}
