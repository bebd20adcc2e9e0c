/*
 * Fills ActivityNotesBinding from an inflated view tree that also contains an included ad frame
 * layout, and ties that included binding's pending state to this one. mapBindings creates the
 * included binding in slot 1 and places the views whose ids are in viewIdMap in slots 2 to 14. The
 * second constructor then casts those slots into the superclass arguments. invalidateAll,
 * executeBindings, hasPendingBindings and setLifecycleOwner each also act on adFrameBinding, and a
 * change it reports marks this binding dirty through onFieldChange.
 */
package app.views;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.themelibrary.R;
import com.ixrovel.themelibrary.databinding.AdframeLayoutBinding;

import app.viewres.VariableIds;
import app.viewres.ViewIds;

public class AdContentBindingImpl extends ActivityNotesBinding {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Include data for fifteen bindings slots; only index 0, the root, gets an include entry
     * below.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(15);
    public static final SparseIntArray viewIdMap;
    public long dirtyBits;

    static {
        // The include tagged adframe_layout under the root (slot 0) is inflated from
        // R.layout.adframe_layout, and its binding is stored in bindings[1].
        includedLayouts.setIncludes(0, new String[]{"adframe_layout"}, new int[]{1}, new int[]{R.layout.adframe_layout});
        viewIdMap = new SparseIntArray();
        // Slot 1 is taken by the include, so id-mapped views start at 2; for example
        // ViewIds.backButton goes to slot 4 and is passed as the backButton argument.
        viewIdMap.put(ViewIds.subtitleText, 2);
        viewIdMap.put(ViewIds.menuButton, 3);
        viewIdMap.put(ViewIds.backButton, 4);
        viewIdMap.put(ViewIds.starImage, 5);
        viewIdMap.put(ViewIds.shareButton, 6);
        viewIdMap.put(ViewIds.bottomLayout, 7);
        viewIdMap.put(ViewIds.contentLayout, 8);
        viewIdMap.put(ViewIds.titleText, 9);
        viewIdMap.put(ViewIds.headerLayout, 10);
        viewIdMap.put(ViewIds.iconImage, 11);
        viewIdMap.put(ViewIds.recyclerList, 12);
        viewIdMap.put(ViewIds.searchButton, 13);
        viewIdMap.put(ViewIds.adContainer, 14);
    }

    public AdContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }

    public AdContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, stands for the included binding whose changes arrive in
        // onFieldChange.
        super(bindingComponent,
            root,
            1,
            (AdframeLayoutBinding) bindings[1],
            (ImageView) bindings[4],
            (ImageView) bindings[6],
            (FrameLayout) bindings[14],
            (TextView) bindings[9],
            (ImageView) bindings[13],
            (RecyclerView) bindings[12],
            (ImageView) bindings[3],
            (RelativeLayout) bindings[10],
            (LinearLayout) bindings[8],
            (LinearLayout) bindings[7],
            (ImageView) bindings[5],
            (TextView) bindings[2],
            (ImageView) bindings[11]);
        this.dirtyBits = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers adFrameBinding as contained by this binding, so its rebind requests go through
        // this one instead of being scheduled on their own.
        setContainedBinding(this.adFrameBinding);
        setRootTag(root);
        invalidateAll();
    }

    public void executeBindings() {
        synchronized (this) {
            this.dirtyBits = 0;
        }
        // Runs the included binding's pending work after this binding's own flags are cleared.
        executeBindingsOn(this.adFrameBinding);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the invalidate-all bit and is separate from bit 1, which onChangeAdCt
            // sets for the include; either one makes hasPendingBindings true.
            this.dirtyBits = 2;
        }
        this.adFrameBinding.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyBits != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own
        // dirtyBits is 0.
        if (this.adFrameBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id is reported as no
        // change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeAdCt((AdframeLayoutBinding) object, fieldId);
    }

    public final boolean onChangeAdCt(AdframeLayoutBinding adFrameBinding, int fieldId) {
        // Only a change reported for all fields at once counts, turning for example a dirtyBits of
        // 0 into 1; any other fieldId returns false and leaves the flags alone.
        if (fieldId == VariableIds.allFields) {
            synchronized (this) {
                this.dirtyBits |= 1;
            }
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle as this one.
        this.adFrameBinding.setLifecycleOwner(lifecycleOwner);
    }
}
