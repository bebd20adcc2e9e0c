/*
 * Maps the search list view tree into SearchListBinding and runs a rebind cycle that only sets and
 * clears dirtyBits. mapBindings places the root in slot 0 and five id-mapped views in slots 1 to
 * 5. The second constructor casts those slots into the superclass arguments.
 */
package app.views;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewres.ViewIds;

public class SearchListBindingImpl extends SearchListBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap;
    @NonNull
    public final LinearLayout rootLayout2;
    public long dirtyBits;

    static {
        viewIdMap = new SparseIntArray();
        // Ids and field names differ: ViewIds.recyclerList (slot 4) becomes resultsList and
        // ViewIds.adContainer (slot 5) becomes resultsContainer.
        viewIdMap.put(ViewIds.bottomLayout, 1);
        viewIdMap.put(ViewIds.searchView, 2);
        viewIdMap.put(ViewIds.clearButton, 3);
        viewIdMap.put(ViewIds.recyclerList, 4);
        viewIdMap.put(ViewIds.adContainer, 5);
    }

    public SearchListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    public SearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields; each cast throws ClassCastException when the view in that
        // slot is of another class.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (FrameLayout) bindings[5], (RecyclerView) bindings[4], (SearchView) bindings[2], (LinearLayout) bindings[1]);
        this.dirtyBits = -1;
        this.rootLayout2 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on root for later
        // lookup.
        this.rootLayout2.setTag(null);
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
        // Asks ViewDataBinding to schedule executeBindings, which clears the flag set just above.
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
        // Accepts every variableId and value, stores nothing and returns true.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
