/*
 * Abstract data-binding base for the theme screen. It keeps nine views and a bindable view model,
 * and subclasses pass the views in through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import themepicker.ThemeViewModel;

public abstract class ThemeBinding extends ViewDataBinding {

    @NonNull
    public final TextView elapsedText;

    @NonNull
    public final TextView editActionsLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final LinearLayout imageChangesOptions;

    @NonNull
    public final CardView demoCardView;

    @NonNull
    public final RecyclerView themesRecyclerView;

    @NonNull
    public final SeekBar opacitySeekBar;

    @NonNull
    public final SeekBar blurSeekBar;

    @Bindable
    public ThemeViewModel viewModel;

    /**
     * Each view is stored under its parameter position, so a subclass must pass views in exactly
     * this order. ActivityThemeBinding, for example, passes slot 9 as elapsedText and slot 0 as
     * container.
     */
    public ThemeBinding(Object bindingComponent, View root, int localFieldCount, TextView elapsedText, TextView editActionsLayout, FrameLayout container, ImageView thumbnail, LinearLayout imageChangesOptions, CardView demoCardView, RecyclerView themesRecyclerView, SeekBar opacitySeekBar, SeekBar blurSeekBar) {
        super(bindingComponent, root, localFieldCount);
        this.elapsedText = elapsedText;
        this.editActionsLayout = editActionsLayout;
        this.container = container;
        this.thumbnail = thumbnail;
        this.imageChangesOptions = imageChangesOptions;
        this.demoCardView = demoCardView;
        this.themesRecyclerView = themesRecyclerView;
        this.opacitySeekBar = opacitySeekBar;
        this.blurSeekBar = blurSeekBar;
    }

    /**
     * Implementations decide whether setting the model also triggers a rebind.
     */
    public abstract void setViewModel(@Nullable ThemeViewModel viewModel);
}
