/*
 * Shows a grid of site tiles backed by a list of Site objects and sends each tap to an action
 * picked from the tile's title: the shortcut add screen, a game web view, the status saver,
 * paste-and-download, or opening the site's URL. A long press shows a popup that either removes
 * the tile, storing it in the shortcut database with tag "add" and dropping it from the list, or
 * opens its URL. Icons come from a title-keyed asset map, a remote URL, an asset path or a
 * drawable resource, chosen by the Site's drawable value. The popup's open action casts the host
 * activity to RocksDownloaderMainScreen.
 */
package com.ixrovel.video.downloader;

import app.storage.DocumentTreeHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.game.GameWebViewActivity;
import com.ixrovel.music.statussaver.StatusSaverScreen;
import com.ixrovel.themelibrary.AndroidRKt;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.extension.ContextKt;
import com.ixrovel.themelibrary.extension.ImageViewKt;
import com.ixrovel.video.downloader.shortcuts.IconEntity;
import com.ixrovel.video.downloader.shortcuts.ShortcutElementsDatabase;
import com.ixrovel.video.downloader.shortcuts.ShortcutsAddRemove;
import com.elbelix.ThemeKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Grid adapter for site shortcuts; a tile's title decides what a tap or long press does, so
 * renaming "Add" (the add string, in the app's language), "Game", "Whatsapp" or "Google" tiles changes behaviour.
 */
public class VideoStreamingSitesList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    /**
     * The caller's list is kept by reference, so removing a tile here also removes it from the
     * list the caller passed in.
     */
    private final List<Site> sites;

    /**
     * Maps a tile title to an asset icon name; bind looks it up by exact title only when the
     * Site's drawable value is 0.
     */
    HashMap<String, String> iconList = RecommendedLinkViewModelKt.getIconHasMapList();

    public VideoStreamingSitesList(Activity activity, List<Site> sites) {
        this.activity = activity;
        this.sites = sites;
    }

    /**
     * Shows the remove/open popup for the tile at adapter position pos, anchored to the given
     * view, which is the tile's icon.
     */
    private void longClickOption(View view, int pos) {
        if (sites != null && pos < sites.size()) {
            // Tiles whose title contains "Google" or the add string get no popup, so they cannot be removed
            // from the grid.
            if (sites.get(pos) != null && !sites.get(pos).getTitle().contains("Google") && !sites.get(pos).getTitle().contains(activity.getString(R.string.add))) {
                PopupMenu popupMenu = new PopupMenu(activity, view);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == R.id.remove_app) {
                        // The removed site is stored tagged "add" rather than deleted; any
                        // Throwable from the database write is ignored, and the tile leaves the
                        // list whether or not the write succeeded.
                        IconEntity entity = sites.get(pos).siteToEntity();
                        entity.setTag("add");
                        ContextKt.suspend(continuation -> {
                            try {
                                ShortcutElementsDatabase.Companion.getInstance(view.getContext())
                                        .getDownloaderItemDao().insertWithoutSuspend(entity);
                            } catch (Throwable ignored) {
                            }
                            return null;
                        });
                        sites.remove(pos);
                        // A full refresh rebinds every tile, so the positions read by the click
                        // and long-click handlers match the shortened list.
                        notifyDataSetChanged();
                    } else {
                        ((RocksDownloaderMainScreen) activity).openWebsiteLink(sites.get(pos).getUrl());
                        ((RocksDownloaderMainScreen) activity).showSavedInterstitialAd();

                    }
                    return true;
                });
                popupMenu.show();
                // Index 1 is the second item of popup_menu; it is hidden for Whatsapp tiles after
                // the popup is shown, and any failure, such as the menu having fewer items, is
                // ignored.
                try {
                    if (sites.get(pos).getTitle().contains("Whatsapp")) {
                        popupMenu.getMenu().getItem(1).setVisible(false);
                    }
                } catch (Throwable ignored) {
                }
            }
        }

    }

    /**
     * Offline, a no-internet sheet is shown instead of the game; the analytics event is sent
     * either way.
     */
    private void openGame() {
        // Open game
        if (ThemeUtils.isDeviceOnline(activity)) {
            String gameURL = RemotConfigUtils.getGameUrl(activity, 0);
            GameWebViewActivity.Launcher.launch(activity, gameURL);
        } else {
            ThemeKt.showNoInternetSheet(activity);
        }
        FirebaseAnalyticsUtils.sendEvent(activity, "NEW_HOME_PAGE_CLICK", "GAME_CLICK");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero tiles.
        return sites != null ? sites.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates VideoStreamingSiteItem, so this cast holds for every
        // holder.
        final VideoStreamingSiteItem itemView = (VideoStreamingSiteItem) holder;
        itemView.bind(sites.get(position));
        // The listener reads holder.getAdapterPosition() when pressed, not the bound position, so
        // it still points at the right tile after removals shift items.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickOption(itemView.icon, holder.getAdapterPosition());
                return true;
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View videoStreamingSiteItemView = LayoutInflater
                .from(activity)
                .inflate(R.layout.video_site_grid_item_new, parent, false);
        return new VideoStreamingSiteItem(videoStreamingSiteItemView);
    }

    /**
     * Starts with an empty list that this adapter owns, so getItemCount is 0 until tiles are added
     * to that list.
     */
    public VideoStreamingSitesList(Activity activity) {
        this.activity = activity;
        this.sites = new ArrayList<>();
    }

    public class VideoStreamingSiteItem extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private final TextView title;

        public VideoStreamingSiteItem(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.videoSiteIcon);
            title = itemView.findViewById(R.id.videoSiteTitle);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run in order and use contains, so a title holding both the add string and
                    // "Game" opens the add screen.
                    if (sites.get(getAdapterPosition()).getTitle().contains(activity.getString(R.string.add))) {
                        Intent intent = new Intent(activity, ShortcutsAddRemove.class);
                        // The result comes back to the activity's onActivityResult with request
                        // code 856.
                        activity.startActivityForResult(intent, 856);
                    } else if (sites.get(getAdapterPosition()).getTitle().contains("Game")) {
                        openGame();
                    } else if (sites.get(getAdapterPosition()).getTitle().contains("Whatsapp")) {
                        navigateToWhatsappScreen(itemView.getContext());
                    } else if (ThemeUtils.getActivityIsAlive(activity)) {
                        // Site tiles do nothing unless the host is RocksDownloaderMainScreen,
                        // because their actions all live on that screen.
                        if (activity instanceof RocksDownloaderMainScreen) {
                            RocksDownloaderMainScreen activity1 = ((RocksDownloaderMainScreen) activity);
                            // The title is lowercased before matching, so "Facebook" becomes
                            // "facebook", matches, and that lowercased text is what
                            // showPasteAndDownloads receives.
                            String title = sites.get(getAdapterPosition()).getTitle().toLowerCase();
                            if (title.toLowerCase().contains("facebook") || title.toLowerCase().contains("instagram") || title.toLowerCase().contains("twitter")) {
                                activity1.showPasteAndDownloads(title);
                            } else {
                                activity1.openWebsiteLink(sites.get(getAdapterPosition()).getUrl());
                                activity1.showSavedInterstitialAd();
                                // Only the open-website path sends this event, with the tile's URL
                                // as its value.
                                FirebaseAnalyticsUtils.sendEventWithValue(activity.getApplicationContext(), "DOWNLOADER_WEB", "WEB_LINK", sites.get(getAdapterPosition()).getUrl());
                            }
                        }
                    }
                }

                private void navigateToWhatsappScreen(Context context) {
                    // On devices where isR holds and no document-tree URI has been saved, only the
                    // persistable permission request runs; the status saver screen does not open
                    // in this branch.
                    if ((TextUtils.isEmpty(DocumentTreeHelper.getSavedTreeUri(context)) && AndroidRKt.isR())) {
                        if (ThemeUtils.getActivityIsAlive(activity)) {
                            ThemeUtils.takePersistablePermission(activity, ThemeUtils.FOR_WHAT_S_APP);
                        }
                    } else if (ThemeUtils.getActivityIsAlive(activity)) {
                        // Any Throwable from starting the status saver screen is ignored.
                        ContextKt.executeOnBackGroundThread(() -> {
                            try {
                                Intent intent1 = new Intent(activity, StatusSaverScreen.class);
                                activity.startActivity(intent1);
                            } catch (Throwable ignored) {
                            }
                            return null;
                        });
                    }
                }
            });
        }

        /**
         * drawable 0 means an icon from iconList or, if the title has no entry, from iconUrl
         * through Glide; -1 means iconUrl is a path inside the app's assets; any other value is
         * used as a drawable resource id.
         */
        public void bind(Site site) {
            if (site.getDrawable() == 0) {
                try {
                    String icon = iconList.get(site.getTitle());
                    if (!TextUtils.isEmpty(icon)) {
                        ImageViewKt.loadAssert(this.icon, icon);
                    } else {
                        Glide.with(itemView.getContext())
                                .load(site.getIconUrl())
                                .into(this.icon);
                    }
                } catch (Throwable ignore) {
                }
            } else if (site.getDrawable() == -1) {
                try {
                    // For -1, an iconUrl of "icons/site.png" would be opened from assets and
                    // decoded; if opening or decoding fails, the icon is left unchanged.
                    Drawable drawable = Drawable.createFromStream(itemView.getContext().getAssets().open(site.getIconUrl()), null);
                    this.icon.setImageDrawable(drawable);
                } catch (Exception ignored) {
                }
            } else {
                this.icon.setImageResource(site.getDrawable());
            }
            // The title is set even when loading the icon failed, since every icon error above is
            // caught.
            this.title.setText(site.getTitle());
        }
    }
}
