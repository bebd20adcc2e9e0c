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

/**
 * Abstract base that holds the theme screen's views as fields. Subclasses map them from the
 * inflated layout and implement setViewModel.
 */
public abstract class ThemeBinding extends ViewDataBinding {

    @NonNull
    public final TextView elapsedText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final CardView playlistCard;

    @NonNull
    public final RecyclerView playlistView;

    @NonNull
    public final SeekBar volumeSeekBar;

    @NonNull
    public final SeekBar progressSeekBar;

    @Bindable
    public ThemeViewModel viewModel;

    /**
     * Each view is assigned once here, in the order a subclass passes them from its bindings
     * array.
     */
    public ThemeBinding(Object bindingComponent, View root, int localFieldCount, TextView elapsedText, TextView durationText, FrameLayout container, ImageView thumbnail, LinearLayout controlsLayout, CardView playlistCard, RecyclerView playlistView, SeekBar volumeSeekBar, SeekBar progressSeekBar) {
        super(bindingComponent, root, localFieldCount);
        this.elapsedText = elapsedText;
        this.durationText = durationText;
        this.container = container;
        this.thumbnail = thumbnail;
        this.controlsLayout = controlsLayout;
        this.playlistCard = playlistCard;
        this.playlistView = playlistView;
        this.volumeSeekBar = volumeSeekBar;
        this.progressSeekBar = progressSeekBar;
    }

    /**
     * Implementations decide whether changing the model triggers a rebind.
     */
    public abstract void setViewModel(@Nullable ThemeViewModel viewModel);
}
