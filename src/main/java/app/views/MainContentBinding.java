/*
 * Exposes typed references to the 41 views of the main content layout so callers can reach them
 * without lookups; nothing in this type binds data. The static inflate pair inflates
 * BindingIds.mainContent detached from any parent. The cast there relies on the binding mapper
 * returning a subclass of this type for that id. A subclass such as MainContentBindingImpl maps
 * the view tree into an array and passes each view to the constructor, which only stores it in a
 * final field.
 */
package app.views;

import android.view.LayoutInflater;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.viewres.BindingIds;

public abstract class MainContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final LinearLayout toolbarLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView settingsButton;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final ImageView infoButton;
    @NonNull
    public final View separatorTop;
    @NonNull
    public final View separatorMiddle;
    @NonNull
    public final View separatorBottom;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final View overlay;
    @NonNull
    public final FrameLayout mainContainer;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView pinImage;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final View topSpacer;
    @NonNull
    public final EditText emailInput;

    /**
     * Uses DataBindingUtil's default component, which is null when none has been set.
     */
    public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToParent false returns a root that has no parent, so the caller
        // adds getRoot() to its hierarchy. The result is cast without a check, so a mapper
        // returning another type throws ClassCastException.
        return (MainContentBinding) ViewDataBinding.inflateInternal(inflater, BindingIds.mainContent, null, false, component);
    }

    /**
     * Views are matched by position, not by name, and all 41 must come in exactly this order: the
     * twelfth view argument lands in emailInput, the 26th in contentLayout and the 27th in
     * mainContainer, the reverse of their field order. Swapping two arguments of the same type
     * compiles but binds the wrong views.
     */
    public MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText2, ImageView backButton2, View divider2, ImageView profileImage2, ImageView closeButton2, LinearLayout toolbarLayout2, TextView descriptionText2, ImageView logoImage2, ImageView settingsButton2, TextView footerText2, EditText nameInput2, EditText emailInput2, ImageView playButton2, LinearLayout actionLayout2, ImageView shareButton2, LinearLayout buttonLayout2, ImageView infoButton2, View separatorTop2, View separatorMiddle2, View separatorBottom2, ImageView iconOne2, ImageView iconTwo2, ImageView iconThree2, CoordinatorLayout coordinatorLayout2, View overlay2, LinearLayout contentLayout2, FrameLayout mainContainer2, ImageView pinImage2, ImageView checkImage2, View bottomDivider2, TextView captionText2, TextView labelText2, NestedScrollView scrollView2, ImageView arrowImage2, TextView hintText2, ImageView badgeImage2, TextView errorText2, TextView statusText2, AppBarLayout appBar2, ImageView menuIcon2, View topSpacer2) {
        // ViewDataBinding keeps the root and the local observable field count; the assignments
        // that follow only copy references and neither read nor change the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText2;
        this.backButton = backButton2;
        this.divider = divider2;
        this.profileImage = profileImage2;
        this.closeButton = closeButton2;
        this.toolbarLayout = toolbarLayout2;
        this.descriptionText = descriptionText2;
        this.logoImage = logoImage2;
        this.settingsButton = settingsButton2;
        this.footerText = footerText2;
        this.nameInput = nameInput2;
        this.emailInput = emailInput2;
        this.playButton = playButton2;
        this.actionLayout = actionLayout2;
        this.shareButton = shareButton2;
        this.buttonLayout = buttonLayout2;
        this.infoButton = infoButton2;
        this.separatorTop = separatorTop2;
        this.separatorMiddle = separatorMiddle2;
        this.separatorBottom = separatorBottom2;
        this.iconOne = iconOne2;
        this.iconTwo = iconTwo2;
        this.iconThree = iconThree2;
        this.coordinatorLayout = coordinatorLayout2;
        this.overlay = overlay2;
        this.contentLayout = contentLayout2;
        this.mainContainer = mainContainer2;
        this.pinImage = pinImage2;
        this.checkImage = checkImage2;
        this.captionText = captionText2;
        this.labelText = labelText2;
        this.bottomDivider = bottomDivider2;
        this.arrowImage = arrowImage2;
        this.hintText = hintText2;
        this.scrollView = scrollView2;
        this.badgeImage = badgeImage2;
        this.errorText = errorText2;
        this.statusText = statusText2;
        this.appBar = appBar2;
        this.menuIcon = menuIcon2;
        this.topSpacer = topSpacer2;
    }
}
