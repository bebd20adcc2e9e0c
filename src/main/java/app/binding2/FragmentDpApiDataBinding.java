/*
 * Binds a layout that includes a separate zero_page layout inside its frame, alongside a list, a
 * pager and a progress bar, and feeds them to HomePagerBinding. The included binding from slot 2
 * is registered as a child and watched as local field 0. A change to it sets dirty bit 0x1, while
 * invalidateAll sets 0x2 and also invalidates the child. Pending checks, execution and the
 * lifecycle owner are all passed on to the child, so the included binding runs whenever this one
 * executes.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.resids.DpLayoutIds;
import app.resids.IntegerIds;
import app.resids.ItemIds;

public class FragmentDpApiDataBinding extends HomePagerBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIdMap;

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    // runtime
    public long dirtyFlags = -1;

    static {
        // Sized to the six binding slots. setIncludes records that the view in slot 1 holds the
        // zero_page include, whose binding mapBindings stores in slot 2.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(1, new java.lang.String[] {"zero_page"},
            new int[] {2}, new int[] {DpLayoutIds.zeroPage});
        viewIdMap = new SparseIntArray();
        // Slots 3 to 5 follow the include's slot 2.
        viewIdMap.put(ItemIds.itemList, 3);
        viewIdMap.put(ItemIds.pager, 4);
        viewIdMap.put(ItemIds.loadingProgress, 5);
    }
    public FragmentDpApiDataBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    public FragmentDpApiDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves id 0 for the included binding, which onFieldChange routes
        // to onIncludedChanged. Slot 3, ItemIds.itemList, becomes pageList, and slot 5,
        // ItemIds.loadingProgress, becomes progressBar.
        super(bindingComponent, root, 1
            , (TitleBinding) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Makes this binding the container of the included one, so a rebind the child requests is
        // handled through this binding.
        setContainedBinding(this.zeroPageBinding);
        this.frameContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, distinct from the 0x1 set by onIncludedChanged;
                // the child is invalidated too, so both report pending work.
                dirtyFlags = 0x2L;
        }
        zeroPageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (zeroPageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludedChanged((TitleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onIncludedChanged(TitleBinding Included, int fieldId) {
        // Only a field id equal to IntegerIds.zeroId counts as a change; returning true tells the
        // base class a rebind is needed, and other ids return false.
        if (fieldId == IntegerIds.zeroId) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pending bindings after this one's flags are cleared.
        executeBindingsOn(zeroPageBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child so the included layout follows the same lifecycle.
        this.zeroPageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
