package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.themelibrary.databinding.AdframeLayoutBinding;

import app.viewres.BindingIds;

/**
 * Exposes the notes screen's views plus one included ad frame binding. Instances come from
 * inflate, cast from the binding for BindingIds.activityNotes.
 */
public abstract class ActivityNotesBinding extends ViewDataBinding {
    @NonNull
    public final AdframeLayoutBinding adFrameBinding;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView menuButton;
    @NonNull
    public final ImageView starImage;
    @NonNull
    public final ImageView searchButton;
    @NonNull
    public final ImageView shareButton;

    /**
     * Uses the default binding component from DataBindingUtil.
     */
    public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the caller must add the root view
        // to a container. Parent layout params are not applied here.
        return (ActivityNotesBinding) ViewDataBinding.inflateInternal(inflater, BindingIds.activityNotes, null, false, component);
    }

    /**
     * Parameter order differs from field order. Subclasses must pass views in this order, not in
     * declaration order.
     */
    public ActivityNotesBinding(Object _bindingComponent, View _root, int _localFieldCount, AdframeLayoutBinding adFrameBinding2, ImageView backButton2, ImageView shareButton2, FrameLayout adContainer2, TextView titleText2, ImageView searchButton2, RecyclerView recyclerList2, ImageView menuButton2, RelativeLayout headerLayout2, LinearLayout contentLayout2, LinearLayout bottomLayout2, ImageView starImage2, TextView subtitleText2, ImageView iconImage2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adFrameBinding = adFrameBinding2;
        this.backButton = backButton2;
        this.shareButton = shareButton2;
        this.adContainer = adContainer2;
        this.titleText = titleText2;
        this.searchButton = searchButton2;
        this.recyclerList = recyclerList2;
        this.menuButton = menuButton2;
        this.headerLayout = headerLayout2;
        this.contentLayout = contentLayout2;
        this.bottomLayout = bottomLayout2;
        this.starImage = starImage2;
        this.subtitleText = subtitleText2;
        this.iconImage = iconImage2;
    }
}
