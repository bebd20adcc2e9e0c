/*
 * Concrete binding for the country code list layout. It maps the inflated view tree into a
 * five-slot array, stores the views and two included layouts (the row layout and an ad frame) in
 * fields, and keeps a bitmask of pending work. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding first and then forward to both
 * included bindings, so the children are refreshed whenever the parent is. No values are written
 * to views here; executing the bindings only clears the mask and flushes the children.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.themelibrary.R;
import com.ixrovel.themelibrary.databinding.AdframeLayoutBinding;

import app.prefs.BR;
import app.prefs.LayoutIds;
import app.prefs.ViewIds;

public class CountryCodeListBindingImpl extends CountryCodeListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 includes two layouts: the row layout lands in slot 1 and the ad frame in
        // slot 2. The five slots are the root, these two includes and the two views looked up by
        // id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"activity_countrycode_row", "adframe_layout"},
            new int[] {1, 2},
            new int[] {LayoutIds.countryCodeRow, R.layout.adframe_layout});
        sViewsWithIds = new SparseIntArray();
        // Views found by id go to slots 3 and 4, which the second constructor casts to the back
        // image and the recycler view.
        sViewsWithIds.put(ViewIds.countryBackImage, 3);
        sViewsWithIds.put(ViewIds.countryList, 4);
    }
    @NonNull
    public final LinearLayout mboundView0;
    @Nullable
    public final AdframeLayoutBinding mboundView2;

    public CountryCodeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CountryCodeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which onFieldChange routes to
        // onChangeRowBinding.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[3]
            , (RecyclerView) bindings[4]
            , (CountryCodeRowBinding) bindings[1]
            );
        // Marks the included row binding as a child of this one, so its rebinds are tied to the
        // parent's.
        setContainedBinding(this.countryRowBinding);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that the layout used to locate the root view during mapBindings.
        this.mboundView0.setTag(null);
        this.mboundView2 = (AdframeLayoutBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        // mDirtyFlags starts with every bit set from its initializer; this call narrows it to bit
        // 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is this binding's own flag; while any bit is set, hasPendingBindings
                // reports true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        countryRowBinding.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (countryRowBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        countryRowBinding.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRowBinding((CountryCodeRowBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the caller that a rebind is needed; only BR.zero sets bit 0x1, and
     * every other field id leaves the mask untouched.
     */
    public final boolean onChangeRowBinding(CountryCodeRowBinding RowBinding, int fieldId) {
        if (fieldId == BR.zero) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children run, so a change that arrives during their
            // execution sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(countryRowBinding);
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): RowBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
