/*
 * Shows media from the loader as a sectioned grid of thumbnails, and lets the user multi-select
 * items in an action mode to delete or share them. onActivityCreated, onPermissionsGranted or
 * onActivityResult shows a progress dialog and starts the loader. onLoadFinished then builds a
 * SectionedRecyclerViewAdapter on a two-column grid, and populateSections fills it with
 * PhotoSection groups. Selection is kept twice: the fragment-wide selectedPositions drives the
 * count in the action-mode title, and each section's selectedIndices drives the check marks,
 * deletion and sharing. Ending the action mode clears both stores, and deletion removes items from
 * the sections before DeleteMediaTask runs on their ids.
 */
package com.ixrovel.photosgallery.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.ixrovel.photosgallery.FullScreenPhotos;
import com.ixrovel.photosgallery.PhotoAlbumDetailActivity;
import com.ixrovel.photosgallery.mediadatastore.MediaStoreData;
import com.ixrovel.photosgallery.mediadatastore.MediaStoreLoader;
import com.ixrovel.photosgallery.ui.CheckView;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.WrappableGridLayoutManager;
import com.ixrovel.themelibrary.ui.AppProgressDialog;
import com.elbelix.ThemeKt;

import decoration.SpacingItemDecoration;

import gallery.ColorIds;
import gallery.DeleteMediaTask;
import gallery.DimenIds;
import gallery.LayoutIds;
import gallery.MediaDeleteCallback;
import gallery.MenuIds;
import gallery.StringIds;
import gallery.ViewIds;

import com.bumptech.glide.request.RequestOptions;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import media.MediaStoreDeleter;

import permissions.PermissionHelper;

import pub.devrel.easypermissions.AppSettingsDialog;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

/**
 * A fragment representing a list of Items.
 * <p>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class PhotosItemFragment extends Fragment implements ActionMode.Callback, PermissionHelper.PermissionCallback, MediaDeleteCallback, LoaderManager.LoaderCallbacks<List<MediaStoreData>> {

    /**
     * Bundle key for the column count. A value of 1 or less gives a linear layout in onCreateView,
     * but onLoadFinished later sets a two-span grid either way.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Stays 2 only when there are no arguments. If arguments exist without this key, Bundle.getInt
     * returns 0.
     */
    public int mColumnCount = 2;
    /**
     * Holds the single bucket id from the arguments, or null when none was given. onCreateLoader
     * passes it to MediaStoreLoader.
     */
    public String []bucketId;


    /**
     * Non-null while selection is active. Item and title taps then toggle selection instead of
     * opening the full-screen viewer, and long presses are ignored.
     */
    public ActionMode actionMode;
    public boolean isMultiSelectMod = false;
    public RecyclerView recyclerView;

    public SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * Keys are adapter positions computed as getSectionPosition(sectionKey) plus the index in the
     * section. It stays null until the first non-empty load, so methods that read it directly need
     * that load first.
     */
    public SparseBooleanArray selectedPositions = null;
    public List<MediaStoreData> videoList;
    /**
     * Replaced by a new dialog each time a load is started. dismissProgress and onLoadFinished
     * close it.
     */
    public AppProgressDialog progress;
    public View rootView;


    public PhotosItemFragment() {
    }

    /**
     * When true, populateSections groups entries by hash code and shows only groups with two or
     * more entries. When false, it groups by groupName. Bundle.getBoolean gives false if arguments
     * exist without the key.
     */
    public boolean mFilterDuplicates = true;
    private static final String ARG_COLUMN_FILTER_DUPLICTE = "ARG_COLUMN_FILTER_DUPLICTE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            // The bucket id is optional. A missing key leaves bucketId null, and the loader then
            // gets null.
            String id = getArguments().getString("bucket_id");
            if(id!=null)
                bucketId = new String[]{id};
            mFilterDuplicates = getArguments().getBoolean(ARG_COLUMN_FILTER_DUPLICTE);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_photos, container, false);

        // Setup runs only when the inflated root is itself a RecyclerView. Otherwise recyclerView
        // stays null.
        if (rootView instanceof RecyclerView) {
            Context context = rootView.getContext();
            recyclerView = (RecyclerView) rootView;
            // No layout manager is set in the multi-column branch. The grid manager is attached
            // only after data arrives in onLoadFinished.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                int px = getResources().getDimensionPixelSize(DimenIds.grid_spacing);
                recyclerView.addItemDecoration(new SpacingItemDecoration(px));

                recyclerView.setHasFixedSize(true);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        }
        return rootView;
    }

    @Override
    	public void onActivityCreated( final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

		// Without storage permission no loader starts here. Loading can then start from
		// onPermissionsGranted, or from onActivityResult with REQUEST_CODE_READ_STORAGE.
		if (ThemeKt.hasStoragePermissions(getActivity()))
		{   if(progress!=null && !progress.isShowing() && getActivity() != null) {
				progress.dismiss();
			}
			progress = new AppProgressDialog(getActivity());
			progress.show();
			// LoaderManager.initLoader reuses an existing loader with the same id and delivers its
			// last result if it has one.
			getLoaderManager().initLoader(ViewIds.photos_loader, null, this);
			setHasOptionsMenu(true);
		}
		else
		{
			ThemeKt.openAllowedPermissionScreen(getActivity());
		}

    }

    @Override

    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener or attaching fails. Its only method has a
        // default empty body, so declaring the interface is enough.
        if (context instanceof OnListFragmentInteractionListener) { } else {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        // Supplies the delete and share actions handled in onActivityItemClicked.
        inflater.inflate(MenuIds.photos_selection_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the action mode that the menu needed no update.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int itemId = item.getItemId();
        // Delete first asks for confirmation, and only while the activity is alive. Share acts at
        // once. Both return false.
        if (itemId == ViewIds.action_delete) {
            if(ThemeUtils.getActivityIsAlive(getActivity()))
                showDeleteDialog(getActivity());
        } else if (itemId == ViewIds.action_share) {

            shareSelected();

        }
        return false;
    }
    /**
     * Read on every bind to show or hide check views. A long press sets it, and
     * onDestroyActionMode resets it.
     */
    public boolean selectionMode = false;

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs however the mode ends: by the user, or by finish() from delete, share or onPause.
        // It then empties both selection stores through clearSelections.
        actionMode = null;
        selectionMode = false;
        clearSelections();
    }


    public final void showDeleteDialog(final Activity mActivity) {

        // The dialog needs at least one fragment-wide selection. With 3 selected, the title is the
        // delete string, then "3", then the items string, separated by spaces.
        if(selectedPositions!=null && selectedPositions.size() > 0) {

            new MaterialDialog.Builder(mActivity)
                    .title(getResources().getString(StringIds.delete) + " " + selectedPositions.size()+" "+getResources().getString(StringIds.items)) // message includes the number of selected images
                    .theme(Theme.LIGHT)
                    .content(StringIds.delete_confirmation)
                    .positiveText(StringIds.delete)
                    .negativeText(StringIds.cancel)// cancel button
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Deletion happens only on the positive button. Cancel or dismiss
                            // leaves the selection in place.
                            deleteSelected(PhotosItemFragment.this);
                        }
                    })
                    .show();
        }
    }

    /**
     * An absent key reads as false. Deleting the key, rather than storing false, keeps size()
     * equal to the number selected. It needs selectedPositions to be non-null.
     */
    public void toggleSelectionState(int position) {
        if (selectedPositions.get(position, false)) {
            selectedPositions.delete(position);
        } else {
            selectedPositions.put(position, true);
        }
    }

    /**
     * Returns 0 before the first load creates the array.
     */
    public int selectedCount() {
        if (selectedPositions != null) {
            return selectedPositions.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onLoaderReset(Loader<List<MediaStoreData>> loader) {

    }

    /**
     * Set to 1 before the empty-data check, so an empty first result also counts as the used load.
     */
    public int loadCount = 0;// only the first load result is used

    /**
     * One titled group of items. selectedIndices holds positions within items (0 to size minus 1).
     * Its adapter-wide counterpart in selectedPositions is getSectionPosition(sectionKey) plus
     * that index.
     */
    public class PhotoSection extends Section {

        public String sectionKey;
        public List<MediaStoreData> items;
        public SparseBooleanArray selectedIndices = new SparseBooleanArray();

        /**
         * Colored placeholder shown while Glide loads each thumbnail. It is built in the
         * constructor through getActivity(), so sections must be created while the fragment is
         * attached.
         */
        public RequestOptions placeholderOptions;


        public PhotoSection( String sectionKey, List<MediaStoreData> items) {

            super(SectionParameters.builder().itemResourceId(LayoutIds.photo_grid_item)
                    .headerResourceId(LayoutIds.section_header)
                    .build()
            );
            this.sectionKey = sectionKey;
            this.items = items;

            placeholderOptions = new RequestOptions();
            placeholderOptions.placeholder(new ColorDrawable(getActivity().getResources().getColor(ColorIds.placeholder_color)));

        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // Runs on every bind, so leftover indices vanish once no action mode exists. Without
            // it, old check marks would reappear after selection ended.
            clearStaleSelection();


            headerHolder.getTitleView().setText(sectionKey);

            // Visibility is changed only when it differs, which avoids needless layout work on
            // each rebind.
            if (isSelectionMode(PhotosItemFragment.this)) {
                if (headerHolder.getCheckView().getVisibility() == View.GONE)
                headerHolder.getCheckView().setVisibility(View.VISIBLE);
            } else {
                if (headerHolder.getCheckView().getVisibility() == View.VISIBLE)
                headerHolder.getCheckView().setVisibility(View.GONE);
            }

            // The check view's selected state decides the direction: a selected header deselects
            // every item in the section, otherwise it selects them all. select/deselectPosition
            // are idempotent, and toggleIndexSelection is called only when an index's state
            // differs, so no item is flipped the wrong way.
            headerHolder.getCheckView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (headerHolder.getCheckView().isSelected()) {
                        headerHolder.getCheckView().setChecked(false);
                        headerHolder.getCheckView().setSelected(false);
                        for (int i = 0; i < items.size(); i++) {
                            deselectPosition(sectionAdapter.getSectionPosition(sectionKey) + i);
                            if (selectedIndices.get(i, false)) PhotoSection.this.toggleIndexSelection(i);
                        }
                    } else {

                        headerHolder.getCheckView().setChecked(true);
                        headerHolder.getCheckView().setSelected(true);
                        for (int i = 0; i < items.size(); i++) {
                            selectPosition(sectionAdapter.getSectionPosition(sectionKey) + i);
                            if (!selectedIndices.get(i, false)) PhotoSection.this.toggleIndexSelection(i);
                        }

                    }

                }
            });

            // In selection mode a title tap acts like the header check. Otherwise it opens the
            // full-screen viewer on this section's items, starting at index 0.
            headerHolder.getTitleView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    if (getActionMode(PhotosItemFragment.this) != null) {

                        if (headerHolder.getCheckView().isSelected()) {
                            headerHolder.getCheckView().setChecked(false);
                            headerHolder.getCheckView().setSelected(false);
                            for (int i = 0; i < items.size(); i++) {
                                deselectPosition(sectionAdapter.getSectionPosition(sectionKey) + i);
                                if (selectedIndices.get(i, false)) PhotoSection.this.toggleIndexSelection(i);
                            }
                        } else {

                            headerHolder.getCheckView().setChecked(true);
                            headerHolder.getCheckView().setSelected(true);
                            for (int i = 0; i < items.size(); i++) {
                                selectPosition(sectionAdapter.getSectionPosition(sectionKey) + i);
                                if (!selectedIndices.get(i, false)) PhotoSection.this.toggleIndexSelection(i);
                            }

                        }


                    }
                    else {
                        FullScreenPhotos.launchFullScreen(getActivity(),FullScreenPhotos.class,items,0);
                    }

                }
            });
        }

        /**
         * Clears indices only when no action mode exists. During selection the indices are kept
         * across rebinds.
         */
        public final void clearStaleSelection() {
            if (getActionMode(PhotosItemFragment.this) == null && selectedIndices != null && selectedIndices.size() > 0) {
                selectedIndices.clear();
            }
        }

        public List<MediaStoreData> getItems() {

            return items;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            clearStaleSelection();

            // Glide is tied to this fragment's lifecycle. thumbnail(0.6f) first shows the same
            // image at 60% size, while the placeholder and the theme's transition apply.
            Glide.with(PhotosItemFragment.this)
                    .asBitmap()
                    .thumbnail(0.6f)
                    .load(items.get(position).path) // file path
                    .apply(placeholderOptions)
                    .transition(GenericTransitionOptions.with(ThemeUtils.animation))
                    .into(itemHolder.getImageView());

            if (isSelectionMode(PhotosItemFragment.this)) {
                if (itemHolder.getCheckView().getVisibility() == View.GONE)
                itemHolder.getCheckView().setVisibility(View.VISIBLE);
            } else {
                if (itemHolder.getCheckView().getVisibility() == View.VISIBLE)
                itemHolder.getCheckView().setVisibility(View.GONE);
            }
            // SparseBooleanArray.get returns false for indices not selected, which hides the
            // overlay and unchecks the view.
            updateCheckVisuals(PhotosItemFragment.this, selectedIndices.get(position), itemHolder.getCheckView(), itemHolder.getCheckLayout());
            itemHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // In selection mode a tap toggles both stores for this item. For example, a
                    // section position of 10 and item position 2 toggle key 12 in
                    // selectedPositions and index 2 in selectedIndices.
                    if (getActionMode(PhotosItemFragment.this) != null) {
                        int adapterPosition = sectionAdapter.getSectionPosition(sectionKey) + position;
                        toggleSelectionAt(PhotosItemFragment.this, adapterPosition);

                        PhotoSection.this.toggleIndexSelection(position);
                    }

                    else
                    {
                        FullScreenPhotos.launchFullScreen(getActivity(),FullScreenPhotos.class,items,position);
                    }
                }
            });

            itemHolder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Returning false while a mode is active leaves the long press unconsumed, so
                    // no second action mode starts.
                    if (getActionMode(PhotosItemFragment.this) != null) {
                        return false;
                    }

                    // Casting to AppCompatActivity requires such a host. This fragment is the
                    // callback, so onCreateActionMode inflates the selection menu.
                    actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(PhotosItemFragment.this);
                    selectionMode = true;

                    // The pressed item becomes the first selection in both stores.
                    // notifyDataSetChanged then rebinds every row, so all check views become
                    // visible under the new selectionMode.
                    itemHolder.getCheckView().setSelected(true);
                    itemHolder.getCheckView().setChecked(true);


                    toggleSelectionAt(PhotosItemFragment.this, sectionAdapter.getSectionPosition(sectionKey) + position);
                    PhotoSection.this.toggleIndexSelection(position);

                    if (sectionAdapter != null) {
                        sectionAdapter.notifyDataSetChanged();
                    }
                    return true;
                }
            });
        }

        /**
         * Flips one index and rebinds that row, so onBindItemViewHolder redraws its check and
         * overlay from selectedIndices.
         */
        public final void toggleIndexSelection(int i) {

            if (selectedIndices.get(i, false)) {
                selectedIndices.delete(i);
            } else {
                selectedIndices.put(i, true);
            }

            sectionAdapter.notifyItemChangedInSection(PhotoSection.this, i);

        }

        /**
         * Replaces the list without touching selectedIndices. deleteSelectedItems clears them
         * first so old indices cannot mark shifted items.
         */
        public void setItems(List<MediaStoreData> items) {
            this.items = items;
            if (sectionAdapter != null) {
                sectionAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public int getContentItemsTotal() {
            // Counts items only, not the header. A section with 0 items is removed by
            // removeEmptySections.
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }
    }

    /**
     * Holds the header's title and the check view that selects the whole section.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final CheckView checkView;

        public HeaderViewHolder(View view) {
            super(view);
            titleView = view.findViewById(ViewIds.section_title);
            this.checkView = view.findViewById(ViewIds.section_check);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public CheckView getCheckView() {
            return checkView;
        }
    }

    /**
     * The itemView field has the same name as RecyclerView.ViewHolder's own field and holds the
     * same root view. The check overlay is shown only for selected items.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public final CheckView checkView;
        public final View checkLayout;
        public final View itemView;

        public ItemViewHolder(View view) {
            super(view);

            itemView = view;
            imageView = (ImageView) view.findViewById(ViewIds.thumbnail);
            checkView = view.findViewById(ViewIds.check_view);
            checkLayout = view.findViewById(ViewIds.check_overlay);
        }

        public ImageView getImageView() {
            return imageView;
        }

        public CheckView getCheckView() {
            return checkView;
        }

        public View getCheckLayout() {
            return checkLayout;
        }

        public View getItemView() {
            return itemView;
        }
    }

    /**
     * Static wrappers below only forward to or read the instance. Callers inside PhotoSection pass
     * PhotosItemFragment.this.
     */
    public static void toggleSelectionAt(PhotosItemFragment photosItemFragment, int i) {
        photosItemFragment.toggleSelection(i);
    }

    public static ActionMode getActionMode(PhotosItemFragment photosItemFragment) {
        return photosItemFragment.actionMode;
    }

    /**
     * Returns the last path segment through File.getName, so "/sdcard/DCIM/a.jpg" gives "a.jpg". A
     * null path returns null, and populateSections then titles the group by groupName.
     */
    public final String fileName(String e1) {
        if (e1 != null) {
            File file = new File(e1);
            return file.getName();
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<List<MediaStoreData>> loader, List<MediaStoreData> data) {
        // Closed first, so the dialog also disappears when the result is empty or ignored.
        dismissProgress();
        if (loadCount == 0) {
            loadCount = 1;
            try {
                // An empty or null result leaves no adapter attached and the selection array null.
                if (data == null || data.size() < 1) {
                    return;
                }
                videoList = data;
                // Each built list gets a fresh adapter and an empty fragment-wide selection.
                sectionAdapter = new SectionedRecyclerViewAdapter();


                selectedPositions = new SparseBooleanArray();
                // Two spans replace any layout manager set in onCreateView.
                GridLayoutManager gridLayoutManager = new WrappableGridLayoutManager(getActivity(), 2);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {

                        int sectionType = -1;
                        try {
                            sectionType = getSectionAdapter(PhotosItemFragment.this).getSectionItemViewType(i);
                        } catch (Exception e) {
                            // Positions the adapter cannot resolve fall back to a single column
                            // instead of throwing out of layout.
                            return 1;
                        }

                        // view type 0 (section header) spans both columns
                        switch (sectionType) {
                            case 0:
                                return 2;
                            default:
                                return 1;
                        }
                    }
                });
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(sectionAdapter);

                videoList = data;
                // Sections are added after the adapter is attached, so they appear once they are
                // added.
                populateSections(data);
                reloadRequested = false;
                progress.dismiss();

            }
            catch (Exception e)
            {

            }

        }

    }

    public static SectionedRecyclerViewAdapter getSectionAdapter(PhotosItemFragment photosItemFragment) {
        return photosItemFragment.sectionAdapter;
    }

    /**
     * Fills sectionAdapter from files in first-seen order, since LinkedHashMap keeps insertion
     * order. Example with duplicate filtering: e1 and e3 share hash code A and e2 has B, giving
     * {A:[e1,e3], B:[e2]}. Only A becomes a section, titled by e1's file name. Without filtering,
     * every groupName becomes one section, whatever its size.
     */
    public final void populateSections(List<MediaStoreData> files) {
        final Map<String, List<MediaStoreData>> map = new LinkedHashMap<>();
        if(mFilterDuplicates) {
            // group entries by hash code so equal items share a section
            for (int i = 0; i < files.size(); i++) {

                if (!map.containsKey(files.get(i).hashCode() + "")) {
                    List<MediaStoreData> list = new ArrayList<>();
                    list.add(files.get(i));
                    map.put(files.get(i).hashCode() + "", list);
                } else {
                    map.get(files.get(i).hashCode() + "").add(files.get(i));
                }
            }

            new StringBuilder().append("").append(map.size());

            for (Map.Entry<String, List<MediaStoreData>> keyVal : map.entrySet()) {

                String key = keyVal.getKey();
                final List<MediaStoreData> list = keyVal.getValue();

                // only groups holding more than one entry get a section
                if (list != null && list.size() > 1) {


                    String f2 = fileName(list.get(0).path);

                    if (f2 != null) {

                        PhotoSection section = new PhotoSection(f2, list);
                        // The title doubles as the adapter tag, so sectionKey always matches the
                        // tag used by removeSection and getSectionPosition.
                        sectionAdapter.addSection(f2, section);

                    } else {
                        f2 = list.get(0).groupName;
                        PhotoSection section = new PhotoSection(f2, list);
                        sectionAdapter.addSection(list.get(0).groupName, section);
                    }
                }
            }

        }

        else {

            for (int i = 0; i < files.size(); i++) {

                if (!map.containsKey(files.get(i).groupName)) {
                    List<MediaStoreData> list = new ArrayList<>();
                    list.add(files.get(i));
                    map.put(files.get(i).groupName, list);
                } else {
                    map.get(files.get(i).groupName).add(files.get(i));
                }
            }

            for (Map.Entry<String, List<MediaStoreData>> keyVal : map.entrySet()) {

                String key = keyVal.getKey();
                final List<MediaStoreData> list = keyVal.getValue();


                // Each groupName group becomes a section, including single entries, with the group
                // name as both title and tag.
                PhotoSection section = new PhotoSection(key, list);
                sectionAdapter.addSection(key, section);

            }

        }
    }
    /**
     * Required of the host by onAttach. The default empty body means implementers need no code.
     */
    public interface OnListFragmentInteractionListener {
        default void onPhotoItemListFragmentInteraction(ArrayList<MediaStoreData> uri, int position) {
        }
    }

    /**
     * Flips one adapter position and refreshes the action-mode title, for example "3" followed by
     * the selected string. It needs an attached context.
     */
    public final void toggleSelection(int position) {

        new StringBuilder().append(position).append("");
        toggleSelectionState(position);

        String title = selectedCount() + " " + getContext().getResources().getString(StringIds.selected);

        if (actionMode != null) {
            actionMode.setTitle(title);
        }
    }

    /**
     * Adds the position only if absent, so repeated header selects do not change the count. The
     * title update uses actionMode directly, with no null check.
     */
    public void selectPosition(int position) {
        if (!selectedPositions.get(position, false)) {

            selectedPositions.put(position, true);

        }
        String title = selectedCount() + " " + getContext().getResources().getString(StringIds.selected);
        actionMode.setTitle(title);
    }

    /**
     * Removes the position only if present, then refreshes the title when an action mode exists.
     */
    public void deselectPosition(int position) {
        if (selectedPositions.get(position, false)) {

            selectedPositions.delete(position);

        }
        String title = selectedCount() + " " + getContext().getResources().getString(StringIds.selected);

        if (actionMode != null) {
            actionMode.setTitle(title);
        }
    }

    public static void updateCheckVisuals(PhotosItemFragment photosItemFragment, boolean visible, CheckView itemHolderCheckView, View itemHolderCheckLayout) {
       photosItemFragment.setCheckVisuals(visible,itemHolderCheckView,itemHolderCheckLayout);
    }

    /**
     * Selected shows the overlay and checks the view, while unselected unchecks it and hides the
     * overlay.
     */
    public final void setCheckVisuals(boolean selected, CheckView itemHolderCheckView, View itemHolderCheckLayout) {

        if (selected) {
            itemHolderCheckLayout.setVisibility(View.VISIBLE);
            itemHolderCheckView.setChecked(true);
        } else {
            itemHolderCheckView.setChecked(false);
            itemHolderCheckLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing before the first load. Otherwise it empties every section's indices, rebinds
     * the affected rows, then empties the fragment-wide store and rebinds everything. Called from
     * onDestroyActionMode and onPause.
     */
    public void clearSelections() {
        if (sectionAdapter == null) return;


        Map<String, Section> s = sectionAdapter.getCopyOfSectionsMap();

        if (s != null) {
            Iterator it1 = s.entrySet().iterator();

            while (it1.hasNext()) {
                Map.Entry entry = (Map.Entry) it1.next();
                // The cast holds because populateSections adds only PhotoSection instances.
                PhotoSection section = (PhotoSection) entry.getValue();
                if (section != null) {
                    SparseBooleanArray flags = (section.selectedIndices);
                    if (flags != null && flags.size() > 0) {
                        section.selectedIndices.clear();
                        for (int i = 0; i < section.getContentItemsTotal(); i++)
                            sectionAdapter.notifyItemChangedInSection(section, i);

                    }

                }
            }
        }
        if (selectedPositions != null) {
            selectedPositions.clear();
            sectionAdapter.notifyDataSetChanged();
        }
    }

    public static boolean isSelectionMode(PhotosItemFragment photosItemFragment) {
        return photosItemFragment.selectionMode;
    }

    /**
     * Both setters return the value they store.
     */
    public static boolean setSelectionMode(PhotosItemFragment photosItemFragment, boolean b) {
        photosItemFragment.selectionMode = b;
        return b;
    }

    public static ActionMode setActionMode(PhotosItemFragment photosItemFragment, ActionMode startSupportActionMode) {

        photosItemFragment.actionMode = startSupportActionMode;
        return startSupportActionMode;
    }

    public static void deleteSelected(PhotosItemFragment photosItemFragment) {
        photosItemFragment.deleteSelectedItems();
    }

    /**
     * Set when onActivityResult starts a reload, and reset once onLoadFinished builds a list.
     */
    public boolean reloadRequested = false;

    /**
     * Collects the media ids of all selected items and drops those items from their sections. It
     * then hands the ids to DeleteMediaTask and removes sections left empty.
     */
    public final void deleteSelectedItems() {

        List<Long> ll = new ArrayList<>();


        Iterator it1 = sectionAdapter.getCopyOfSectionsMap().entrySet().iterator();
        while (it1.hasNext()) {
            Map.Entry entry = (Map.Entry) it1.next();
            PhotoSection section = (PhotoSection) entry.getValue();


            if (section.selectedIndices != null && section.selectedIndices.size() > 0) {

                List<MediaStoreData> mediamodels = new ArrayList<>();
                mediamodels.addAll(section.getItems());

                List<Integer> ints = new ArrayList<>();

                for (int i = 0; i < section.selectedIndices.size(); i++) {
                    ints.add(section.selectedIndices.keyAt(i));

                }

                // remove from the highest index down so earlier indices stay valid
                Collections.sort(ints);
                // For example, selected {4, 1} in a list of 6 is sorted to 1,4 and reversed to
                // 4,1. Removing 4 then 1 leaves original items 0, 2, 3 and 5.
                Collections.reverse(ints);


                for (int i = 0; i < ints.size(); i++) {
                    try {
                        // Ids come from the section's unchanged list while removal applies to the
                        // copy. An index out of range throws and is skipped.
                        ll.add(section.getItems().get(ints.get(i)).id);
                        // The int cast selects List.remove(int index) rather than remove(Object),
                        // which would look for an equal Integer and remove nothing.
                        mediamodels.remove((int) ints.get(i));
                    } catch (Exception e) {

                        e.toString();
                    }
                }

                // Clearing before setItems keeps stale indices off the shifted list. setItems then
                // rebinds the adapter.
                section.selectedIndices.clear();
                section.setItems(mediamodels);


            }
        }


        if (ll.size() > 0) {

            if(getActivity() != null && !getActivity().isFinishing()) {
                DeleteMediaTask de = new DeleteMediaTask(getActivity(),this,ll);
                // The items are already gone from the grid before the task runs.
                // THREAD_POOL_EXECUTOR lets the task run in parallel instead of on AsyncTask's
                // serial executor, and failure is reported through onDeleteFailed.
                de.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        }


        if (actionMode != null) {
            // Finishing triggers onDestroyActionMode, which clears the remaining fragment-wide
            // selection.
            actionMode.finish();
        }

        removeEmptySections();

    }

    /**
     * Works on a copy of the sections map, so removeSection can change the adapter's own map
     * during the loop. Keys are visited in reverse insertion order. Clearing the recycled view
     * pool stops holders bound to removed rows from being reused before the full rebind.
     */
    public final void removeEmptySections() {

        if (sectionAdapter == null)
            return;

        try {
            Map<String, Section> s = sectionAdapter.getCopyOfSectionsMap();


            List<String> removeEntities = new ArrayList<>(s.keySet());
            Collections.reverse(removeEntities);
            for (int i = 0; i < removeEntities.size(); i++) {
                PhotoSection section = (PhotoSection) s.get(removeEntities.get(i));
                // Only sections with zero items are removed. A section whose list is null is kept.
                if(section.items!=null && section.items.size() < 1)
                    sectionAdapter.removeSection(section.sectionKey);

            }
            if (recyclerView != null) {
                recyclerView.getRecycledViewPool().clear();
            }

            sectionAdapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {

        }



    }

    /**
     * Gathers the file paths of every selected index in every section and clears those indices. It
     * then ends the action mode and shares the paths, or shows a no-selection toast when there are
     * none.
     */
    public final void shareSelected() {

        Map<String, Section> s = sectionAdapter.getCopyOfSectionsMap();
        ArrayList<String> paths = new ArrayList<>();

        for (Map.Entry entry : s.entrySet()) {
            PhotoSection section = (PhotoSection) entry.getValue();
            SparseBooleanArray flags = section.selectedIndices;

            if (flags != null && flags.size() > 0) {

                for (int i = 0; i < section.selectedIndices.size(); i++) {

                    int o = section.selectedIndices.keyAt(i);

                    // The range check skips indices that no longer match an item, so no stale
                    // index can reach get().
                    if (o > -1 && o < section.getItems().size()) {
                        paths.add(section.getItems().get(o).path);

                    }
                }
                section.selectedIndices.clear();
            }
        }
        if (actionMode != null) {
            actionMode.finish();
        }

        if (paths.size() > 0) {
            try {
                // Any exception from sharing is reported with a toast instead of propagating.
                MediaStoreDeleter.shareMedia(getActivity(), paths);
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Protected photos! can't share", Toast.LENGTH_LONG).show();
            }
        } else {
            if(ThemeUtils.getActivityIsAlive(getActivity()))
                Toast.makeText(getActivity(), getContext().getResources().getString(StringIds.no_selection), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onDeleteFailed() {
        FragmentActivity activity = getActivity();
        if (ThemeUtils.getActivityIsAlive(activity)) {

            if(activity instanceof PhotoAlbumDetailActivity)
                ((PhotoAlbumDetailActivity) activity).deleteResult = true;
            Toast.makeText(activity, getContext().getResources().getString(StringIds.delete_result), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends selection when leaving the screen. The explicit resets also run when no action mode
        // existed, so no selection survives a pause.
        if (actionMode != null) {
            actionMode.finish();
        }
        actionMode = null;
        selectionMode = false;
        clearSelections();
        if (sectionAdapter != null) {
            sectionAdapter.notifyDataSetChanged();
        }
    }

    public boolean sortingEnabled = false;

    public boolean attached = false;

    /**
     * A RESULT_OK with this code only rebinds the grid in onActivityResult.
     */
    public static final int REQUEST_CODE_DELETE = 201;

    /**
     * A RESULT_OK with this code starts a new load in onActivityResult.
     */
    private final static int REQUEST_CODE_READ_STORAGE = 2001;


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public Loader<List<MediaStoreData>> onCreateLoader(int id, Bundle args) {
        if (bucketId!=null && bucketId.length>0)
            return new MediaStoreLoader(getActivity(), bucketId, mFilterDuplicates);
        else
            return new MediaStoreLoader(getActivity(), null, mFilterDuplicates);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    	// Repeats the load start from onActivityCreated once permission arrives, including
    	// enabling the options menu.
    	if(progress!=null && !progress.isShowing() && getActivity() != null) {
			progress.dismiss();
		}
		progress = new AppProgressDialog(getActivity());
		progress.show();
		getLoaderManager().initLoader(ViewIds.photos_loader, null, this);
		setHasOptionsMenu(true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial sends the user to the app settings dialog. Other denials do
        // nothing.
        if (PermissionHelper.isPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to PermissionHelper, with this fragment as the PermissionCallback.
        PermissionHelper.handlePermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final void dismissProgress() {
        // The dialog is left alone once the host activity is destroyed. Otherwise it is dismissed
        // only if it is showing.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            if(progress !=null && progress.isShowing()) {
                progress.dismiss();
            }
        }
    }


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// reload the photo list
		if (requestCode == REQUEST_CODE_READ_STORAGE && resultCode == Activity.RESULT_OK) {

            if(progress !=null && !progress.isShowing() && getActivity() != null) {
                progress.dismiss();
            }

            // A reload starts only while the host is not finishing. onLoadFinished still builds
            // the list only if loadCount is 0.
            if(getActivity() != null && !getActivity().isFinishing()) {

                progress = new AppProgressDialog(getActivity());
                progress.show();
                getLoaderManager().initLoader(ViewIds.photos_loader, null, this);
                reloadRequested = true;
            }

		}

		if (requestCode == REQUEST_CODE_DELETE && resultCode == Activity.RESULT_OK) {

            // Needs an adapter from an earlier non-empty load. Without one, nothing is redrawn.
            if(sectionAdapter!=null)
                sectionAdapter.notifyDataSetChanged();

		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	}
