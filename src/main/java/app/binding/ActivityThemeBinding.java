/*
 * Generated-style data binding for the theme screen: eleven view slots are collected from the
 * root, nine are passed to ThemeBinding, and slots 1 and 2 hold the content layout and an included
 * ad-frame binding. The included binding is chained into each lifecycle step. invalidateAll,
 * executeBindings, hasPendingBindings and setLifecycleOwner all pass through to it after handling
 * this binding's own flags. Only the viewModel variable is accepted, and it is stored without
 * scheduling a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.themelibrary.R;
import com.ixrovel.themelibrary.databinding.AdframeLayoutBinding;

import themepicker.ThemeViewModel;
import themeres.BR;
import themeres.ViewIds;

public class ActivityThemeBinding extends ThemeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(11);
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // The layout in slot 1 includes adframe_layout, whose binding lands in slot 2.
        INCLUDES.setIncludes(1, new String[]{"adframe_layout"}, new int[]{2}, new int[]{R.layout.adframe_layout});
        VIEW_IDS = new SparseIntArray();
        // Slots 3 to 10 come from these ids; slot 0 is the root and slots 1 and 2 come from the
        // include.
        VIEW_IDS.put(ViewIds.playlistCard, 3);
        VIEW_IDS.put(ViewIds.thumbnail, 4);
        VIEW_IDS.put(ViewIds.playlistView, 5);
        VIEW_IDS.put(ViewIds.durationText, 6);
        VIEW_IDS.put(ViewIds.controlsLayout, 7);
        VIEW_IDS.put(ViewIds.progressSeekBar, 8);
        VIEW_IDS.put(ViewIds.elapsedText, 9);
        VIEW_IDS.put(ViewIds.volumeSeekBar, 10);
    }

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final LinearLayout contentLayout;

    // include binding for ad layout
    @Nullable
    public final AdframeLayoutBinding adFrameBinding;

    public ActivityThemeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }

    public ActivityThemeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ThemeBinding's parameter order, not slot order. For example,
        // elapsedText comes from slot 9 and editActionsLayout from slot 6.
        super(bindingComponent, root, 0, (TextView) bindings[9], (TextView) bindings[6], (FrameLayout) bindings[0], (ImageView) bindings[4], (LinearLayout) bindings[7], (CardView) bindings[3], (RecyclerView) bindings[5], (SeekBar) bindings[10], (SeekBar) bindings[8]);
        // views
        this.container.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.adFrameBinding = (AdframeLayoutBinding) bindings[2];
        // Registers the ad-frame binding as a child of this binding.
        setContainedBinding(this.adFrameBinding);

        setRootTag(root);
        // Runs after every field is assigned, because invalidateAll uses adFrameBinding.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ThemeViewModel viewModel) {
        // Only stores the model; it sets no dirty bit and requests no rebind.
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Clears this binding's flags, then runs any pending bindings of the included layout.
        ViewDataBinding.executeBindingsOn(adFrameBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included layout also counts as pending here.
        if (adFrameBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks this binding dirty; any nonzero value makes hasPendingBindings true.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child first, so one requestRebind covers both bindings.
        adFrameBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; a value that is not a ThemeViewModel fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ThemeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change is reported as unhandled.
        boolean handled = false;
        return handled;
    }

    /**
     * Sets the lifecycle owner for this binding and the included ad layout binding.
     *
     * @param lifecycleOwner The LifecycleOwner for this binding instance.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        adFrameBinding.setLifecycleOwner(lifecycleOwner);
    }
}
