/*
 * Binds a layout to the five TextViews its superclass constructor takes, without binding any data.
 * The layout root is tagged and a rebind is scheduled, and the rebind only clears the pending
 * flag. The static viewIdMap decides which bindings slot each view id lands in. The two
 * constructors chain so that mapBindings fills the array the second one reads.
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

import app.resids.ItemIds;

public class ShowAppInstalledDilaogBinding extends SettingsItemBinding {
    /**
     * Null, so mapBindings expands no included layouts and fills slots only through viewIdMap.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Nonzero means a rebind is pending: invalidateAll sets it to 1 and executeBindings sets it
     * back to 0.
     */
    public long dirtyBits;

    static {
        // Maps a view id to its slot in the bindings array, with slot 0 left for the layout root;
        // for example the view with id ItemIds.thirdText ends up in bindings[3] and becomes the
        // superclass's third TextView argument.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(app.resids.ItemIds.firstText, 1);
        viewIdMap.put(ItemIds.secondText, 2);
        viewIdMap.put(ItemIds.thirdText, 3);
        viewIdMap.put(ItemIds.fourthText, 4);
        viewIdMap.put(ItemIds.fifthText, 5);
    }

    public ShowAppInstalledDilaogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 for the root and 1 to 5 for the ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    public ShowAppInstalledDilaogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields; each cast throws ClassCastException if the view in that
        // slot is not a TextView.
        super(bindingComponent, root, 0,
            (TextView) bindings[1],
            (TextView) bindings[2],
            (TextView) bindings[3],
            (TextView) bindings[4],
            (TextView) bindings[5]);
        this.dirtyBits = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root, then setRootTag records
        // this binding on root so it can be looked up from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    public void executeBindings() {
        synchronized (this) {
            this.dirtyBits = 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 1L;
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
     * Stores nothing and returns true for every variableId and value, null included.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
