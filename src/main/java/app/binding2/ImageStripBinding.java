/*
 * Base binding for the image strip layout: a frame, a linear container and ten AppCompatImageView
 * fields. The constructor hands the component, root and observed-field count to ViewDataBinding,
 * then stores each view in parameter order, which subclasses follow when they pass their slots.
 * The inflate overloads build DpLayoutIds.imageStrip through inflateInternal without a parent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resids.DpLayoutIds;

public abstract class ImageStripBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final AppCompatImageView imageTop;
    @NonNull
    public final AppCompatImageView imageBottom;
    @NonNull
    public final AppCompatImageView imageStart;
    @NonNull
    public final AppCompatImageView imageEnd;
    @NonNull
    public final AppCompatImageView imageCenter;
    @NonNull
    public final AppCompatImageView imageBadge;
    @NonNull
    public final AppCompatImageView imageCover;
    @NonNull
    public final AppCompatImageView imagePlay;
    @NonNull
    public final AppCompatImageView imageShare;
    @NonNull
    public final AppCompatImageView imageFavorite;

    /**
     * Twelve views follow the three base arguments. Ten of them share the AppCompatImageView type,
     * so the types cannot catch two of them being swapped; callers must match this order exactly.
     */
    public ImageStripBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameContainer, LinearLayout linearContainer, AppCompatImageView imageTop,
            AppCompatImageView imageBottom, AppCompatImageView imageStart,
            AppCompatImageView imageEnd, AppCompatImageView imageCenter,
            AppCompatImageView imageBadge, AppCompatImageView imageCover,
            AppCompatImageView imagePlay, AppCompatImageView imageShare,
            AppCompatImageView imageFavorite) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.linearContainer = linearContainer;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.imageCenter = imageCenter;
        this.imageBadge = imageBadge;
        this.imageCover = imageCover;
        this.imagePlay = imagePlay;
        this.imageShare = imageShare;
        this.imageFavorite = imageFavorite;
    }

    @NonNull
    public static ImageStripBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageStripBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ImageStripBinding)ViewDataBinding.<ImageStripBinding>inflateInternal(inflater, DpLayoutIds.imageStrip, null, false, component);
    }
}
