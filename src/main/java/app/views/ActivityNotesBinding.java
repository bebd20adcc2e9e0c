/*
 * Holds typed references to the views of the notes screen layout, plus the binding of an included
 * layout, for code that inflates that layout. Fourteen references arrive through the constructor
 * from a subclass that has already mapped the view tree. Nine more are looked up by resource id in
 * the root once the superclass constructor returns. The static inflate methods create an instance
 * for BindingIds.activityNotes with no parent, so the caller has to attach the root view itself.
 */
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
import com.ixrovel.video.downloader.R;

import app.viewres.BindingIds;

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
    @NonNull
    public final ImageView shareBtn;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final ImageView deleteNote;
    @NonNull
    public final ImageView notesThreedot;
    @NonNull
    public final ImageView searchNote;
    @NonNull
    public final ImageView newNoteButton;
    @NonNull
    public final ImageView newNoteButton1;
    @NonNull
    public final TextView nofileSelected;
    @NonNull
    public final RecyclerView noteRecycler;

    /**
     * Uses the default DataBindingComponent from DataBindingUtil, which is null when none has been
     * set.
     */
    public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToParent false, the root comes back detached, so the caller
        // must add getRoot() to a hierarchy. The cast holds only if the binding mapper returns a
        // subclass of this type for that layout id.
        return (ActivityNotesBinding) ViewDataBinding.inflateInternal(inflater, BindingIds.activityNotes, null, false, component);
    }

    /**
     * Arguments are positional and ordered differently from the field declarations: the third view
     * argument is shareButton and the fourth adContainer, so callers must follow this signature,
     * not field order.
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
        // These views are not passed in; findViewById searches the root and its descendants for
        // the R.id value and takes the first match.
        this.shareBtn = _root.findViewById(R.id.shareBtn);
        this.clearIcon = _root.findViewById(R.id.clearIcon);
        this.deleteNote = _root.findViewById(R.id.deleteNote);
        this.notesThreedot = _root.findViewById(R.id.notesThreedot);
        this.searchNote = _root.findViewById(R.id.searchNote);
        this.newNoteButton = _root.findViewById(R.id.newNoteButton);
        this.newNoteButton1 = _root.findViewById(R.id.newNoteButton1);
        this.nofileSelected = _root.findViewById(R.id.nofileSelected);
        this.noteRecycler = _root.findViewById(R.id.noteRecycler);
    }
}
