/*
 * RecyclerView adapter for the video selection list, built on NativeAdAdapter, which supplies
 * adjustedPosition and the hasNativeAd and hasPromo flags. Rows show a Glide-loaded thumbnail and
 * the file name. Each row's check box and background follow checkedItems, a sparse map keyed by
 * data index that is set from outside through updateSelection. Taps, long presses and check box
 * clicks are turned into data indices and sent to longPressListener when it is set, and otherwise
 * to itemListener. The fast-scroll bubble shows the first letter of each row's name.
 */
package com.ixrovel.music.selected;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.velvodor.fenster.helper.ExoPlayerBookmarkDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.music.TypeAliasKt;
import com.ixrovel.themelibrary.LongPressListener;
import com.ixrovel.themelibrary.ThemeUtils;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.prefs.ColorRes;
import app.prefs.DrawableRes2;
import app.prefs.LayoutRes;
import app.prefs.ViewIds;

import app.scroll.VideoItemClickCallback;

import ui.adapter.NativeAdAdapter;

public class VideoSelectionAdapter extends NativeAdAdapter implements FastScrollRecyclerView.SectionedAdapter {

    /**
     * Taken from itemListener by resolveActivity. It is used for resources, theme checks and
     * Glide.
     */
    public Activity activity3 = null;
    /**
     * Background colors for checked and unchecked rows: selectedColor is chosen by applyTheme, and
     * normalColor is read in the constructor.
     */
    public int selectedColor = 0;
    public int normalColor = 0;
    public Context context;
    public List<VideoFileInfo> videoList;
    public LongPressListener longPressListener;
    public VideoItemClickCallback selectionHelper;
    public DrawableCrossFadeFactory displayOptions;
    /**
     * Loaded in the constructor and reloaded by onFragmentResume.
     */
    public HashMap<String, Long> bookmarkMap;
    /**
     * Checked state per data index. It is null until updateSelection is called, and while it is
     * null bindItem leaves check boxes and backgrounds as they were.
     */
    public SparseBooleanArray checkedItems;

    public PrivateVideoSelectFragment.ListFragmentInteractionListener itemListener;

    public VideoSelectionAdapter(LongPressListener longPressListener,Activity context, PrivateVideoSelectFragment.ListFragmentInteractionListener itemListener , VideoItemClickCallback selectionHelper) {
        super(context);

        this.context = context;
        this.itemListener = itemListener;
        displayOptions = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        // itemListener is assigned first because resolveActivity reads it. If itemListener is not
        // an Activity, activity3 stays null, and applyTheme and the normalColor lookup then throw
        // NullPointerException.
        resolveActivity();
        applyTheme();

        normalColor = activity3.getResources().getColor(ColorRes.itemBackground);
        bookmarkMap = ExoPlayerBookmarkDataHolder.getBookmarks();
        this.selectionHelper = selectionHelper;
        this.longPressListener = longPressListener;
    }

    /**
     * Static wrapper so anonymous listeners can call adjustedPosition on this adapter.
     */
    public static int adjustPosition(VideoSelectionAdapter adapter, int position) {
        return adapter.adjustedPosition(position);
    }

    /**
     * Looks up the row's views once at creation. videoInfo is reset at each bind to the item the
     * row currently shows.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;

        public ImageView thumbnail;
        public TextView labelText;
        public TextView titleText;
        public TextView sizeText;
        public TextView dateText;

        public CheckBox checkBox;
        public VideoFileInfo videoInfo;
        public VideoViewHolder(final View v) {
            super(v);
            rootView = v;
            thumbnail = v.findViewById(ViewIds.thumbnail);
            labelText = v.findViewById(ViewIds.label);
            titleText = v.findViewById(ViewIds.title);
            sizeText = v.findViewById(ViewIds.size);
            dateText = v.findViewById(ViewIds.date);


            checkBox = v.findViewById(ViewIds.checkBox);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateList(LinkedList<VideoFileInfo> videos) {
        // Keeps the caller's list itself and rebinds every row. Later changes to that list show
        // only after another notify.
        this.videoList = videos;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public String getSectionName(int position) {
        // The first character of the file name becomes the fast-scroll label, so "Beach.mp4" gives
        // "B". A null name gives "". An empty name, a null list or an out-of-range position also
        // give "", through the caught exception.
        try {
            String section = videoList.get(position).file_name;
            if (section != null)
                return section.substring(0, 1);
        }catch (Exception e){
        }
        return "";
    }

    public final void applyTheme() {
        // Night mode takes precedence. Otherwise the plain selected color is replaced by the
        // gradient one when gradient mode is on.
        if (ThemeUtils.checkNightMode(activity3)) {
            selectedColor = activity3.getResources().getColor(ColorRes.selectedItemNight);

        } else {
            selectedColor = activity3.getResources().getColor(ColorRes.selectedItem);
            if (ThemeUtils.checkGradientMode(activity3)) {
                selectedColor = activity3.getResources().getColor(ColorRes.selectedItemGradient);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (videoList == null) {
            return 0;
        }
        // either flag adds one extra row to the list
        if (hasNativeAd || hasPromo) {
            return videoList.size() + 1;
        }
        return videoList.size();
    }

    @Override
    public void bindItem(final @NonNull  RecyclerView.ViewHolder holder, int listPosition) {

        if (holder instanceof VideoViewHolder && videoList != null) {
            // The row position is turned into a data index before any lookup in videoList or
            // checkedItems.
            final int position = adjustedPosition(listPosition);
            final VideoViewHolder videoHolder = (VideoViewHolder) holder;
            videoHolder.videoInfo = videoList.get(position);
            videoHolder.titleText.setText(videoHolder.videoInfo.file_name);
            TypeAliasKt.videoAdapterTeg(videoHolder,videoHolder.videoInfo,activity3);
            try {
                // thumbnail(0.05f) first shows a copy at 5% of full size while the full frame
                // loads. The placeholder and error drawables cover the wait and a failed load.
                final RequestBuilder<Drawable> builder = Glide.with(activity3).load(videoList.get(position).file_path).thumbnail(0.05f)
                        .placeholder(DrawableRes2.videoPlaceholder)
                        .transition(DrawableTransitionOptions.withCrossFade(displayOptions))
                        .error(DrawableRes2.videoError);
                // This second transition() on the same builder takes the place of the cross-fade
                // set above, so thumbnails appear through fadeInAnimator.
                final RequestBuilder<Drawable> cc = builder.transition(GenericTransitionOptions.with(fadeInAnimator));
                cc.into(videoHolder.thumbnail);
            } catch (Exception e) {
            }
            if (checkedItems != null) {
                setCheckState(checkedItems.get(position), videoHolder.checkBox);

                if (checkedItems.get(position)) {
                    videoHolder.rootView.setBackgroundColor(selectedColor);

                } else {
                    videoHolder.rootView.setBackgroundColor(normalColor);

                }
            }

            selectionHelper.onScrolled(videoHolder.rootView,position);

            // Listeners are set again at every bind. They read the holder's current adapter
            // position when they fire, so they follow rows that have moved since binding.
            videoHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(v, videoHolder);
                }
            });


            // Returning false leaves a long press on the row unconsumed.
            videoHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });

            videoHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(v, videoHolder);
                }
            });

            // A long press on the thumbnail is always consumed, even when no listener is set.
            videoHolder.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longPressListener != null) {
                        longPressListener.onLongPressListener(videoHolder.rootView, adjustPosition(VideoSelectionAdapter.this, holder.getAdapterPosition()));
                    }
                    return true;
                }
            });
            videoHolder.checkBox.setOnClickListener(v -> onCheckClicked(videoHolder, holder, v));
        }
    }

    private void onCheckClicked(final VideoViewHolder videoHolder, final RecyclerView.ViewHolder holder, View v) {
        if (longPressListener != null) {
            // The check box has already toggled when its click listener runs, so isChecked()
            // reports the new state.
            longPressListener.onCheckViewClicked(videoHolder.checkBox.isChecked(), adjustedPosition(holder.getAdapterPosition()));
        }
    }

    public void onItemClicked(View view, VideoViewHolder videoHolder) {
        // The index is computed at click time. A negative index ends the call with nothing
        // notified.
        final int videoClickIndex = adjustedPosition(videoHolder.getAdapterPosition());

        if (videoClickIndex < 0) {
            return;
        }
        // Row taps go to longPressListener when it is set. itemListener gets the whole list plus
        // the index only when longPressListener is null.
        if (view.getId() == videoHolder.rootView.getId()) {
            if (longPressListener != null) {
                longPressListener.onClickListener(adjustedPosition(videoHolder.getAdapterPosition()));
            } else if (itemListener != null) {
                itemListener.onListFragmentInteraction(videoList, videoClickIndex);
            }
        }

        // Thumbnail taps also need itemListener, a non-null list and an index inside it, even when
        // longPressListener is the one notified.
        if (view.getId() == videoHolder.thumbnail.getId() && itemListener != null && videoList != null && videoClickIndex < videoList.size()) {
            if (longPressListener != null) {
                longPressListener.onClickListener(adjustedPosition(videoHolder.getAdapterPosition()));
            } else {
                itemListener.onListFragmentInteraction(videoList, videoClickIndex);
            }
        }
    }


    @Override
    @NonNull
    public VideoViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.videoSelectItem, parent, false);
        return new VideoViewHolder(v);
    }

    public final void setCheckState(boolean isSelected, CheckBox v) {
        if (isSelected) {
            v.setChecked(true);
        } else {
            v.setChecked(false);
        }
    }

    /**
     * Keeps the caller's array itself and triggers no rebind, so rows reflect it only at their
     * next bind.
     */
    public void updateSelection(SparseBooleanArray checkedItems) {
        this.checkedItems = checkedItems;
    }

    public final void resolveActivity() {
        if (itemListener instanceof Activity) {
            activity3 = (Activity) itemListener;
        }
    }

    /**
     * Makes the view fully transparent, then animates alpha from 0 to 1 over 500 ms.
     */
    public ViewPropertyTransition.Animator fadeInAnimator = new ViewPropertyTransition.Animator() {
        @Override
        public void animate(View view) {
            view.setAlpha(0f);
            final ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            fadeAnim.setDuration(500);
            fadeAnim.start();
        }
    };

    /**
     * Reloads the bookmarks, then rebinds every row.
     */
    public void onFragmentResume() {
        bookmarkMap = ExoPlayerBookmarkDataHolder.getBookmarks();
        notifyDataSetChanged();
    }

}
