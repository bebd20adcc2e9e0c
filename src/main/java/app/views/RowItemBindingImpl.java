/*
 * Binds a row layout's root and four mapped views, an icon and three texts, into the
 * RowItemBinding constructor. It runs a rebind cycle that only sets and clears dirtyBits.
 */
package app.views;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewres.ViewIds;

public class RowItemBindingImpl extends RowItemBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap;
    public long dirtyBits;

    static {
        viewIdMap = new SparseIntArray();
        // Slot numbers differ from the superclass argument order: ViewIds.rowFirstText fills slot
        // 2 yet is passed right after the root, and rowThirdText in slot 3 is passed last.
        viewIdMap.put(ViewIds.rowIcon, 1);
        viewIdMap.put(ViewIds.rowFirstText, 2);
        viewIdMap.put(ViewIds.rowThirdText, 3);
        viewIdMap.put(ViewIds.rowSecondText, 4);
    }

    public RowItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    public RowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is the first view argument; each cast throws ClassCastException if
        // the view in that slot has another class.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        this.dirtyBits = -1;
        // rootLayout is inherited; its layout tag is cleared before setRootTag stores this binding
        // on root.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable without storing it and returns true.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
