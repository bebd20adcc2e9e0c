/*
 * Feeds a navigation drawer list in which position 0 is a header and positions 1..n show items
 * 0..n-1, so positions shift by one between the adapter and the item list. The header shows an
 * update button when the remote-config version code is higher than the installed one, and a
 * premium label for premium users. Its click handler either shows a playlist dialog or opens the
 * store listing. Item rows show a title, an icon, a badge on the third item and theme-based
 * selection colours, and clicks reach an OnItemClickListener as item indices.
 */
package app.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvodor.fenster.activity.MyApplication;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;

import java.util.List;

import app.prefs.AppRatingHelper;
import app.prefs.ColorRes;
import app.prefs.LayoutRes;
import app.prefs.SharedPrefs;
import app.prefs.ViewIds;

import playlist.PlaylistHelper;

import logging.Logger;

public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is stored as given. Selection flags are written straight into these items,
     * and the list size sets the row count.
     */
    public final List<DrawerItem> items;
    public final Activity activity;
    /**
     * Background for selected rows. applyThemeColor sets it from the night, gradient or plain
     * theme colour.
     */
    public int selectedColor = 0;
    /**
     * Background for unselected rows, read once in the constructor.
     */
    public int normalColor = 0;
    public ColorStateList colorStateList;
    public OnItemClickListener clickListener;
    /**
     * When true, selected rows replace their icon with the entry from ItemResources.selectedIcons.
     */
    public boolean lollipopSupported = true;
    /**
     * Read once in the constructor, so a change in premium status shows only in a new adapter.
     */
    public boolean premium;


    public DrawerAdapter(Activity activity, List<DrawerItem> items) {
        this.items = items;
        this.activity = activity;

        this.normalColor = activity.getResources().getColor(ColorRes.itemBackground);
        lollipopSupported = ThemeUtils.isGreaterThanEqualsLollipop();

        // Must run after activity is assigned, because applyThemeColor reads the activity's
        // resources.
        applyThemeColor();
        this.colorStateList = ThemeUtils.getColorState(activity);

        this.premium = MyApplication.isPremiumUser(activity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Tries the market: scheme first. If no app handles it, it falls back to the web listing URL.
     * An ActivityNotFoundException from the fallback reaches the caller.
     */
    public void openStore() {
        String appPackageName = this.activity.getPackageName();
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Holds the result of the most recent updateVisibility call, which runs on every header bind.
     */
    public boolean updateAvailable = false;

    /**
     * Compares the installed version code, widened from int to long, with the remote-config value.
     * Example: installed 41 and remote 42 shows the button, while 42 against 42 hides it.
     */
    public final void updateVisibility(View actionButton) {

        int currentVersionCode = AppRatingHelper.getVersionCode(this.activity);
        long newVersionCode = RemotConfigUtils.getRemoteConfigAppVersionCode(this.activity);
        if (currentVersionCode < newVersionCode) {
            //available
            updateAvailable = true;
            actionButton.setVisibility(View.VISIBLE);

        } else {
            updateAvailable = false;
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Night mode wins over gradient mode. The plain selected colour is used only when neither mode
     * is on.
     */
    public final void applyThemeColor() {
        if (!ThemeUtils.checkNightMode(activity)) {
            if (!ThemeUtils.checkGradientMode(activity)) {
                this.selectedColor = this.activity.getResources().getColor(ColorRes.selectedBackground);
            } else {
                this.selectedColor = this.activity.getResources().getColor(ColorRes.selectedBackgroundGradient);
            }
        } else {
            this.selectedColor = this.activity.getResources().getColor(ColorRes.selectedBackgroundNight);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty item list still gives a count of 1.
        return this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 an item; onCreateViewHolder depends on exactly these
        // values.
        return isHeaderPosition(position) ? 0 : 1;
    }

    public final boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * pos is an item index, not an adapter position. Indices at or past the end are ignored, but a
     * negative index still throws. No refresh is requested, so the change appears only on the next
     * bind.
     */
    public void deselectItem(int pos) {
        if (this.items != null && pos < this.items.size()) {
            this.items.get(pos).selected = false;
        }
    }

    /**
     * Clears every item's flag, then rebinds every row, header included.
     */
    public void deselectAll() {
        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).selected = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Alias of deselectItem; like it, this does not refresh the list.
     */
    public void deselect(int pos) {
        deselectItem(pos);
    }

    public void clearSelection() {
        deselectAll();
    }

    public void setSelected(int pos, boolean show) {
        setItemSelected(pos, show);
    }

    /**
     * pos is an item index, and an out-of-range value throws. Other items are not cleared first,
     * so several items can be selected at the same time.
     */
    public void setItemSelected(int pos, boolean show) {
        this.items.get(pos).selected = show;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Adapter position 1 maps to item 0, because the header takes position 0.
            final int itemPosition = position - 1;
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Any exception while binding, such as a missing view or an index past an icon array,
            // is caught below. The row then keeps whatever the recycled holder showed before.
            try {
                DrawerItem item = this.items.get(itemPosition);
                if (itemViewHolder.titleText != null) {
                    itemViewHolder.titleText.setText(item.title);
                }
                if (itemViewHolder.iconView != null) {
                    if (item.iconRes != 0) {
                        itemViewHolder.iconView.setVisibility(View.VISIBLE);
                        itemViewHolder.iconView.setImageResource(item.iconRes);
                    } else {
                        itemViewHolder.iconView.setVisibility(View.GONE);
                    }
                }

                // Only the third item (index 2) shows the badge, whatever its content.
                if (itemPosition == 2) {
                    itemViewHolder.badgeText.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.badgeText.setVisibility(View.GONE);
                }
                // Locked items skip the selection styling entirely, so a recycled row can keep the
                // background and selected state of the item it showed before.
                if (!item.locked) {
                    if (item.selected) {
                        itemViewHolder.rootView.setBackgroundColor(this.selectedColor);
                        itemViewHolder.iconView.setSelected(true);
                        itemViewHolder.titleText.setSelected(true);

                        if (lollipopSupported) {
                            // Replaces the icon set above with the selected variant at the same
                            // index. selectedIcons holds 14 entries, so a selected item with index
                            // 14 or higher throws into the catch below.
                            itemViewHolder.iconView.setImageResource(ItemResources.selectedIcons[itemPosition]);
                        }
                    } else {
                        itemViewHolder.rootView.setBackgroundColor(this.normalColor);
                        itemViewHolder.iconView.setSelected(false);
                        itemViewHolder.titleText.setSelected(false);
                    }
                }
            } catch (Exception e) {
            }
        } else if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // The version check runs again on every header bind, so notifyDataSetChanged also
            // refreshes the update button.
            updateVisibility(headerViewHolder.actionButton);

            if (premium) {

                headerViewHolder.premiumLabel.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.premiumLabel.setVisibility(View.GONE);
            }


            // The first tap installs the handler that reacts to later taps and runs it at once.
            headerViewHolder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    try {

                        // Replaces this listener and also runs the new one for this tap. Each
                        // rebind of the header restores the first-tap listener.
                        View.OnClickListener handler = new View.OnClickListener() {
                            @Override // android.view.View.OnClickListener
                            public void onClick(View v) {
                                // If the preference is true, the playlist helper is shown.
                                // Otherwise the store opens after a 200 ms delay, posted to a
                                // Handler on the looper of the thread handling the click.
                                if (SharedPrefs.readBoolean(DrawerAdapter.this.activity, "UPDATE_DIALOG_NOT_SHOW")) {
                                    PlaylistHelper.show(DrawerAdapter.this.activity, false);
                                } else {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override // java.lang.Runnable
                                        public void run() {
                                            DrawerAdapter.this.openStore();
                                        }
                                    }, 200L);
                                }

                            }
                        };
                        headerViewHolder.rootView.setOnClickListener(handler);
                        handler.onClick(v);
                    } catch (Exception err) {
                        // Only exceptions raised while swapping in or running the handler are
                        // caught here. The delayed openStore runs later, outside this try.
                        Logger.log("Erro on create", err.toString());
                    }

                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType values match getItemViewType, and any other value throws.
        if (viewType == 0) {
            return new HeaderViewHolder(LayoutInflater.from(this.activity).inflate(LayoutRes.drawerHeader, parent, false));
        }
        if (viewType == 1) {
            return new ItemViewHolder(LayoutInflater.from(this.activity).inflate(LayoutRes.drawerItem, parent, false));
        }
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    /**
     * Row for a single drawer item, which registers itself as the click listener for the whole
     * row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public View rootView;
        public LinearLayout containerLayout;
        public TextView titleText;
        public TextView badgeText;
        public ImageView iconView;

        public ItemViewHolder(View view) {
            super(view);
            rootView = view;

            badgeText = view.findViewById(ViewIds.itemBadge);
            titleText = rootView.findViewById(ViewIds.itemTitle);
            iconView = rootView.findViewById(ViewIds.itemIcon);
            containerLayout = rootView.findViewById(ViewIds.itemContainer);


            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (DrawerAdapter.this.clickListener != null) {
                // Subtracts the header row so the listener gets an item index. A holder that is no
                // longer bound returns NO_POSITION (-1) from getAdapterPosition, so the listener
                // would receive -2.
                DrawerAdapter.this.clickListener.onItemClick(v, getAdapterPosition() - 1);
            }
        }
    }

    /**
     * i is the item index, with the header row already subtracted.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    /**
     * Holds the header layout's views, looked up once for each inflated header.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final ImageView bannerImage;
        public final Button actionButton;
        public final TextView subtitleText;
        public final TextView titleText;
        public final TextView premiumLabel;


        public HeaderViewHolder(View v) {
            super(v);
            this.rootView = v;

            this.bannerImage = v.findViewById(ViewIds.headerImage);
            this.titleText = v.findViewById(ViewIds.headerTitle);
            this.subtitleText = v.findViewById(ViewIds.headerSubtitle);
            this.actionButton = v.findViewById(ViewIds.updateButton);
            this.premiumLabel = v.findViewById(ViewIds.premiumLabel);
        }
    }

}
