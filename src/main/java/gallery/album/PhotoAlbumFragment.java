/*
 * Shows a photo grid from a view model's LiveData, with multi-select for sharing and deleting,
 * plus a clean mode that filters by a size limit and keeps selection always on. Loading runs from
 * onActivityCreated (after a storage permission check) through loadMedia, the LiveData observer,
 * showMediaList, a background sort in loadMediaInBackground, and finally setupAdapter on the UI
 * thread, which builds a new adapter each time. Selection state lives in selectedPositions
 * (adapter positions) and the running byte total selectedSize, both indexing into mediaItems, so
 * they must be cleared whenever that list is replaced or reordered. Deletion takes one of two
 * paths: on Android 11+ a background file delete, and on older versions a confirm dialog followed
 * by a DeleteMediaTask that reports failure through onDeleteFailed.
 */
package gallery.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.LimitedPermissionHandler;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ixrovel.music.hamburger.RecentAddActivity;
import com.ixrovel.photosgallery.PhotoAlbumDetailActivity;
import com.ixrovel.photosgallery.mediadatastore.MediaStoreData;
import com.ixrovel.photosgallery.photo.FILE_MIME_TYPE;
import com.ixrovel.photosgallery.photo.PhotoViewModel;
import com.ixrovel.themelibrary.AndroidRKt;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.BridgeBaseFragment;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.LongPressListener;
import com.ixrovel.themelibrary.MemorySizeUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.UtilsKt;
import com.ixrovel.themelibrary.WrappableGridLayoutManager;
import com.ixrovel.themelibrary.dbstorage.MediaScanner;
import com.ixrovel.themelibrary.extension.ContextKt;
import com.elbelix.ThemeKt;

import toast.ToastUtils;

import media.MediaStoreDeleter;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

import pa.DateComparator;
import pa.NameComparator;
import pa.SizeComparator;

import app.prefs.AnimIds;
import app.prefs.CommonViewIds;
import app.prefs.DrawableRes2;

import decoration.SpacingItemDecoration;

import wa.BackgroundIds;
import gallery.DeleteMediaTask;
import wa.DimenIds;
import wa.LayoutIds;
import gallery.MediaDeleteCallback;
import wa.MenuIds;
import wa.StringIds;
import wa.ViewIds;

/**
 * The host must be an AppCompatActivity, because selection mode is started with
 * startSupportActionMode, and it must implement HiddenFragmentListener or onAttach throws.
 */
public class PhotoAlbumFragment
        extends BridgeBaseFragment
        implements MediaDeleteCallback, LongPressListener, SwipeRefreshLayout.OnRefreshListener, ActionMode.Callback
{

    /**
     * Argument key for sourceType; the clean factory writes the literal "FROM_CLEAN", which
     * matches FROM_CLEAN below.
     */
    private static final String ARG_PARAM1 = "param1";
    public static final String ONLY_STATUSES = "onlyStatuses";
    public static final String ONLY_HIDDENS = "onlyHidden";
    public static final String BUCKET_ID = "bucket_id";
    public static final String ALBUM = "PATH";
    /**
     * Set only by the dialog delete path; once true, refreshData stops the spinner and returns
     * without reloading.
     */
    public boolean hasDeleted = false;
    /**
     * Set by a swipe refresh and cleared by setupAdapter or refreshData, whichever stops the
     * spinner first.
     */
    public boolean refreshing = false;

    public static final String FROM_CLEAN = "FROM_CLEAN";


    public int sourceType;
    public String[] bucketIds = null;
    /**
     * Stays true only when the fragment has no arguments; every factory here stores false.
     */
    public boolean onlyHidden = true;
    public boolean onlyStatuses = false;
    public boolean fromClean = false;
    /**
     * Running sum in bytes of MediaStoreData.size over the selected positions, kept incrementally
     * by selectItem, deselectItem and selectAll and reset to 0 by clearSelection; it is displayed
     * only in clean mode.
     */
    public long selectedSize = 0L;
    /**
     * Limit in bytes passed to loadMediaWithSizeLimit in clean mode; SizeSelectedListener replaces
     * it and reloads.
     */
    public long sizeLimit = 1024L * 1024L; // Default: 1MB
    public String albumPath;

    public HiddenFragmentListener listener;
    public RecyclerView recyclerView;
    public PhotoAlbumAdapter adapter;
    /**
     * Sorted copy of the loaded list, swapped in on the UI thread; every key in selectedPositions
     * is an index into this list.
     */
    public List<MediaStoreData> mediaItems;
    public SwipeRefreshLayout swipeRefreshLayout;
    public PhotoViewModel viewModel;
    public ActionMode actionMode;
    /**
     * Created in onActivityCreated, so it is null before then; keys are selected positions and
     * every stored value is true, which makes size() equal the number selected.
     */
    public SparseBooleanArray selectedPositions;
    public LinearLayout deleteLayout;
    public TextView selectedSizeText, fileSizeText;

    public RelativeLayout sizeSelectorLayout;
    public ProgressBar progressBar;
    public View rootView;
    /**
     * Only 2 and 3 are handled by toggleColumnCount; loadMediaInBackground overwrites this with
     * the saved preference.
     */
    public int columnCount = 2;
    public View scrollTopButton;
    public ImageView columnToggleButton;

    public TextView countText;

    public View loadingView;

    public LimitedPermissionHandler permissionHandler;

    public FILE_MIME_TYPE mimeType;

    /**
     * Stored sort code 0 to 5 as written by saveSortOrder; any larger value read back is reset to
     * 0.
     */
    public int sortBy = 0;

    /**
     * Registered in the constructor because the Activity Result API requires registration before
     * the fragment is created; it is handed to the permission handler, and any result triggers
     * onPickerResult, which reloads the media.
     */
    public final ActivityResultLauncher<Intent> activityResultLauncher;

    public PhotoAlbumFragment() {
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onPickerResult
        );
    }

    /**
     * Album with no path: albumPath stays null and onlyHidden is forced to false.
     */
    public static PhotoAlbumFragment newInstance(int param1, String[] bucketIds, boolean onlyStatuses) {
        PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putBoolean(ONLY_STATUSES,onlyStatuses);
        args.putBoolean(ONLY_HIDDENS,false);
        args.putStringArray(BUCKET_ID, bucketIds);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Same as newInstance but also stores the album path under ALBUM, which is passed on to the
     * view model.
     */
    public static PhotoAlbumFragment newInstanceWithPath(int param1, String[] bucketIds, boolean onlyStatuses, String path) {
        PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putBoolean(ONLY_STATUSES,onlyStatuses);
        args.putBoolean(ONLY_HIDDENS,false);
        args.putStringArray(BUCKET_ID, bucketIds);
        args.putString(ALBUM, path);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Clean-mode instance: sourceType 0, no bucket filter and no path, so loading goes through
     * loadMediaWithSizeLimit.
     */
    public static PhotoAlbumFragment newCleanInstance() {
        PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_CLEAN", true);
        args.putInt(ARG_PARAM1, 0);
        args.putBoolean(ONLY_STATUSES,false);
        args.putBoolean(ONLY_HIDDENS,false);
        args.putStringArray(BUCKET_ID, null);
        fragment.setArguments(args);
        return fragment;

    }
    /**
     * The view model comes from the activity's ViewModelProvider, so other fragments of the same
     * activity that ask for PhotoViewModel get the same instance; without arguments the field
     * defaults stay in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(PhotoViewModel.class);
        if (getArguments() != null) {
            sourceType = getArguments().getInt(ARG_PARAM1);
            bucketIds = getArguments().getStringArray(BUCKET_ID);
            albumPath = getArguments().getString(ALBUM);
            onlyHidden = getArguments().getBoolean(ONLY_HIDDENS,true);
            onlyStatuses = getArguments().getBoolean(ONLY_STATUSES,false);
            fromClean = getArguments().getBoolean(FROM_CLEAN, false);

        }
    }


    /**
     * Builds the views and wires their listeners; the adapter does not exist yet, so the column
     * toggle does nothing until the first load has finished.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(LayoutIds.photoAlbum, container, false);
        recyclerView = rootView.findViewById(ViewIds.recyclerView);
        swipeRefreshLayout = rootView.findViewById(ViewIds.swipeRefresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setOnCreateContextMenuListener(this);
        deleteLayout = rootView.findViewById(ViewIds.deleteLayout);
        selectedSizeText = rootView.findViewById(ViewIds.selectedSizeText);
        sizeSelectorLayout = rootView.findViewById(ViewIds.sizeSelectorLayout);
        progressBar = rootView.findViewById(ViewIds.progressBar);
        fileSizeText = rootView.findViewById(ViewIds.sizeLimitText);
        // Shows the starting 1 MB limit; SizeSelectedListener rewrites this label when the limit
        // changes.
        fileSizeText.setText(com.ixrovel.themelibrary.MemorySizeUtils.formatSize(sizeLimit));

        columnToggleButton = rootView.findViewById(CommonViewIds.columnToggleButton);
        columnToggleButton.setOnClickListener(v -> toggleColumnCount(true));
        scrollTopButton = rootView.findViewById(CommonViewIds.scrollTopButton);
        scrollTopButton.setOnClickListener(v -> recyclerView.scrollToPosition(0));
        countText = rootView.findViewById(CommonViewIds.countText);
        // Initialize the loading view
        loadingView = rootView.findViewById(CommonViewIds.loadingView);

        permissionHandler = new LimitedPermissionHandler(rootView);
        // Set the permission handler setting launcher
        permissionHandler.setSettingsLauncher(activityResultLauncher);

        int spacingInPixels = getResources().getDimensionPixelSize(DimenIds.gridSpacing);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
        setEmptyText(rootView);
        rootView.findViewById(ViewIds.sortButton).setOnClickListener(view -> {
            ThemeKt.showSortingSheet(requireActivity(), sortBy, this::onSortChanged);

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The scroll-to-top button is never shown or hidden in clean mode.
                if (fromClean) {
                    return;
                }

                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The button appears once the first fully visible item is past position 5, so
                    // at position 6 it shows and at 0 to 5 it hides; NO_POSITION (-1) also counts
                    // as the top. A failed cast of the layout manager is swallowed by the catch.
                    boolean isTop = layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() <= 5;

                    if (scrollTopButton != null && layoutManager != null) {
                        if (!isTop) {
                            scrollTopButton.setVisibility(View.VISIBLE);
                        } else {
                            scrollTopButton.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable e) {
                }
            }
        });

        return rootView;
    }


    /**
     * Called on the UI thread by the LiveData observer. The count label uses the plural string
     * only when there are more than 1 item, so 0 and 1 both use the singular label; sorting and
     * adapter setup are then moved to a background thread.
     */
    public void showMediaList(List<MediaStoreData> list)
    {

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        permissionHandler.setupViews();
        // The delete bar is wired here on every load, so its click leads to deleteSelected even
        // before the clean-mode bar becomes visible.
        deleteLayout.setOnClickListener(view -> deleteSelected());
        if (countText != null && list != null) {
            int size = list.size();
            if (size > 1) {
                countText.setText(size + " " + getString(app.prefs.StringIds.multipleCountLabel));
            } else {
                countText.setText(size + " " + getString(app.prefs.StringIds.singleCountLabel));

            }
        }
        ContextKt.executeOnBackGroundThread(() -> loadMediaInBackground(list));
    }



    /**
     * Callers check that the position is selected before calling this, so the size subtraction
     * always matches an earlier addition in selectItem or selectAll.
     */
    public void deselectItem(int position) {

        if (selectedPositions.get(position, false)) {
            selectedPositions.delete(position);
        }
        String title = getSelectedCount() + " " + getContext().getResources().getString(StringIds.selectedLabel);

        if (actionMode != null) {
            actionMode.setTitle(title);
        }
        if (adapter != null) {
            adapter.setSelectedPositions(selectedPositions);
            adapter.notifyItemChanged(position);
        }

        // Subtract the size of the item being deselected
        if (mediaItems != null && position >= 0 && position < mediaItems.size()) {
            selectedSize -= mediaItems.get(position).size;
        }
        updateSelectedSize();
    }



    /**
     * Entered from the select-all menu item: it starts the action mode with this fragment as the
     * callback and then selects every item, provided an adapter exists.
     */
    public final void startSelectionMode() {
        actionMode = ((AppCompatActivity) getActivity())
                .startSupportActionMode(PhotoAlbumFragment.this);

        if (adapter != null) {
            adapter.setSelectionEnabled(true);
            adapter.setSelectionMode(true);
            selectAll();
        }
    }

    /**
     * Finishing the action mode triggers onDestroyActionMode, and exitSelectionMode is also called
     * directly so the selection is cleared even when no mode was active. It returns null to
     * satisfy the Kotlin Unit callback.
     */
    private Unit onSortChanged(Integer integer) {
        if (actionMode != null) {
            actionMode.finish();
        }
        exitSelectionMode();
        changeSortOrder(integer);
        return null;
    }

    public void changeSortOrder(int sortType) {
        if (getContext() == null) return;
        // The preference write happens on a background thread; the reload is posted back to the UI
        // thread afterwards.
        UtilsKt.backGroundThread(continuation -> saveSortOrder(sortType, continuation));

    }

    /**
     * Maps the sort-sheet option to the stored code that sortList reads, for example option 4 to
     * code 2 and option 5 to code 4. An option outside 1 to 6 writes nothing, but the list is
     * still reloaded.
     */
    private Object saveSortOrder(int sortType, Continuation c) {
        if (sortType == 1) {
            AppThemePrefrences.SetIntSharedPreference(getContext(), "PHOTO_SORT_BY", 0);
            sortBy = 0;
        } else if (sortType == 2) {
            AppThemePrefrences.SetIntSharedPreference(getContext(), "PHOTO_SORT_BY", 1);
            sortBy = 1;
        } else if (sortType == 4) {
            AppThemePrefrences.SetIntSharedPreference(getContext(), "PHOTO_SORT_BY", 2);
            sortBy = 2;
        } else if (sortType == 3) {
            AppThemePrefrences.SetIntSharedPreference(getContext(), "PHOTO_SORT_BY", 3);
            sortBy = 3;
        } else if (sortType == 5) {
            AppThemePrefrences.SetIntSharedPreference(getContext(), "PHOTO_SORT_BY", 4);
            sortBy = 4;
        } else if (sortType == 6) {
            AppThemePrefrences.SetIntSharedPreference(getContext(), "PHOTO_SORT_BY", 5);
            sortBy = 5;
        }

        UtilsKt.uiThread(() -> reloadAfterSort());
        return null;
    }

    private Unit reloadAfterSort() {
        loadMedia();
        return null;
    }

    /**
     * Only clean mode shows the total: a zero total is displayed as the label plus " 0B",
     * otherwise as a formatted size, and the delete bar background switches to the selected style
     * when the total is above 0. Exceptions are swallowed, for example getResources throwing once
     * the fragment is detached.
     */
    public final void updateSelectedSize() {
        try {

            if (fromClean) {
                String text = selectedSize == 0
                        ? getResources().getString(app.prefs.StringIds.selectedSizeLabel) + " 0B"
                        : (getResources()).getString(app.prefs.StringIds.selectedSizeLabel)+" " + MemorySizeUtils.formatSize(selectedSize);

                selectedSizeText.setText(text);
                if (selectedSize > 0) {
                    deleteLayout.setBackgroundResource(BackgroundIds.selectedBackground);
                } else {
                    deleteLayout.setBackgroundResource(BackgroundIds.unselectedBackground);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Reads the saved count, falling back to the current columnCount. With change true it flips 2
     * and 3, saves the new count, installs a new grid manager, re-sets the adapter so items rebind
     * and replays the layout animation; with change false it only syncs the icon (3 columns shows
     * the list icon, 2 the grid icon). Any other saved value, or a null adapter, does nothing.
     */
    public void toggleColumnCount(boolean change) {
        if (getContext() == null) return;

        final String KEY_COLUMN_COUNT = "PHOTO_LIST_COLUMN_COUNT";
        int savedCount = AppThemePrefrences.GetIntSharedPreference(getContext(), KEY_COLUMN_COUNT, columnCount);

        // Currently 3 columns
        if (savedCount == 3) {
            if (adapter != null) {
                if (change) {
                    // Switch to 2 columns
                    columnCount = 2;

                    AppThemePrefrences.SetIntSharedPreference(getContext(), KEY_COLUMN_COUNT, columnCount);
                    adapter.setSpanCount(columnCount);
                    recyclerView.setLayoutManager(new WrappableGridLayoutManager(getActivity(), columnCount));
                    recyclerView.setAdapter(adapter);
                    runLayoutAnimation();
                    columnToggleButton.setImageResource(DrawableRes2.gridIcon);
                } else {
                    // Just update the button icon
                    columnToggleButton.setImageResource(DrawableRes2.listIcon);
                }
            }
        }
        // Currently 2 columns
        else if (savedCount == 2) {
            if (adapter != null) {
                if (change) {
                    // Switch to 3 columns
                    columnCount = 3;

                    AppThemePrefrences.SetIntSharedPreference(getContext(), KEY_COLUMN_COUNT, columnCount);
                    AppThemePrefrences.SetIntSharedPreference(getContext(), KEY_COLUMN_COUNT, columnCount);
                    adapter.setSpanCount(columnCount);
                    recyclerView.setLayoutManager(new WrappableGridLayoutManager(getActivity(), columnCount));
                    recyclerView.setAdapter(adapter);
                    runLayoutAnimation();
                    columnToggleButton.setImageResource(DrawableRes2.listIcon);
                } else {
                    // Just update the button icon
                    columnToggleButton.setImageResource(DrawableRes2.gridIcon);
                }
            }
        }
    }

    /**
     * The selection array is created here, before anything is loaded. Without storage permission
     * the permission screen opens instead, and the options menu is enabled only once loading has
     * started.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        selectedPositions = new SparseBooleanArray();

        if (ThemeKt.hasStoragePermissions(getActivity())) {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            loadMedia();
            setHasOptionsMenu(true);
        } else {
            ThemeKt.openAllowedPermissionScreen(getActivity());
        }

    }


    /**
     * True only inside PhotoAlbumDetailActivity with fromDp set; in that case a long press starts
     * no selection and the first menu item is hidden.
     */
    public boolean isAlbumLocked() {
        if (getActivity() instanceof PhotoAlbumDetailActivity) {
            return ((PhotoAlbumDetailActivity) getActivity()).fromDp;
        } else {
            return false;
        }
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(MenuIds.albumMenu, menu);
        if (isAlbumLocked()) {
            try {
                // The item is hidden by index, so this depends on the order of items in the album
                // menu resource.
                menu.getItem(0).setVisible(false);
            } catch (Exception ignored) {}
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The two checks are independent ifs, and the super result is returned for both, so
            // these items are not reported as consumed here.
            if (item.getItemId() == ViewIds.refreshAction) {
                refreshData();
                ToastUtils.makeTextToast(getContext(), "Refreshed photo album.").show();
            }
            if (item.getItemId() == ViewIds.selectAllAction) {
                startSelectionMode();
            }
        } catch (Throwable ignored) {}
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // On an OK result for request 201 the permission is checked again, and the same
        // load-or-ask steps as onActivityCreated follow.
        if(requestCode==201&&resultCode==Activity.RESULT_OK)
        {
            if (ThemeKt.hasStoragePermissions(getActivity())) {
                if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
                loadMedia();
                setHasOptionsMenu(true);
            } else {
                ThemeKt.openAllowedPermissionScreen(getActivity());
            }
        }
        // An OK result for request 1876 flags the detail activity's deleteResult, reloads and ends
        // selection; a canceled result only ends selection.
        if (requestCode == 1876 && resultCode == Activity.RESULT_OK) {
            if (ThemeUtils.getActivityIsAlive(getActivity()) && getActivity() instanceof PhotoAlbumDetailActivity) {
                ((PhotoAlbumDetailActivity) getActivity()).deleteResult = true;
            }
            loadMedia();
            setHasOptionsMenu(true);
            if (actionMode != null) {
                actionMode.finish();
            }
        }
        if (requestCode == 1876 && resultCode == Activity.RESULT_CANCELED) {
            if (actionMode != null) {
                actionMode.finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

// Reloads the media when returning from the launched screen
private void onPickerResult(ActivityResult result) {
    loadMedia();
}
    /**
     * Fills the empty-state text; setEmptyVisibility decides whether that layout is shown.
     */
    public void setEmptyText(View rootView)
    {
        TextView emptyTextView = (TextView) rootView.findViewById(ViewIds.emptyText);
        emptyTextView.setText(getString(StringIds.emptyMessage));
    }





    /**
     * The listener is stored so setupAdapter can pass it to each new adapter; a host without it
     * fails at attach time rather than later.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof HiddenFragmentListener)
        {
            listener = (HiddenFragmentListener)context;
        }
        else throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
    }



    @Override
    public void onDetach()
    {
        super.onDetach();
        // Drops the activity reference; adapters created earlier still hold their own.
        listener = null;
    }

    /**
     * The isItemSelected argument is ignored; the fragment's own selection state decides whether
     * to toggle on or off, and unlike onClickListener this works without an active action mode.
     */
    @Override
    public void onCheckViewClicked(boolean isItemSelected, int position)
    {
        if (selectedPositions.get(position)) {
            deselectItem(position);
        } else {
            selectItem(position);
        }
    }
    /**
     * SparseBooleanArray.size counts stored keys; deselectItem deletes keys rather than storing
     * false, so this is the number selected.
     */
    public int getSelectedCount() {
        return selectedPositions != null ? selectedPositions.size() : 0;
    }
    /**
     * A plain tap toggles selection only while an action mode is active; outside selection mode
     * this does nothing.
     */
    @Override
    public void onClickListener(int position) {
        if (actionMode == null || selectedPositions == null) {
            return;
        }

        if (selectedPositions.get(position)) {
            deselectItem(position);
        } else {
            selectItem(position);
        }
    }

    /**
     * Clean mode inflates no menu because deletion there goes through the delete bar; returning
     * true lets the mode start either way.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        if(mode!=null&&fromClean==false)
        {
            mode.getMenuInflater().inflate(MenuIds.selectionMenu, menu);
        }

        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if(item.getItemId()== ViewIds.deleteAction)
        {
           deleteSelected();
        }
        else if(item.getItemId()== ViewIds.shareAction  )
        {
           shareSelected();
        }
        return false;
    }
    public final void shareSelected() {
        ContextKt.executeOnBackGroundThread(this::shareSelectedInBackground);
    }


    /**
     * Positions are sorted descending, and any position at or beyond the list size is skipped. For
     * example, selection {2, 7, 4} with 5 items gives order 7, 4, 2, where 7 is dropped and the
     * paths of items 4 and 2 are shared in that order.
     */
    private Unit shareSelectedInBackground() {
        if(selectedPositions!=null&&selectedPositions.size()>0)
        {
            ArrayList<Integer> positionsToShowReversedCopy = new ArrayList<>();
            for (int i = 0; i <selectedPositions.size(); i++)
            {
                positionsToShowReversedCopy.add(selectedPositions.keyAt(i));
            }
            int size = positionsToShowReversedCopy.size();
            Collections.sort(positionsToShowReversedCopy);
            Collections.reverse(positionsToShowReversedCopy);

            ArrayList<String> paths = new ArrayList<>();

            for(int i=0;i<size;i++)
            {
                int index=positionsToShowReversedCopy.get(i);
                if(index<mediaItems.size())
                {
                    paths.add(mediaItems.get(index).path);
                }
            }
            ContextKt.executeOnUiThread(()->shareItems(paths));

        }
        else
        {
            ContextKt.executeOnUiThread(this::showEmptySelection);

        }
        return null;
    }

    /**
     * Shows the empty-selection dialog only while the activity is still alive.
     */
    private Unit showEmptySelection() {
        if(ThemeUtils.getActivityIsAlive(getActivity()))
        {
            ThemeUtils.showEmptyDialog(getActivity(),"photo");
        }
        return null;
    }

    /**
     * If the fragment is no longer added it returns without finishing the action mode. A share
     * exception shows a toast and is logged, and in every other case the mode is finished at the
     * end, which clears the selection.
     */
    private Unit shareItems(ArrayList<String> paths) {
        if(!isAdded())
        {
            return null;
        }
        if(paths!=null&&paths.size()>0)
        {
            try {
                MediaStoreDeleter.shareMediaItems(getActivity(),paths);
            }
            catch (Exception e)
            {
                Toast.makeText(getActivity(),"Protected photos! can't share",Toast.LENGTH_LONG).show();
                ExtensionKt.logException(new Throwable("Error in Muiltiple image sharrig",e));


            }
        }
        else if(ThemeUtils.getActivityIsAlive(getActivity()))
        {
            ToastUtils.makeMessageToast( getActivity(),getContext().getResources().getString(StringIds.emptySelectionMessage), Toast.LENGTH_LONG).show();
        }

        if(actionMode!=null)
            actionMode.finish();

        return null;
    }

    /**
     * Runs however the mode ends, whether through the back action or finish(), so the selection
     * and adapter selection flags are always reset.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {

        exitSelectionMode();
    }

    /**
     * Ignored when the album is locked or selection is already active; otherwise it starts the
     * action mode and selects the pressed item.
     */
    @Override
    public void onLongPressListener(View v, int position) {
        if (isAlbumLocked()) {
            return;
        }
        if (actionMode != null) {
            return;
        }

        // Normal long press starts selection
        actionMode = ((AppCompatActivity) getActivity())
                .startSupportActionMode(this);

        if (adapter != null) {
            adapter.setSelectionEnabled(true);
            adapter.setSelectionMode(true);
            selectItem(position);
        }
    }

    /**
     * Out-of-range positions are still stored but add no size. For example, selecting items of 2
     * MB and 3 MB brings the total to 5 MB, and the title reads "2" followed by the selected
     * label.
     */
    public void selectItem(int position) {
        if (selectedPositions != null) {
            selectedPositions.put(position, true);
        }
        String title = getSelectedCount() + " " + getContext().getResources().getString(StringIds.selectedLabel);

        if (actionMode != null) {
            actionMode.setTitle(title);
        }
        if (adapter != null) {
            adapter.setSelectedPositions(selectedPositions);
            adapter.notifyItemChanged(position);
        }
        // Add the size of the selected item to total
        if (mediaItems != null && position >= 0 && position < mediaItems.size()) {
            selectedSize += mediaItems.get(position).size;
        }
        updateSelectedSize();
    }

    /**
     * Every index is marked and its size added onto the current total, followed by a single full
     * rebind. An empty list changes nothing, not even the title.
     */
    public void selectAll() {
        if (mediaItems != null && mediaItems.size() > 0) {
            for (int i = 0; i < mediaItems.size(); i++) {
                if (selectedPositions != null) {
                    selectedPositions.put(i, true);
                }
                if (i < mediaItems.size()) {
                    selectedSize += mediaItems.get(i).size;
                }
            }
            updateSelectedSize();
            String title = getSelectedCount() + " " + getContext().getResources().getString(StringIds.selectedLabel);
            if (actionMode != null) actionMode.setTitle(title);
            if (adapter != null) {
                adapter.setSelectedPositions(selectedPositions);
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Empties the positions, rebinds everything and resets the total to 0, which refreshes the
     * clean-mode label.
     */
    public void clearSelection() {
        if (selectedPositions != null) {
            selectedPositions.clear();
        }
        if (adapter != null) {
            adapter.setSelectedPositions(selectedPositions);
            adapter.notifyDataSetChanged();
        }
        selectedSize = 0;
        updateSelectedSize();
    }
    /**
     * There are three paths: nothing selected shows the empty dialog, Android 11+ deletes the
     * files in the background with no dialog here, and older versions ask for confirmation first.
     */
    public final void deleteSelected() {
        // Check if there's anything selected first
        if (selectedPositions == null || selectedPositions.size() <= 0) {
            if (ThemeUtils.getActivityIsAlive(getActivity())) {
                ThemeUtils.showEmptyDialog(getActivity(), "photo");
            }
            return;
        }

        // On Android 11+ (R), delete all selected files in the background
        if (AndroidRKt.isR()) {
            if(ThemeUtils.getActivityIsAlive(getActivity())) {
                ContextKt.executeOnBackGroundThread(this::deleteSelectedFiles);
            }
            return;
        }

        // On older Android versions, show confirmation dialog then delete
        showDeleteDialog(getActivity());
    }

    /**
     * This only drops the reference and does not finish the mode, so callers that need the bar
     * gone call finish() first, as onSortChanged and onRefresh do. The selection is cleared only
     * when an adapter exists.
     */
    public final void exitSelectionMode()
    {
        actionMode =null;
        if(adapter!=null) {
            adapter.setSelectionEnabled(false);
            adapter.setSelectionMode(false);
            clearSelection();
        }
    }
    public final void loadMedia() {

        // The view model's list is observed once, bound to the view lifecycle; later calls load
        // it again for that observer (one more observer each time would sort the same list on
        // several threads at once). Clean mode filters by sizeLimit.
        if (viewModel != null) {
            if (fromClean) {
                loadingView.setVisibility(View.GONE);

                LiveData<List<MediaStoreData>> media = viewModel.loadMediaWithSizeLimit( bucketIds, onlyStatuses, onlyHidden, albumPath, sizeLimit);
                if (!media.hasObservers()) media.observe(getViewLifecycleOwner(), this::onCleanMediaLoaded);
            } else {
                LiveData<List<MediaStoreData>> media = viewModel.loadMedia(bucketIds, onlyStatuses, onlyHidden,albumPath);
                if (!media.hasObservers()) media.observe(getViewLifecycleOwner(), this::onMediaLoaded);
            }
        }
    }

    /**
     * The observer is bound to the view lifecycle; the isAdded check also skips delivery to a
     * fragment that has been removed.
     */
    private void onCleanMediaLoaded(List<MediaStoreData> list) {
        if(isAdded())
        {
            showMediaList(list);

        }
    }

    private void onMediaLoaded(List<MediaStoreData> list) {
        if(isAdded())
        {
            showMediaList(list);
        }
    }

    /**
     * The dialog title reads as the delete text, the selected count and the items label. Nothing
     * is deleted unless the positive button is pressed.
     */
    public final void showDeleteDialog(Activity activity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title(getContext().getResources().getString(StringIds.deleteButtonText)+" " +selectedPositions.size()+" "+getContext().getResources().getString(StringIds.itemsLabel)).theme(Theme.LIGHT)
                .content(StringIds.deleteMessage).positiveText(StringIds.deleteButtonText)
                .negativeText(StringIds.cancelButtonText)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if(selectedPositions!=null&&selectedPositions.size()>0)
                        {
                            ArrayList<Long> selectedItems = new ArrayList<>();
                            ArrayList<String> paths = new ArrayList<>();
                            ArrayList<Integer> positionToRemove = new ArrayList<>();
                            for (int i = 0; i < selectedPositions.size(); i++) {
                                positionToRemove.add(selectedPositions.keyAt(i));
                            }
                            int size = positionToRemove.size();
                            // Descending order keeps the indices valid while items are removed:
                            // removing 7, then 4, then 2 never shifts a position still waiting,
                            // whereas removing 2 first would move item 7 to index 6.
                            Collections.sort(positionToRemove);
                            Collections.reverse(positionToRemove);
                            MediaScanner scanner=new MediaScanner(getContext());
                            int itemCount=mediaItems.size();
                            for(int i=0;i<size;i++){
                                try {
                                    if(positionToRemove.get(i)<itemCount)
                                    {
                                        MediaStoreData media=mediaItems.get(positionToRemove.get(i));
                                        // Items with a MediaStore id are collected for
                                        // DeleteMediaTask and removed from the list at once. Items
                                        // without one are deleted by path through the adapter,
                                        // rescanned, and removed only when the adapter reports
                                        // success; an exception skips just that item.
                                        if(media.id > 0)
                                        {
                                            selectedItems.add(media.id);
                                            mediaItems.remove(positionToRemove.get(i).intValue());
                                        }
                                        else  {
                                            paths.add(media.path);
                                            boolean rem=adapter.deleteItem(media);
                                            String path=media.path;

                                            if(!TextUtils.isEmpty(path)){
                                                scanner.scan(path);
                                            }
                                            if(rem)mediaItems.remove(positionToRemove.get(i).intValue());
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            // The task runs only when at least one id-based item exists and the
                            // activity is alive; otherwise a centered toast shows the number of
                            // selected positions with the error text.
                            if(selectedItems.size()>0&& ThemeUtils.getActivityIsAlive(getActivity())) {
                                DeleteMediaTask deleteTask = new DeleteMediaTask(getActivity(), PhotoAlbumFragment.this, selectedItems);
                                deleteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                            else  {
                                Toast toast =  ToastUtils.makeToast(getContext(), positionToRemove.size()
                                        +" "+getContext().getResources().getString(StringIds.errorMessage), Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                                toast.show();
                            }


                            // Finishing the mode clears the selection through onDestroyActionMode,
                            // and then the adapter gets the shortened list.
                            if(actionMode!=null)actionMode.finish();

                            if(adapter!=null)
                            {
                                adapter.updateItems(mediaItems);
                            }

                            // From now on refreshData skips reloading, and the detail activity is
                            // told that something was deleted.
                            hasDeleted =true;
                            if(ThemeUtils.getActivityIsAlive(getActivity())&&getActivity() instanceof PhotoAlbumDetailActivity)
                            {
                                ((PhotoAlbumDetailActivity)getActivity()).deleteResult= hasDeleted;
                            }

                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).show();

    }



    /**
     * Called back through MediaDeleteCallback; the toast appears only while the activity is alive.
     */
    @Override
    public void onDeleteFailed() {
        if(ThemeUtils.getActivityIsAlive(getActivity()))
        {
            Toast toast =  ToastUtils.makeToast(getContext(), getContext().getResources().getString(StringIds.errorMessage), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }



    /**
     * Runs on the UI thread after sorting. Each load builds a new adapter over mediaItems; the
     * list parameter is used only to decide whether to show the empty layout.
     * toggleColumnCount(false) only syncs the toggle icon.
     */
    private Unit setupAdapter(List<MediaStoreData> list) {

        if (isAdded()) {
            adapter = new PhotoAlbumAdapter(getActivity(), listener, this, mediaItems,mimeType);
            adapter.setSpanCount(columnCount);

            // Set grid layout manager
            recyclerView.setLayoutManager(new WrappableGridLayoutManager(getContext(), columnCount));

            // Update toggle button icon based on current column count
            toggleColumnCount(false);
            if (fromClean) {
                deleteLayout.setVisibility(View.VISIBLE);
                sizeSelectorLayout.setVisibility(View.VISIBLE);
                sizeSelectorLayout.setOnClickListener(view1 -> onSizeFilterClicked(view1));
                // The first clean load starts the action mode. Later loads, such as after a new
                // size limit, keep the mode but clear the old selection, because its positions and
                // total refer to the previous list.
                if (actionMode == null) {
                    actionMode = ((AppCompatActivity)getActivity()).startSupportActionMode(this);
                } else {
                    if (adapter != null) {
                        adapter.setSelectionEnabled(false);
                        adapter.setSelectionMode(false);
                        clearSelection();
                    }
                }
                String title = getSelectedCount() + " " + getContext().getResources().getString(StringIds.selectedLabel);

                if (actionMode != null) {
                    actionMode.setTitle(title);
                }

                updateSelectedSize();
                adapter.setSelectionEnabled(true);
                adapter.cleanMode = true;
            }
            recyclerView.setAdapter(adapter);
            adapter.setItems(mediaItems);
            runLayoutAnimation();
            // Stops the swipe spinner only for a load started by onRefresh.
            if (refreshing && swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
                refreshing = false;
            }

            if (rootView != null && list != null) {
                setEmptyVisibility(rootView, list.size() == 0);
            }
        }
        return null;
    }

    /**
     * Shows the empty layout when show is true and hides it otherwise.
     */
    public void setEmptyVisibility(View rootView,boolean show)
    {
        if (show)
        {
            rootView.findViewById(ViewIds.emptyLayout).setVisibility(View.VISIBLE);
        }
        else
        {
            rootView.findViewById(ViewIds.emptyLayout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh()
    {
        // Ends the selection before reloading, because the reloaded list can reorder positions;
        // the refreshing flag lets setupAdapter or refreshData stop the spinner.
        if(actionMode!=null)actionMode.finish();
        exitSelectionMode();
        refreshing =true;
        refreshData();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Rebinds all visible items when the fragment resumes.
        if (adapter!= null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    public final void refreshData() {
        // After a dialog delete, a refresh does not reload; it only stops the spinner when a swipe
        // started it.
        if (hasDeleted) {
            if (refreshing && swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
                refreshing = false;
            }
            return;
        }
        if (ThemeKt.hasStoragePermissions(getActivity())) {
            loadMedia();
            setHasOptionsMenu(true);
        } else {
            ThemeKt.openAllowedPermissionScreen(getActivity());
        }
    }



    /**
     * Reads the saved column count and sort order, sorts the list
     * and shows it on the UI thread
     */
    private Unit loadMediaInBackground(List<MediaStoreData> list) {

        if (getContext() != null) {
            columnCount = AppThemePrefrences.GetIntSharedPreference(getContext(), "PHOTO_LIST_COLUMN_COUNT", columnCount);
            sortBy = AppThemePrefrences.GetIntSharedPreference(getContext(), "PHOTO_SORT_BY");
        }
        // Clamps an unknown stored code to 0, the newest-first order.
        if (sortBy > 5) {
            sortBy = 0;
        }
        List<MediaStoreData> sortedItems = new ArrayList<>();
        // Sorting reorders the list instance that the LiveData delivered, in place. The copy made
        // next gives mediaItems its own list, so later removals from mediaItems leave the
        // delivered list untouched.
        sortList(list);
        sortedItems.addAll(list);
        // mediaItems is replaced on the UI thread, the same thread that runs the selection
        // callbacks that index into it.
        ContextKt.executeOnUiThread(() -> {
            mediaItems = sortedItems;
            return setupAdapter(list);
        });

        return null;
    }
    /**
     * Sorts the list in place. The order is read back from preferences rather than from the sortBy
     * field. Inside RecentAddActivity the order is always 0, meaning newest first.
     */
    public final void sortList(List<MediaStoreData> list) {

        // Any exception, such as a null list or a failing comparator, is swallowed, and the list
        // keeps whatever order it had reached.
        try {
            int sortType = AppThemePrefrences.GetIntSharedPreference(getActivity(), "PHOTO_SORT_BY");
            if (sortType > 5) {
                sortType = 0;
            }
            if (getActivity() instanceof RecentAddActivity) {
                sortType = 0;
            }
            // Mapping from stored value to order, as the sort sheet labels it (saveSortOrder): 0 =
            // newest first, 1 = oldest first, 3 = name Z to A, 4 = largest first, 5 = smallest
            // first, anything else (2) = name A to Z.
            if (sortType == 3) {
                list.sort(new NameComparator());
                Collections.reverse(list);
            } else if (sortType == 1) {
                list.sort(new DateComparator());
                Collections.reverse(list);
            } else if (sortType == 0) {
                list.sort(new DateComparator());
            } else if (sortType == 4) {
                list.sort(new SizeComparator());

            } else if (sortType == 5) {
                list.sort(new SizeComparator());
                Collections.reverse(list);
            } else {
                list.sort(new NameComparator());
            }
        } catch (Exception e) {
        }
    }
    /**
     * Passes the option array {10, 5, 1} and the current limit; the chosen value comes back
     * through SizeSelectedListener.
     */
    private void onSizeFilterClicked(View view) {
        ThemeUtils.showFileSizeSelectorBottomSheet(getActivity(), new SizeSelectedListener(this), new int[]{10, 5, 1}, sizeLimit);
    }

    /**
     * Returns quietly when there is no recycler or activity, and any failure while loading the
     * animation is swallowed.
     */
    public final void runLayoutAnimation()
    {
        try
        {
            if(recyclerView==null|| getActivity() ==null)return;
            final int layoutAnimResId = AnimIds.gridLayoutAnimation;
            recyclerView.clearAnimation();
            LayoutAnimationController layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), layoutAnimResId);
            recyclerView.setLayoutAnimation(layoutAnimation);
        }
        catch (Throwable ignored)
        {}
    }

    /**
     * Runs on a background thread. It collects a File for each selected position that is in range,
     * in descending order, and hands them to the Android 11+ delete helper; mediaItems and the
     * selection are not changed here.
     */
    private Unit deleteSelectedFiles() {
        ArrayList<File> files = new ArrayList<>();
        try {

            ArrayList<Integer> positionToRemove = new ArrayList<>();
            for (int i = 0; i < selectedPositions.size(); i++) {
                positionToRemove.add(selectedPositions.keyAt(i));
            }
            Collections.sort(positionToRemove);
            Collections.reverse(positionToRemove);

            for (int i = 0; i < positionToRemove.size(); i++) {
                if (mediaItems != null && positionToRemove.get(i) > -1 && mediaItems.size() > positionToRemove.get(i)) {
                    files.add(new File(mediaItems.get(positionToRemove.get(i)).path));
                }
            }
        } catch (Exception ignored) {

        }
        AndroidRKt.deleteMultipleItemsFromFileRImage(files, getActivity());
        return null;
    }




    /**
     * Implemented by the host activity and passed to every adapter; it carries a media list and a
     * position.
     */
    public interface HiddenFragmentListener {
        void onHiddenFragmentInteraction(ArrayList<MediaStoreData> media, int position);
    }
}
