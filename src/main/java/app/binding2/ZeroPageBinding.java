/*
 * Binds a layout whose root is a LinearLayout and whose one mapped view becomes TitleBinding's
 * titleText. No data is bound, so a rebind just clears dirtyBits. The delegating constructor runs
 * mapBindings over the view tree with viewIdMap and hands the resulting array to the second
 * constructor.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ZeroPageBinding extends TitleBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap;
    @NonNull
    public final LinearLayout rootLayout;
    public long dirtyBits;

    static {
        viewIdMap = new SparseIntArray();
        // Slot 1 receives the view with id titleText; slot 0 is the root, which is why mapBindings
        // is asked for two slots.
        viewIdMap.put(app.resids.ItemIds.titleText, 1);
    }

    public ZeroPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    public ZeroPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // Replaced by 1 when invalidateAll runs at the end of this constructor.
        this.dirtyBits = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on root for later
        // lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void executeBindings() {
        synchronized (this) {
            this.dirtyBits = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyBits != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts any variableId and value without storing them and reports true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
