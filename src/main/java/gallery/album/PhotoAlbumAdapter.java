/*
 * Shows photos in a grid of square cells whose side is the screen width divided by the span count,
 * each loaded with Glide. The adapter keeps its own copy of the list, while the selection array
 * comes from the caller and is only read here. A tap goes to the LongPressListener while selecting
 * or in clean mode, otherwise to the fragment listener with the whole list and the position; long
 * presses and taps on the check mark go to the LongPressListener.
 */
package gallery.album;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrovel.photosgallery.mediadatastore.MediaStoreData;
import com.ixrovel.photosgallery.photo.FILE_MIME_TYPE;
import com.ixrovel.themelibrary.LongPressListener;
import com.ixrovel.video.downloader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The album's grid of photos. A tap opens the photo through the listener, or toggles it while
 * selecting; a long press starts selection; selected photos show their check mark.
 */
public class PhotoAlbumAdapter extends RecyclerView.Adapter<PhotoAlbumAdapter.PhotoHolder> {
    private final Activity activity;
    private final PhotoAlbumFragment.HiddenFragmentListener listener;
    private final LongPressListener longPressListener;
    private ArrayList<MediaStoreData> items = new ArrayList<>();
    /**
     * Keyed by adapter position, so it must follow the same order as items.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();
    /**
     * Read only by the long-press handler: with cleanMode on, a long press is declined unless this
     * is set.
     */
    private boolean selectionEnabled;
    private boolean selectionMode;
    /**
     * Cells per row; setSpanCount keeps it at least 1, so the width division in onBindViewHolder
     * never divides by zero.
     */
    private int spanCount = 3;
    public boolean cleanMode;

    public PhotoAlbumAdapter(Activity activity, PhotoAlbumFragment.HiddenFragmentListener listener,
                             LongPressListener longPressListener, List<MediaStoreData> items, FILE_MIME_TYPE mimeType) {
        this.activity = activity;
        this.listener = listener;
        this.longPressListener = longPressListener;
        setItems(items);
    }

    public void setItems(List<MediaStoreData> items) {
        // Copied so later changes to the caller's list do not reach the grid; null gives an empty
        // grid.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void updateItems(List<MediaStoreData> items) {
        setItems(items);
    }

    /** Removes the photo from the grid; true when it was there. */
    public boolean deleteItem(MediaStoreData media) {
        int position = items.indexOf(media);
        if (position < 0) {
            return false;
        }
        items.remove(position);
        // Tells the grid only this cell went away, so it can animate the removal instead of
        // rebinding everything.
        notifyItemRemoved(position);
        return true;
    }

    public void setSelectedPositions(SparseBooleanArray selectedPositions) {
        this.selectedPositions = selectedPositions;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        MediaStoreData media = items.get(position);
        // Example: a 1080-pixel wide screen with 3 columns gives cells 360 pixels tall.
        int width = holder.itemView.getResources().getDisplayMetrics().widthPixels / spanCount;
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = width;
        holder.itemView.setLayoutParams(params);
        Glide.with(activity).load(media.path).centerCrop().into(holder.thumbnail);
        // Without a selection array, nothing counts as selected.
        boolean selected = selectedPositions != null && selectedPositions.get(position);
        holder.check.setVisibility(selectionMode && selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind, because removals since
            // binding shift it; NO_POSITION means the cell is being removed.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (selectionMode || cleanMode) {
                longPressListener.onClickListener(pos);
            } else if (listener != null) {
                listener.onHiddenFragmentInteraction(items, pos);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            // && binds tighter than ||, so this declines when there is no position, or when clean
            // mode is on without selection enabled.
            if (pos == RecyclerView.NO_POSITION || !selectionEnabled && cleanMode) {
                return false;
            }
            longPressListener.onLongPressListener(v, pos);
            return true;
        });
        // selected is the state captured at bind time, handed on so the listener can toggle it.
        holder.check.setOnClickListener(v -> longPressListener.onCheckViewClicked(selected, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final ImageView check;

        PhotoHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            check = view.findViewById(R.id.checkImage);
        }
    }
}
