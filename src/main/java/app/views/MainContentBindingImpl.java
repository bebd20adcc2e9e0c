/*
 * Builds MainContentBinding from an inflated view tree. mapBindings walks the tree once, putting
 * the root in slot 0 and each view whose id appears in viewIdMap in its mapped slot. The second
 * constructor casts those 41 slots into the superclass constructor's positional arguments. No
 * variables or observables are bound, so the rebind cycle started by invalidateAll only sets and
 * clears dirtyBits.
 */
package app.views;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.viewres.ViewIds;

public class MainContentBindingImpl extends MainContentBinding {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Null, so no included layouts are expanded and every slot comes from viewIdMap.
     */
    public static final IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap;
    public long dirtyBits;

    static {
        // Slot numbers do not follow the superclass argument order, and some ids differ from field
        // names: ViewIds.mainTitleText (slot 18) becomes titleText, ViewIds.mainContentLayout
        // (slot 13) becomes contentLayout and ViewIds.adContainer (slot 41) becomes mainContainer.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.coordinatorLayout, 1);
        viewIdMap.put(ViewIds.appBar, 2);
        viewIdMap.put(ViewIds.checkImage, 3);
        viewIdMap.put(ViewIds.settingsButton, 4);
        viewIdMap.put(ViewIds.arrowImage, 5);
        viewIdMap.put(ViewIds.iconOne, 6);
        viewIdMap.put(ViewIds.footerText, 7);
        viewIdMap.put(ViewIds.scrollView, 8);
        viewIdMap.put(ViewIds.emailInput, 9);
        viewIdMap.put(ViewIds.playButton, 10);
        viewIdMap.put(ViewIds.closeButton, 11);
        viewIdMap.put(ViewIds.overlay, 12);
        viewIdMap.put(ViewIds.mainContentLayout, 13);
        viewIdMap.put(ViewIds.errorText, 14);
        viewIdMap.put(ViewIds.descriptionText, 15);
        viewIdMap.put(ViewIds.hintText, 16);
        viewIdMap.put(ViewIds.statusText, 17);
        viewIdMap.put(ViewIds.mainTitleText, 18);
        viewIdMap.put(ViewIds.captionText, 19);
        viewIdMap.put(ViewIds.labelText, 20);
        viewIdMap.put(ViewIds.nameInput, 21);
        viewIdMap.put(ViewIds.buttonLayout, 22);
        viewIdMap.put(ViewIds.profileImage, 23);
        viewIdMap.put(ViewIds.iconTwo, 24);
        viewIdMap.put(ViewIds.menuIcon, 25);
        viewIdMap.put(ViewIds.actionLayout, 26);
        viewIdMap.put(ViewIds.badgeImage, 27);
        viewIdMap.put(ViewIds.pinImage, 28);
        viewIdMap.put(ViewIds.iconThree, 29);
        viewIdMap.put(ViewIds.toolbarLayout, 30);
        viewIdMap.put(ViewIds.logoImage, 31);
        viewIdMap.put(ViewIds.topSpacer, 32);
        viewIdMap.put(ViewIds.separatorBottom, 33);
        viewIdMap.put(ViewIds.separatorMiddle, 34);
        viewIdMap.put(ViewIds.bottomDivider, 35);
        viewIdMap.put(ViewIds.divider, 36);
        viewIdMap.put(ViewIds.separatorTop, 37);
        viewIdMap.put(ViewIds.mainBackButton, 38);
        viewIdMap.put(ViewIds.infoButton, 39);
        viewIdMap.put(ViewIds.mainShareButton, 40);
        viewIdMap.put(ViewIds.adContainer, 41);
    }

    public MainContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 slots, the root plus 41 mapped views; the count must be at least the highest slot in
        // viewIdMap plus one, or the array is too short for it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, includedLayouts, viewIdMap));
    }

    public MainContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, and each index is cast to the type its superclass
        // parameter requires, so a view of another class throws ClassCastException here. For
        // example the second argument, backButton, is bindings[38], which mapBindings filled from
        // ViewIds.mainBackButton.
        super(bindingComponent,
            root,
            0,
            (TextView) bindings[18],
            (ImageView) bindings[38],
            (View) bindings[36],
            (ImageView) bindings[23],
            (ImageView) bindings[11],
            (LinearLayout) bindings[30],
            (TextView) bindings[15],
            (ImageView) bindings[31],
            (ImageView) bindings[4],
            (TextView) bindings[7],
            (EditText) bindings[21],
            (EditText) bindings[9],
            (ImageView) bindings[10],
            (LinearLayout) bindings[26],
            (ImageView) bindings[40],
            (LinearLayout) bindings[22],
            (ImageView) bindings[39],
            (View) bindings[37],
            (View) bindings[34],
            (View) bindings[33],
            (ImageView) bindings[6],
            (ImageView) bindings[24],
            (ImageView) bindings[29],
            (CoordinatorLayout) bindings[1],
            (View) bindings[12],
            (LinearLayout) bindings[13],
            (FrameLayout) bindings[41],
            (ImageView) bindings[28],
            (ImageView) bindings[3],
            (View) bindings[35],
            (TextView) bindings[19],
            (TextView) bindings[20],
            (NestedScrollView) bindings[8],
            (ImageView) bindings[5],
            (TextView) bindings[16],
            (ImageView) bindings[27],
            (TextView) bindings[14],
            (TextView) bindings[17],
            (AppBarLayout) bindings[2],
            (ImageView) bindings[25],
            (View) bindings[32]);
        // Overwritten with 1 by invalidateAll at the end of this constructor.
        this.dirtyBits = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on root so it can be
        // retrieved from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks ViewDataBinding to schedule executeBindings.
        invalidateAll();
    }

    public void executeBindings() {
        synchronized (this) {
            // With nothing to push into the views, clearing the flag is the whole pass.
            this.dirtyBits = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 1;
        }
        requestRebind();
    }

    /**
     * Only dirtyBits decides, since includedLayouts is null and there is no included binding to
     * consult.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyBits != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variableId and value, stores nothing and reports true.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observable is registered, so this reports false for any
        // change.
        return false;
    }
}
