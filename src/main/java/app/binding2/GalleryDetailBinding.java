/*
 * Base type for bindings of the gallery detail layout, holding final references to its nine named
 * views: two texts, a group, a badge, a progress bar, a thumbnail, a frame, an image card and a
 * list. A subclass's constructor supplies the views already found. The static inflate methods
 * build the layout from DpLayoutIds.galleryDetail through ViewDataBinding.inflateInternal and
 * return it as this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resids.DpLayoutIds;

import com.ixrovel.dpgenerator.ImageCard;

public abstract class GalleryDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Group group;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageCard imageCard;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView subtitleText;

    /**
     * Passes the component, root and observed-field count to ViewDataBinding first, then stores
     * each view as given; the fields are set once and never reassigned.
     */
    public GalleryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, Group group, AppCompatImageView badgeImage,
            ProgressBar progressBar, ImageView thumbnailImage, FrameLayout frameContainer,
            ImageCard imageCard, RecyclerView itemList, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.group = group;
        this.badgeImage = badgeImage;
        this.progressBar = progressBar;
        this.thumbnailImage = thumbnailImage;
        this.frameContainer = frameContainer;
        this.imageCard = imageCard;
        this.itemList = itemList;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static GalleryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attach false, the inflated root is not added to any view group,
        // and the layout parameters on its root element are not applied; the caller attaches it.
        return (GalleryDetailBinding)ViewDataBinding.<GalleryDetailBinding>inflateInternal(inflater, DpLayoutIds.galleryDetail, null, false, component);
    }
}
