/*
 * Shows videos for a folder, for all videos, for the private album, for statuses or for a
 * size-filtered clean-up view, and lets the user select rows to open, delete, lock or unlock, or
 * save as statuses. The mode comes from arguments read in onCreate. onCreateView builds the views.
 * onActivityCreated checks storage permission and observes the view model's load, whose result is
 * sorted by the stored preference and then placed in both the adapter and the view model list.
 * selectedPositions is keyed by row index in the view model's current list and is shared by every
 * action, together with the byte total selectedSize. Long work is passed as lambdas to the
 * backGroundThread helper, and results come back through the uiThread helper, where many callbacks
 * recheck that the fragment is still attached.
 */
package com.ixrovel.music.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.ImageButton;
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
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.LimitedPermissionHandler;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.BaseFile;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.customview.WrapContentLinearLayoutManager;
import com.ixrovel.music.hamburger.RecentAddActivity;
import com.ixrovel.music.videoplayer.PrivateVideoActivity;
import com.ixrovel.music.videoplayer.VideoActivity;
import com.ixrovel.themelibrary.AndroidRKt;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.BridgeBaseFragment;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.LongPressListener;
import com.ixrovel.themelibrary.MemorySizeUtils;
import com.ixrovel.themelibrary.RateUs;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.UtilsKt;
import com.ixrovel.themelibrary.WrappableGridLayoutManager;
import com.ixrovel.themelibrary.dbstorage.MediaScanner;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.themelibrary.extension.ContextKt;
import com.elbelix.ThemeKt;

import kotlin.Unit;

import app.files.PrefsHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import kotlin.coroutines.Continuation;

import app.storage2.VideoMoveTask;
import app.storage2.VideoSelectionCallback;

import res.AnimIds;
import app.prefs.ColorRes;
import res.DimenIds;
import app.prefs.DrawableRes2;
import app.prefs.LayoutRes;
import res.MenuIds;
import app.prefs.StringIds;
import app.prefs.ViewIds;

import scopedstorage.VideoRenameTaskR;

import savestatus.SaveStatusListener;
import savestatus.SaveStatusTask;

import analytics.AnalyticsLogger;
import utils.FileNameComparator;
import utils.FileSizeComparator;
import utils.FileSortComparator;
import decoration.SpacingItemDecoration;

/**
 * Implements the callbacks for the row adapter, the move and rename tasks, the action mode,
 * permission results, search, pull-to-refresh and status saving, all handled by the methods below.
 */
public class VideoListFragment extends BridgeBaseFragment implements
        VideoSelectionCallback, LongPressListener, ActionMode.Callback, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks,
        SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener, SaveStatusListener {

    /**
     * Bundle keys that onCreate reads back; ARG_COMING_FROM selects the clean and statuses
     * behaviour, and ARG_COMMING_FROM_PRIVATE selects the private-album behaviour.
     */
    private static final String ARG_BUCKET_ID = "BUCKET_ID";

    private static final String ARG_PATH = "PATH";
    private static final String ARG_ALL_VIDEOS = "ALL_VIDEOS";
    private static final String ARG_COMMING_FROM_PRIVATE = "COMMING_FROM_PRIVATE";
    private static final String ARG_COMING_FROM = "COMING_FROM";

    /**
     * Values compared against comingFrom: onCreate turns cleanMode on when comingFrom equals
     * FROM_CLEAN ignoring case, and onCreateActionMode picks the status menu for
     * COMING_FROM_STATUSES.
     */
    private static final String COMING_FROM_FROM_CLEAN = "FROM_CLEAN";
    private static final String COMING_FROM_STATUSES = "COMING_FROM_STATUSES";


    /**
     * Columns per row. onCreate overwrites it from the column-count argument, and loadColumnCount
     * overwrites it from the LIST_COLUMN_COUNT preference when that is non-zero; values below 2
     * give the plain list layout.
     */
    public int columnCount = 2;
    public boolean allVideos;
    public String bucketId;
    public String path = "";
    /**
     * True when listing the private album: it swaps the lock wording for unlock wording, picks the
     * private menus and is passed to the move and rename tasks.
     */
    public boolean commingFromPrivate = false;

    public ListFragmentListener listener;
    public View rootView;
    public View emptyView,scrollToTopView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    /*Action Mode*/
    public ActionMode actionMode;
    public String comingFrom = "";
    /**
     * Title prefix and button text for the lock action; onCreate loads it from resources, and
     * updateLabels replaces it with the unlock wording in the private album.
     */
    public String lockLabel ="Lock ";
    public String privateWarningText = "Videos will be moved in private folder. Only you can watch them.";
    public String statusWarningText = "Status videos will be saved in other folder. You can watch these statuses videos later.";
    public ImageButton fabButton;
    /**
     * Stored sort code from 0 to 5, matching the codes the applySort methods write;
     * onPrepareOptionsMenu uses it directly as the index of the checked sort submenu item.
     */
    public int sortBy = 0;
    /**
     * Set by onRefresh and cleared by updateVideoList when the reload arrives, so only a
     * pull-to-refresh stops the refresh spinner.
     */
    public boolean refreshing;
    public LimitedPermissionHandler permissionHandler;
    /**
     * True when comingFrom is FROM_CLEAN. In that mode the list holds only files above sizeFilter,
     * the selection bar shows the running selected size, setupFab leaves the play button alone and
     * the scroll listener returns early.
     */
    public boolean cleanMode = false;

    public ImageView columnToggleButton;

    /**
     * Byte total of the selected rows, kept in step by selectItem, deselectItem, markAllSelected
     * and resetSelection; selecting rows of 10 MB and 4 MB gives 14 MB, and deselecting the first
     * leaves 4 MB.
     */
    public long selectedSize = 0;
    public TextView sizeText;
    public LinearLayout selectionBar;
    public RelativeLayout sizeContainer;
    public TextView sizeFilterText;
    /**
     * Clean-mode threshold in bytes: 25 * 1024 * 1024 = 26,214,400. A file of exactly 25 MB is not
     * listed, because filterBySizeThreshold keeps only sizes strictly greater.
     */
    public long sizeFilter = 25 * 1024 * 1024;
    public TextView countText;

    public RecyclerView recyclerView;
    public VideolistViewModel viewModel;

    public VideoListFragment() {}


    /**
     * Builds the clean-up screen: one column over all videos, with no bucket or path, not private,
     * and with comingFrom set so that onCreate turns cleanMode on.
     */
    public static VideoListFragment newCleanInstance() {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putInt("column-count", 1);
        args.putBoolean(ARG_ALL_VIDEOS, true);
        args.putString(ARG_BUCKET_ID, null);
        args.putString(ARG_PATH, null);
        args.putBoolean(ARG_COMMING_FROM_PRIVATE, false);
        args.putString(ARG_COMING_FROM, COMING_FROM_FROM_CLEAN);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a folder view. The private and comingFrom keys are left out, so onCreate reads false
     * and null for them and cleanMode stays false.
     */
    public static VideoListFragment newFolderInstance(int columnCount, String path, String folderName,
                                                      String bucketId, boolean allVideos) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putInt("column-count", columnCount);
        args.putBoolean(ARG_ALL_VIDEOS, allVideos);
        args.putString("FOLDERNAME", folderName);
        args.putString(ARG_BUCKET_ID, bucketId);
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes its arguments unchanged to newInstance, so both produce the same bundle.
     */
    public static VideoListFragment newInstanceWithSource(int columnCount, String path, String bucketId, boolean allVideos,
                                                          boolean commingFromPrivate, String comingFrom) {
        return newInstance(columnCount, path, bucketId, allVideos, commingFromPrivate, comingFrom);
    }

    /**
     * Packs every argument into the bundle that onCreate unpacks; comingFrom decides clean or
     * statuses behaviour, and commingFromPrivate decides private-album behaviour.
     */
    public static VideoListFragment newInstance(int columnCount, String path, String bucketId, boolean allVideos,
                                                boolean commingFromPrivate, String comingFrom) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putInt("column-count", columnCount);
        args.putBoolean(ARG_ALL_VIDEOS, allVideos);
        args.putString(ARG_BUCKET_ID, bucketId);
        args.putString(ARG_PATH, path);
        args.putBoolean(ARG_COMMING_FROM_PRIVATE, commingFromPrivate);
        args.putString(ARG_COMING_FROM, comingFrom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after markAllSelected. It puts the "N selected" title on the action mode, refreshes the
     * clean-mode size label and pushes the selection into the adapter with a full redraw. It does
     * nothing once the fragment is detached or the activity is gone.
     */
    private Unit refreshSelectionUi() {

        if (!ThemeUtils.getActivityIsAlive(getActivity()) || !isAdded()) return null;
        try {
            String title = getSelectedCount() + " " + getContext().getResources().getString(StringIds.selected);
            if (actionMode != null) {
                actionMode.setTitle(title);
            }

            updateSelectedSizeText();

            if (adapter != null) {
                adapter.setSelectedPositions(selectedPositions);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {

        }

        return null;
    }

    /**
     * Marks every index of the view model list as selected and adds each row's size from the
     * snapshot taken by selectAll, then queues refreshSelectionUi. The loop bound and the size
     * lookup read different list references, so the index check keeps the size lookup inside the
     * snapshot.
     */
    private Object markAllSelected(LinkedList videoFiles, Continuation $completion) {

        try {

            for (int i = 0; i < viewModel.getVideoList().size(); i++) {
                if (selectedPositions != null) {
                    selectedPositions.put(i, true);
                }

                if (videoFiles != null && i >= 0 && i < videoFiles.size()) {
                    selectedSize += ((VideoFileInfo) videoFiles.get(i)).getFileInfo().getSize();
                }
            }
        } catch (Exception ignored) {

        }

        // The UI refresh goes through the uiThread helper because this method is run by
        // backGroundThread.
        UtilsKt.uiThread(this::refreshSelectionUi);

        return null;
    }

    /**
     * Runs after clearSelectedPositions: it redraws the rows without checkmarks and resets the
     * title to "0 selected" if the action mode is still open.
     */
    private Unit updateSelectionViews() {

        if (!(isAdded() & ThemeUtils.getActivityIsAlive(getActivity()))) return null;


        if (adapter != null) {
            adapter.setSelectedPositions(selectedPositions);
            adapter.notifyDataSetChanged();
        }

        if (actionMode != null) {
            String title = getSelectedCount() + " " + getContext().getResources().getString(StringIds.selected);
            actionMode.setTitle(title);
        }
        return null;
    }


    /**
     * Empties the selection set, then queues updateSelectionViews; resetSelection zeroes
     * selectedSize before this runs.
     */
    private Object clearSelectedPositions(Continuation $completion) {
        if(selectedPositions!=null) {
            selectedPositions.clear();
        }
        UtilsKt.uiThread(this::updateSelectionViews);
        return null;
    }


    /**
     * Collects File objects for the selected rows, highest index first, and hands them in one
     * batch to deleteMultipleItemsFromFileRVideo. deleteSelected uses it for R new users outside
     * the private album. Indices past the end of the list are skipped, and files gathered before
     * any failure are still passed on.
     */
    private Unit deleteSelectedFiles() {
        ArrayList<File> files = new ArrayList<>();

        try {
            ArrayList<Integer> positionList = new ArrayList<>();

            for (int i = 0; i < selectedPositions.size(); i++) {
                positionList.add(selectedPositions.keyAt(i));
            }

            // Sorting and then reversing gives descending indices; for example, keys {1, 4, 7}
            // become [7, 4, 1].
            Collections.sort(positionList);

            Collections.reverse(positionList);

            for (int i = 0; i < positionList.size(); i++) {
                int pos = positionList.get(i);
                if (viewModel == null || viewModel.getVideoList() == null) continue;
                if (pos > -1 && viewModel.getVideoList().size() > pos) {
                    files.add(new File(viewModel.getVideoList().get(pos).file_path));
                }
            }
        } catch (Exception ignored) {
        }

        AndroidRKt.deleteMultipleItemsFromFileRVideo(files, getActivity());

        return null;
    }

    /**
     * Final step of a load. It shows the list, hides the spinner, installs the sorted list in the
     * adapter and the view model, and snapshots it as allVideos so that search has the full set to
     * filter. It is skipped when the activity is gone.
     */
    private Unit onVideosLoaded(LinkedList videoFiles) {

        try {
            if (ThemeUtils.getActivityIsAlive(getActivity())) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                hideProgressBar();
                if (adapter != null) {
                    adapter.setVideoList(videoFiles);
                }
                viewModel.setVideoList(videoFiles);
                // allVideos is the source that onQueryTextChange filters, so it is reset on each
                // load to match the new rows.
                viewModel.setAllVideos(viewModel.getVideoList());
                setupFab();
                RateUs.User_IS_HAPPY_FLAG = true;
                // Posted to the RecyclerView's queue, so LayoutAnimationTask sets the animation
                // after the view changes above.
                recyclerView.post(new LayoutAnimationTask(this));
            }
        } catch (Exception ignored) {}
        return null;
    }

    /**
     * Background half of a load. In clean mode it filters into a new list of files above
     * sizeFilter; otherwise it sorts the incoming list in place. It then queues onVideosLoaded.
     * Outside clean mode the incoming list must be a LinkedList for the cast to succeed.
     */
    private Object sortAndLoadVideos(List videos, Continuation $completion) {

        List baseFileList;

        if (cleanMode) {
            baseFileList = filterBySizeThreshold(videos);
        } else {
            baseFileList = (LinkedList) videos;
        }

        // Applies the stored VIDEO_SORT_BY order to every fresh load, so the rows match the
        // checked sort item.
        sortVideosBySetting(baseFileList);
        UtilsKt.uiThread(() -> onVideosLoaded((LinkedList) baseFileList));
        return null;
    }

    /**
     * Observer for the view model load. A non-empty result is sorted through the background helper
     * and then shown by onVideosLoaded, while a null or empty result shows the empty view at once.
     * It also ends a pull-to-refresh and writes the count label.
     */
    private void updateVideoList(List videoFiles) {

        // Calls the permission handler's setupViews each time a result arrives, before the empty
        // check.
        permissionHandler.setupViews();

        if (videoFiles != null && !videoFiles.isEmpty()) {
            UtilsKt.backGroundThread(($completion) -> sortAndLoadVideos((List) videoFiles, $completion));
        }

        if (videoFiles == null || videoFiles.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            RateUs.User_IS_HAPPY_FLAG = false;
            hideProgressBar();
        }

        // refreshing is true only after onRefresh, so a load started any other way leaves the
        // swipe spinner alone.
        if (refreshing && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            refreshing = false;
        }

        // The plural string is used only above one: counts of 0 and 1 both get the singular
        // string, and 2 gives "2 " followed by the plural.
        if (countText != null && videoFiles != null) {
            int size = videoFiles.size();
            if (size > 1) {
                countText.setText(size + " " + getString(StringIds.videos));
            } else {
                countText.setText(size + " " + getString(StringIds.video));
            }
        }
    }

    /**
     * Moves the given rows with the scoped-storage rename task; the result comes back through
     * onFilesMoved.
     */
    private Unit moveVideosToPrivate(List videoFileList, ArrayList<Integer> pos) {
        new VideoRenameTaskR(getActivity(), this, videoFileList, pos, commingFromPrivate).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return null;
    }

    /**
     * Same as moveVideosToPrivate, but it runs VideoMoveTask, the branch taken when isRAndNewUser
     * is false; this fragment is passed as its callback.
     */
    private Unit moveVideosToPrivateLegacy(List videoFileList, ArrayList<Integer> pos) {
        new VideoMoveTask(getActivity(), this, videoFileList, pos, commingFromPrivate).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return null;
    }

    /**
     * Used when no PIN exists. It opens the private screen with the selected positions, the rows,
     * an album path and a title, under request code 2001, so that onActivityResult reloads the
     * list on return. The path is the R album directory when isR holds and the app-context album
     * directory otherwise.
     */
    private Unit openPrivateVideoScreen(ArrayList<Integer> positionList, List videoFileList, String label) {

        try {

            Intent intent = new Intent(getActivity(), PrivateVideoActivity.class);
            intent.putIntegerArrayListExtra("SPARSE_POS_LIST", positionList);
            intent.putExtra("DATA_LIST", (Serializable) videoFileList);

            if (AndroidRKt.isR()) {
                intent.putExtra("Path", StorageUtils.getPrivateAlbumStorageDirR().getPath());
            } else {
                intent.putExtra("Path",
                        StorageUtils.getPrivateAlbumStorageDir(ExoVideoPlayerActivity.SleepTimer.appContext).getPath());
            }

            intent.putExtra("Title", label);
            startActivityForResult(intent, 2001);
            AnalyticsLogger.logEvent(getContext(), "PRIVATE_VIDEO_LOCK", "PRIVATE_VIDEO_LOCK_TAP");
        } catch (Throwable ignored) {
        }

        return null;
    }


    /**
     * Background step of lock or unlock; it picks the rows from the shown list, which the selected
     * positions index, so an active search filter is respected.
     */
    private Object lockSelectedVideos(String label, Continuation $completion) {

        try {

            if (selectedPositions != null && selectedPositions.size() > 0) {

                ArrayList<Integer> positionList = new ArrayList<>();

                for (int i = 0; i < selectedPositions.size(); i++) {

                    positionList.add(selectedPositions.keyAt(i));

                }

                // Sorted in descending order so later index removals in onFilesMoved keep the
                // lower indices valid.
                Collections.sort(positionList);
                Collections.reverse(positionList);

                // Rows are looked up in the view model's current list using the descending
                // positions built above.
                List filesToMove = PrefsHelper.getItemsAtPositions(positionList, viewModel.getVideoList());

                // With a PIN already created, the move starts directly: R new users get the
                // scoped-storage rename task and everyone else the legacy move task. Without a
                // PIN, the rows and positions go to the private screen instead.
                if (ThemeUtils.isPinCreated(getContext())) {
                    if (AndroidRKt.isRAndNewUser(getContext())) {
                        UtilsKt.uiThread(() -> moveVideosToPrivate(filesToMove, positionList));
                    } else {
                        UtilsKt.uiThread(() -> moveVideosToPrivateLegacy(filesToMove, positionList));
                    }
                } else {
                    UtilsKt.uiThread(() -> openPrivateVideoScreen(positionList, filesToMove, label));
                }
            }

        } catch (Throwable ignored) {
        }

        return null;
    }


    public SparseBooleanArray selectedPositions;
    public VideoListAdapter adapter;
    /**
     * Registered in the field initializer, during construction, because the activity result API
     * needs registration before the fragment is created. onCreateView gives it to the permission
     * handler as the settings launcher, and any return from it re-observes the load.
     */
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        onActivityLauncherResult(result);
    });

    private void onActivityLauncherResult(ActivityResult result) {
        observeVideoList();
    }

    /**
     * Rebuilds the options menu, so onPrepareOptionsMenu checks the sort item for the sortBy value
     * just loaded.
     */
    private Unit invalidateMenu() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        return null;
    }


    /**
     * Reads VIDEO_SORT_BY into sortBy. Values above 5 fall back to 0, and the recently-added
     * screen always uses 0, matching sortVideosBySetting. The menu is then invalidated so the
     * checked item follows.
     */
    private Object loadSortPreference(Continuation $completion) {
        sortBy = AppThemePrefrences.GetIntSharedPreference(getContext(), "VIDEO_SORT_BY");

        if (sortBy > 5) sortBy = 0;
        if (ThemeUtils.getActivityIsAlive(getActivity()) && getActivity() instanceof RecentAddActivity) {
            sortBy = 0;
        }
        UtilsKt.uiThread(this::invalidateMenu);
        return null;
    }

    /**
     * Callback from the clean-mode size sheet. It stores the new threshold, shows it formatted and
     * starts a new load, whose result goes through filterBySizeThreshold with this value.
     */
    private void setFileSizeFilter(long size) {
        sizeFilter = size;
        sizeFilterText.setText(MemorySizeUtils.formatSize(sizeFilter));
        viewModel.loadVideos(bucketId, path, allVideos, comingFrom);
    }

    /**
     * Callback from the sort sheet. It ends any selection first, because sorting reorders the rows
     * and the selected indices would then point at other videos, and then sorts using the sheet's
     * code.
     */
    private Unit onSortSelected(Integer sortType) {
        if (actionMode != null) {
            actionMode.finish();
        }
        resetActionMode();
        sortVideos(sortType);
        return null;
    }


    /**
     * Installs the layout manager, spacing and adapter once columnCount is known. Fewer than 2
     * columns gives a vertical list with list spacing; otherwise a grid with grid spacing uses
     * columnCount in portrait and a fixed 4 columns in landscape. It is skipped when the fragment
     * has no activity.
     */
    private Unit applyLayoutManager(Context context) {
        if (getActivity() != null) {
            if (columnCount < 2) {
                int rightMargin = getResources().getDimensionPixelSize(DimenIds.list_item_spacing);
                recyclerView.addItemDecoration(new SpacingItemDecoration(rightMargin));
                recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context,
                        LinearLayoutManager.VERTICAL, false));
            } else {
                int rightMargin = getResources().getDimensionPixelSize(DimenIds.grid_item_spacing);
                recyclerView.addItemDecoration(new SpacingItemDecoration(rightMargin));
                int orientation = getActivity().getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    recyclerView.setLayoutManager(new WrappableGridLayoutManager(context, columnCount));

                } else {
                    recyclerView.setLayoutManager(new WrappableGridLayoutManager(context, 4));
                }
            }

            // The display mode is set before the adapter is attached, so the first bind already
            // uses the mode for this column count.
            adapter.setDisplayMode(columnCount);
            recyclerView.setAdapter(adapter);
            applyLayoutAnimation();
        }
        return null;
    }


    /**
     * Reads LIST_COLUMN_COUNT, where 0 means unset and keeps the column count from the arguments.
     * It then queues applyLayoutManager, which is what first attaches the adapter to the
     * RecyclerView.
     */
    private Object loadColumnCount(Context context, Continuation $completion) {
        int columnCountPref = AppThemePrefrences.GetIntSharedPreference(getContext(),
                "LIST_COLUMN_COUNT");

        if(columnCountPref!=0) {
            columnCount = columnCountPref;
        }

        UtilsKt.uiThread(() -> applyLayoutManager(context));
        return null;
    }

    /**
     * After a lock or unlock move, removes the moved rows from the view model list by index. The
     * positions must be descending, as lockSelectedVideos builds them: removing 7 and then 4 hits
     * the intended rows, whereas removing 4 first would shift the row at 7 to 6.
     */
    private Object removeSelectedItems(ArrayList<Integer> positionList, Continuation $completion) {

        try {

            if (positionList != null && positionList.size() > 0) {

                for (int i = 0; i < positionList.size(); i++) {
                    // intValue() forces remove(int index); passing the Integer itself would call
                    // remove(Object) and search for an equal element instead.
                    viewModel.getVideoList().remove(positionList.get(i).intValue());
                }

                UtilsKt.uiThread(() -> onItemsRemoved(positionList));
            }

        } catch (Throwable ignored) {
        }

        return null;
    }

    /**
     * UI half of a move. It shows the shortened list, toggles the empty view, toasts the count and
     * tells the host. The three known host types get their changed flag set, and any other host
     * gets onLockVideos. Finishing the action mode then resets the selection through
     * onDestroyActionMode.
     */
    private Unit onItemsRemoved(ArrayList<Integer> positionList) {

        try {
            if (isAdded() && ThemeUtils.getActivityIsAlive(getActivity())) {
                adapter.setVideoList(viewModel.getVideoList());
                updateEmptyVisibility(viewModel.getVideoList());

                if (positionList != null && getContext() != null) {
                    Toast deleteToast = toast.ToastUtils.success(getContext(), positionList.size()
                            + " " + getContext().getResources().getString(StringIds.videos_locked),
                            Toast.LENGTH_SHORT, true);
                    deleteToast.setGravity(Gravity.CENTER_VERTICAL, 0, 150);
                    deleteToast.show();
                }

                if (listener != null && listener instanceof VideoActivity) {
                    ((VideoActivity) listener).resultChanged = true;
                } else if (listener != null && listener instanceof RecentAddActivity) {
                    ((RecentAddActivity) listener).videoListChanged = true;
                } else if (listener != null && listener instanceof PrivateVideoActivity) {
                    ((PrivateVideoActivity) listener).videoListChanged = true;
                } else if (listener != null) {
                    listener.onLockVideos();
                }

                if (actionMode != null) {
                    actionMode.finish();
                }
            }

        } catch (Throwable ignored) {
        }

        return null;
    }

    /**
     * Passes the chosen rows to the host with position 0, then closes selection mode.
     */
    private Unit notifySelectedVideos(LinkedList selectedFiles) {

        if (!isAdded() || !ThemeUtils.getActivityIsAlive(getActivity())) return null;

        if (listener != null) {
            listener.onListFragmentInteraction(selectedFiles, 0);
        }

        if (actionMode != null) {
            actionMode.finish();
        }

        return null;
    }



    /**
     * Gathers the selected rows in ascending index order, since SparseBooleanArray keeps its keys
     * sorted. A key at or beyond the list size is skipped, such as key 9 in an 8-row list. The
     * rows are then handed to notifySelectedVideos.
     */
    private Object collectSelectedVideos(Continuation $completion) {
        LinkedList<VideoFileInfo> videoFileList = new LinkedList<>();
        int videoListSize = viewModel.getVideoList().size();

        for (int i = 0, size = selectedPositions.size(); i < size; i++) {

            try {
                int pos = selectedPositions.keyAt(i);
                if (pos < videoListSize) {
                    videoFileList.add(viewModel.getVideoList().get(pos));
                }
            } catch (Exception ignored) {}

        }

        UtilsKt.uiThread(() -> notifySelectedVideos(videoFileList));
        return null;
    }


    /**
     * UI half of the sort that stores code 0. It installs the sorted copy in the adapter and view
     * model, saves the code, updates sortBy and shows a toast. It is skipped once detached,
     * leaving the old order in place.
     */
    private Unit applySortNewest(LinkedList sortedList) {

        try {
            if (ThemeUtils.getActivityIsAlive(getActivity()) && isAdded()) {
                adapter.setVideoList(sortedList);
                viewModel.setVideoList(sortedList);
                AppThemePrefrences.SetIntSharedPreference(getContext(), "VIDEO_SORT_BY", 0);
                toast.ToastUtils.success(getContext(), "Sorted by newest").show();
                sortBy = 0;
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Sorts the copy from copyCurrentVideos with the file comparator. The view model's list is
     * untouched until applySortNewest runs, and an exception skips that step.
     */
    private Object sortNewestInBackground(LinkedList sortedList, Continuation $completion) {

        try {
            sortedList.sort(new FileSortComparator());
            UtilsKt.uiThread(() -> applySortNewest(sortedList));
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Stores code 1; the list arrives already reversed from sortOldestInBackground.
     */
    private Unit applySortOldest(LinkedList sortedList) {

        try {
            if (ThemeUtils.getActivityIsAlive(getActivity()) && isAdded()) {
                adapter.setVideoList(sortedList);
                viewModel.setVideoList(sortedList);
                AppThemePrefrences.SetIntSharedPreference(getContext(), "VIDEO_SORT_BY", 1);
                toast.ToastUtils.success(getContext(), "Sorted by oldest").show();
                sortBy = 1;
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Uses the same comparator as the newest sort and then reverses the result, which is the order
     * stored as code 1.
     */
    private Object sortOldestInBackground(LinkedList sortedList, Continuation $completion) {

        try {
            sortedList.sort(new FileSortComparator());
            Collections.reverse(sortedList);
            UtilsKt.uiThread(() -> applySortOldest(sortedList));
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Stores code 2. Unlike the other sorts, this one reverses the name order here rather than in
     * the background step, which matches code 2 in sortVideosBySetting.
     */
    private Unit applySortNameAsc(LinkedList sortedList) {

        try {
            if (ThemeUtils.getActivityIsAlive(getActivity()) && isAdded()) {
                Collections.reverse(sortedList);
                adapter.setVideoList(sortedList);
                viewModel.setVideoList(sortedList);
                sortBy = 2;
                AppThemePrefrences.SetIntSharedPreference(getContext(), "VIDEO_SORT_BY", 2);
                toast.ToastUtils.success(getContext(), "Sorted by A to Z name").show();
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Sorts by name only; the reversal for code 2 happens later, in applySortNameAsc.
     */
    private Object sortNameAscInBackground(LinkedList sortedList, Continuation $completion) {

        try {
            sortedList.sort(new FileNameComparator());
            UtilsKt.uiThread(() -> applySortNameAsc(sortedList));
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Stores code 3, the plain name-comparator order.
     */
    private Unit applySortNameDesc(LinkedList sortedList) {

        try {
            if (ThemeUtils.getActivityIsAlive(getActivity()) && isAdded()) {
                adapter.setVideoList(sortedList);
                viewModel.setVideoList(sortedList);
                AppThemePrefrences.SetIntSharedPreference(getContext(), "VIDEO_SORT_BY", 3);
                sortBy = 3;
                toast.ToastUtils.success(getContext(), "Sorted by Z to A file name").show();
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Gives the plain name-comparator order used for code 3.
     */
    private Object sortNameDescInBackground(LinkedList sortedList, Continuation $completion) {

        try {
            sortedList.sort(new FileNameComparator());
            UtilsKt.uiThread(() -> applySortNameDesc(sortedList));
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Stores code 4, the plain size-comparator order.
     */
    private Unit applySortLargest(LinkedList sortedList) {

        try {
            if (ThemeUtils.getActivityIsAlive(getActivity()) && isAdded()) {
                adapter.setVideoList(sortedList);
                viewModel.setVideoList(sortedList);
                AppThemePrefrences.SetIntSharedPreference(getContext(), "VIDEO_SORT_BY", 4);
                sortBy = 4;
                toast.ToastUtils.success(getContext(), "Sorted by largest file size").show();
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Gives the plain size-comparator order used for code 4.
     */
    private Object sortLargestInBackground(LinkedList sortedList, Continuation $completion) {

        try {
            sortedList.sort(new FileSizeComparator());
            UtilsKt.uiThread(() -> applySortLargest(sortedList));
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Code 5 was already saved by sortSmallestInBackground, so only sortBy is set here; sortBy 5
     * makes the sixth sort submenu item the checked one.
     */
    private Unit applySortSmallest(LinkedList sortedList) {

        try {
            if (ThemeUtils.getActivityIsAlive(getActivity()) && isAdded() && sortedList != null) {
                adapter.setVideoList(sortedList);
                viewModel.setVideoList(sortedList);
                sortBy = 5;
                toast.ToastUtils.success(getContext(), "Sorted by smallest file size").show();
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Reverses the size order for code 5. Unlike the other background steps, it writes the list to
     * the view model and saves the preference here. The apply step is queued even if that write
     * failed, and it checks for null itself.
     */
    private Object sortSmallestInBackground(LinkedList sortedList, Continuation $completion) {

        try {
            sortedList.sort(new FileSizeComparator());
            Collections.reverse(sortedList);
            viewModel.setVideoList(sortedList);
            AppThemePrefrences.SetIntSharedPreference(getContext(), "VIDEO_SORT_BY", 5);
        } catch (Exception ignored) {
        }

        UtilsKt.uiThread(() -> applySortSmallest(sortedList));
        return null;
    }

    /**
     * Loads the layout animation and sets it on the RecyclerView after clearing any running
     * animation; the controller plays when the children are next laid out. It does nothing without
     * a view or activity, and LayoutAnimationTask also calls it after each load.
     */
    public final void applyLayoutAnimation() {
        try {
            if (recyclerView == null || getActivity() == null) return;
            int resId = AnimIds.layout_animation;
            recyclerView.clearAnimation();
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), resId);
            recyclerView.setLayoutAnimation(controller);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Hands the current list to markAllSelected; a null or empty list selects nothing and leaves
     * the title unchanged.
     */
    public void selectAll() {

        if (viewModel.getVideoList() != null && viewModel.getVideoList().size() > 0) {
            LinkedList videoList = viewModel.getVideoList();
            UtilsKt.backGroundThread((continuation) -> markAllSelected(videoList, continuation));
        }
    }

    /**
     * Public entry point for a reload. It is ignored when the activity is gone and otherwise
     * behaves like a pull-to-refresh.
     */
    public void refreshVideos() {
        if (!ThemeUtils.getActivityIsAlive(getActivity())) return;
        onRefresh();
    }


    /**
     * Marks one row, updates the title and adapter, and adds that row's size to selectedSize. A
     * position outside the list still becomes selected but adds no size.
     */
    public void selectItem(int pos) {
        if(selectedPositions!=null) {
            selectedPositions.put(pos, true);
        }
        String title = getSelectedCount() + " " + getContext().getResources().getString(StringIds.selected);
        if (actionMode != null) {
            actionMode.setTitle(title);
        }

        if (adapter != null) {
            adapter.setSelectedPositions(selectedPositions);
            adapter.notifyDataSetChanged();
        }

        LinkedList<VideoFileInfo> videoFiles = viewModel.getVideoList();
        if (videoFiles != null && pos >= 0 && pos < videoFiles.size()) {
            selectedSize += videoFiles.get(pos).getFileInfo().getSize();
        }

        updateSelectedSizeText();
    }

    /**
     * Plays the whole current list, as narrowed by any search, from its first item. The list goes
     * to ExoPlayerDataHolder, and the player starts with POS and DURATION 0 under request 1234.
     * Failures are logged only.
     */
    public final void playVideos() {

        try {
            if (viewModel.getVideoList() != null && viewModel.getVideoList().size() > 0) {

                ExoPlayerDataHolder.setVideoFiles(viewModel.getVideoList());

                Intent i = new Intent(getContext(), ExoVideoPlayerActivity.class);
                i.putExtra("POS", 0);
                i.putExtra("DURATION", 0);
                startActivityForResult(i, 1234);
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

    /**
     * Zeroes selectedSize and its label at once, then clears the positions through
     * clearSelectedPositions.
     */
    public void resetSelection() {
        selectedSize = 0;
        updateSelectedSizeText();
        UtilsKt.backGroundThread((continuation) -> clearSelectedPositions(continuation));
    }




    /**
     * Open-selected action: it collects the rows for the host, or shows the empty-selection dialog
     * when nothing is selected.
     */
    public final void dispatchSelectedVideos() {

        if (selectedPositions != null && selectedPositions.size() > 0) {
            UtilsKt.backGroundThread((continuation) -> collectSelectedVideos(continuation));
        } else if (ThemeUtils.getActivityIsAlive(getActivity())){
            ThemeUtils.showEmptyDialog(getActivity(),"video");
        }
    }


    /**
     * Delete action. R new users outside the private album go straight to the batch delete in
     * deleteSelectedFiles, and everyone else confirms in showDeleteDialog. With no selection, the
     * empty-selection dialog appears.
     */
    public final void deleteSelected() {

        if (selectedPositions != null
                && selectedPositions.size() > 0) {

            if (ThemeUtils.getActivityIsAlive(getActivity())) {
                Context ctx = rootView.getContext();
                if (AndroidRKt.isRAndNewUser(ctx) && !commingFromPrivate) {
                    ContextKt.executeOnBackGroundThread(() -> deleteSelectedFiles());
                } else {
                    showDeleteDialog(getActivity());
                }
            }

        } else if (ThemeUtils.getActivityIsAlive(getActivity())) {
            ThemeUtils.showEmptyDialog(getActivity(), "video");
        }
    }


    /**
     * Reverse of selectItem: it removes the key if set, subtracts that row's size, updates the
     * title and redraws.
     */
    public void deselectItem(int pos) {

        if (selectedPositions.get(pos, false)) {
            selectedPositions.delete(pos);
        }

        String title = getSelectedCount() + " " +
                getContext().getResources().getString(StringIds.selected);
        if (actionMode != null) {
            actionMode.setTitle(title);
        }

        LinkedList<VideoFileInfo> videoFiles = viewModel.getVideoList();
        if (videoFiles != null && pos >= 0 && pos < videoFiles.size()) {
            selectedSize -= videoFiles.get(pos).getFileInfo().getSize();
        }

        updateSelectedSizeText();

        adapter.setSelectedPositions(selectedPositions);
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves selection mode. It drops the action mode reference, turns off the adapter's pick and
     * selection modes, clears the selection, discards pooled view holders so rows are bound
     * afresh, and shows the play button again where allowed. onDestroyActionMode calls it, so
     * finishing the mode anywhere ends here.
     */
    public final void resetActionMode() {
        actionMode = null;
        adapter.setPickMode(false);
        adapter.setSelectionMode(false);
        resetSelection();
        recyclerView.getRecycledViewPool().clear();
        setupFab();
    }

    /**
     * Save-status action; the dialog appears only while the activity is alive.
     */
    public final void saveSelectedToStatuses() {

        if (ThemeUtils.getActivityIsAlive(getActivity())) {
            showSaveToStatusesDialog(getActivity());
        }
    }


    /**
     * To hide progressbar
     */
    public final void hideProgressBar() {
        try {
            if (ThemeUtils.getActivityIsAlive(getActivity())) {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Select-all menu path: it opens the action mode, switches the adapter into pick and selection
     * modes, and then selects every row.
     */
    public final void startSelectionMode() {
        actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
        adapter.setPickMode(true);
        adapter.setSelectionMode(true);
        selectAll();
    }

    /**
     * Shows the play button and wires it to playVideos, except in clean mode and inside the
     * private screen; requireActivity throws if the fragment is detached.
     */
    public final void setupFab() {
        if (!cleanMode && !(requireActivity() instanceof PrivateVideoActivity)) {
            fabButton.setVisibility(View.VISIBLE);
            fabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsLogger.logEvent(getContext(), "FAB_BUTTON", "FAB_BUTTON_EVENT");
                    playVideos();
                }
            });
        }
    }

    /**
     * Maps sort-sheet codes to background sorts on a copy of the list: 1 stores code 0, 2 stores
     * 1, 4 stores 2, 3 stores 3, 5 stores 4 and 6 stores 5. Any other code does nothing, and so
     * does a missing context.
     */
    public void sortVideos(int sortType) {

        if (getContext() == null) return;

        // Works on a copy, so the background sort never reorders the list the adapter is showing;
        // the apply step swaps the copy in.
        LinkedList<VideoFileInfo> currentVideos = copyCurrentVideos();

        if (sortType == 1) {

            if (currentVideos != null) {
                UtilsKt.backGroundThread((continuation) -> sortNewestInBackground(currentVideos, continuation));
            }

        } else if (sortType == 2) {

            if (currentVideos != null) {
                UtilsKt.backGroundThread((continuation) -> sortOldestInBackground(currentVideos, continuation));
            }

        } else if (sortType == 4) {

            if (currentVideos != null) {
                UtilsKt.backGroundThread((continuation) -> sortNameAscInBackground(currentVideos, continuation));
            }

        } else if (sortType == 3) {

            if (currentVideos != null) {
                UtilsKt.backGroundThread((continuation) -> sortNameDescInBackground(currentVideos, continuation));
            }

        } else if (sortType == 5) {

            UtilsKt.backGroundThread((continuation) -> sortLargestInBackground(currentVideos, continuation));

        } else if (sortType == 6) {

            UtilsKt.backGroundThread((continuation) -> sortSmallestInBackground(currentVideos, continuation));

        }
    }


    /**
     * Starts a load and observes it with the view's lifecycle, so updateVideoList stops getting
     * results once the view is destroyed. It runs at start, on return from the settings launcher
     * and after permission results.
     */
    public final void observeVideoList() {
        viewModel.loadVideos(bucketId, path, allVideos, comingFrom).observe(getViewLifecycleOwner(), this::updateVideoList);
    }

    /**
     * In the private album, replaces the lock title and warning with the unlock strings; the
     * status text is left unchanged.
     */
    public final void updateLabels() {

        if (commingFromPrivate) {
            lockLabel = getContext().getResources().getString(StringIds.unlock);
            privateWarningText = getContext().getResources().getString(StringIds.unlock_message);
        }
    }

    /**
     * Keeps the files strictly larger than sizeFilter in a new list and leaves the input
     * untouched; with the default threshold, a 30 MB file passes and a 20 MB file does not.
     */
    public final LinkedList<VideoFileInfo> filterBySizeThreshold(List<VideoFileInfo> list) {
        LinkedList<VideoFileInfo> baseFileList = new LinkedList<>();
        for (BaseFile file : list) {
            if (file.getFileInfo().getSize() > sizeFilter) {
                baseFileList.add((VideoFileInfo) file);
            }
        }
        return baseFileList;
    }


    /**
     * Clean mode only. It shows the label with "0B" when nothing is selected and the formatted
     * total otherwise, and switches the selection bar between its enabled and disabled
     * backgrounds. Before the views exist, the catch takes the call made from onCreate.
     */
    public final void updateSelectedSizeText() {
        try {
            if (cleanMode) {
                String sizeLabel = selectedSize == 0
                        ? getResources().getString(StringIds.clean_size_label) + " 0B"
                        : getResources().getString(StringIds.clean_size_label) + " " + MemorySizeUtils.formatSize(selectedSize);

                sizeText.setText(sizeLabel);

                if (selectedSize > 0) {
                    selectionBar.setBackgroundResource(DrawableRes2.delete_button_enabled);
                } else {
                    selectionBar.setBackgroundResource(DrawableRes2.delete_button_disabled);
                }

            }
        } catch (Throwable ignored) {
        }
    }


    /**
     * Case-insensitive substring match on the file name that keeps the source order; "eac" matches
     * "Beach.mp4". It returns a new list, so the source stays whole for the next query.
     */
    public final LinkedList<VideoFileInfo> searchVideos(LinkedList<VideoFileInfo> sourceList, String query) {
        LinkedList<VideoFileInfo> result = new LinkedList<>();
        for (VideoFileInfo file : sourceList) {
            if (file.file_name.toLowerCase().contains(query.toLowerCase())) {
                result.add(file);
            }
        }
        return result;
    }


    /**
     * On a user tap, cycles the stored column count 1 to 2, 2 to 3 and 3 to 1, saving the new
     * count and rebuilding the grid. With isUserAction false, as at start, it only sets the icon
     * for the current count. The preference falls back to columnCount when unset, and any other
     * count does nothing.
     */
    public void toggleColumnLayout(boolean isUserAction) {
        if (getContext() == null) return;

        int currentColumns = AppThemePrefrences.GetIntSharedPreference(
                getContext(), "LIST_COLUMN_COUNT", columnCount);

        if (currentColumns == 3) {
            if (adapter == null) return;
            if (isUserAction) {
                columnCount = 1;
                AppThemePrefrences.SetIntSharedPreference(getContext(),
                        "LIST_COLUMN_COUNT", columnCount);
                adapter.setDisplayMode(columnCount);
                // The one-column step uses a grid manager with a span of one, while
                // applyLayoutManager uses a linear manager for one column.
                recyclerView.setLayoutManager(new WrappableGridLayoutManager(getActivity(), columnCount));
                recyclerView.setAdapter(adapter);
                applyLayoutAnimation();
                showSnackbar(getContext().getResources().getString(StringIds.list_view));
                columnToggleButton.setImageResource(DrawableRes2.ic_one_column);
            } else {
                columnToggleButton.setImageResource(DrawableRes2.ic_three_columns);
            }
        } else if (currentColumns == 2) {
            if (adapter == null) return;
            if (isUserAction) {
                columnCount = 3;
                AppThemePrefrences.SetIntSharedPreference(getContext(),
                        "LIST_COLUMN_COUNT", columnCount);
                adapter.setDisplayMode(columnCount);
                recyclerView.setLayoutManager(new WrappableGridLayoutManager(getActivity(), columnCount));
                recyclerView.setAdapter(adapter);
                applyLayoutAnimation();
                showSnackbar(getContext().getResources().getString(StringIds.grid_view));
                columnToggleButton.setImageResource(DrawableRes2.ic_three_columns);
            } else {
                columnToggleButton.setImageResource(DrawableRes2.ic_two_columns);
            }
        } else if (currentColumns == 1) {
            if (adapter == null) return;
            if (isUserAction) {
                columnCount = 2;
                adapter.setDisplayMode(columnCount);
                recyclerView.setLayoutManager(new WrappableGridLayoutManager(getActivity(), columnCount));
                recyclerView.setAdapter(adapter);
                applyLayoutAnimation();
                AppThemePrefrences.SetIntSharedPreference(getContext(),
                        "LIST_COLUMN_COUNT", columnCount);
                showSnackbar(getContext().getResources().getString(StringIds.grid_view));
                columnToggleButton.setImageResource(DrawableRes2.ic_two_columns);
            } else {
                columnToggleButton.setImageResource(DrawableRes2.ic_one_column);
            }
        }
    }


    /**
     * Returns 0 until onActivityCreated creates the selection set.
     */
    public int getSelectedCount() {
        return selectedPositions != null ? selectedPositions.size() : 0;
    }

    /**
     * Fills the empty view with the private-album or general no-videos text and the empty-videos
     * image; failures go to logException instead of being thrown.
     */
    public final void setupPlaceholderText() {
        try {
            if (rootView == null) return;

            TextView placeholder = rootView.findViewById(ViewIds.empty_text);
            if (commingFromPrivate) {
                if (placeholder != null) {
                    placeholder.setText(getResources().getString(StringIds.no_private_videos));
                }
            } else {
                if (placeholder != null) {
                    placeholder.setText(getResources().getString(StringIds.no_videos));
                }
            }

            ImageView icon = rootView.findViewById(ViewIds.empty_image);
            if (icon != null) {
                icon.setImageResource(DrawableRes2.empty_videos);
            }
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Issue in set ZRP Video", e));
        }
    }

    /**
     * Shallow copy: a new list holding the same VideoFileInfo objects, or null when the view model
     * has no list.
     */
    public LinkedList<VideoFileInfo> copyCurrentVideos() {
        if (viewModel.getVideoList() != null) return new LinkedList<>(viewModel.getVideoList());
        return null;
    }


    /**
     * Confirmation path for delete. On confirm, the selected positions are read in descending
     * order. Each row still within the size read at the start is removed from the adapter, its
     * path is scanned and its index recorded. Those indices are then removed from the view model
     * list on the UI side, in the same descending order, before the list, empty view, host and
     * toast are updated.
     */
    public final void showDeleteDialog(Activity activity) {
        new MaterialDialog.Builder(activity)
                .title(getContext().getResources().getString(StringIds.delete)
                        + " " + selectedPositions.size() +
                        " " + getContext().getResources().getString(StringIds.delete_title_suffix))
                .theme(Theme.LIGHT)
                .content(StringIds.delete_message)
                .positiveText(StringIds.delete)
                .negativeText(StringIds.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (selectedPositions != null && selectedPositions.size() > 0) {
                            UtilsKt.backGroundThread((continuation) -> {
                                try {
                                    ArrayList<Integer> positionList = new ArrayList<>();
                                    int baseFileListSize = 0;

                                    //Collecting all video positions for removed
                                    for (int i = 0; i < selectedPositions.size(); i++) {
                                        positionList.add(selectedPositions.keyAt(i));
                                    }

                                    // The toast count is taken before any row can be skipped, so
                                    // it equals the number selected.
                                    final int deletedListSize = positionList.size();
                                    Collections.sort(positionList);
                                    Collections.reverse(positionList);
                                    baseFileListSize = viewModel.getVideoList().size();

                                    MediaScanner mediaScanner = new MediaScanner(getContext());
                                    ArrayList<Integer> removedPositions = new ArrayList<>();

                                    for (int i = 0; i < deletedListSize; i++) {
                                        try {
                                            int pos = positionList.get(i);
                                            // baseFileListSize is read once before the loop; rows
                                            // are removed later on the UI thread, and the catch
                                            // covers a list changed at the same time.
                                            if (pos < baseFileListSize) {
                                                VideoFileInfo currentVideo = viewModel.getVideoList().get(pos);
                                                if (currentVideo != null) {
                                                    String path = currentVideo.file_path;
                                                    adapter.deleteVideoItem(currentVideo);

                                                    removedPositions.add(pos);

                                                    if (!TextUtils.isEmpty(path)) {
                                                        mediaScanner.scan(path);
                                                    }
                                                }

                                            }
                                        } catch (IndexOutOfBoundsException ignored) {
                                        }
                                    }

                                    final int finalSize = deletedListSize;
                                    UtilsKt.uiThread(() -> {
                                        try {
                                            // removedPositions is descending, so each removal
                                            // leaves the smaller indices still to come valid.
                                            for (int j = 0; j < removedPositions.size(); j++) {
                                                viewModel.getVideoList().remove(removedPositions.get(j).intValue());
                                            }
                                            if (isAdded() && ThemeUtils.getActivityIsAlive(getActivity())) {

                                                if (actionMode != null) {
                                                    actionMode.finish();
                                                }

                                                adapter.setVideoList(viewModel.getVideoList());
                                                updateEmptyVisibility(viewModel.getVideoList());

                                                if (listener != null) {
                                                    listener.onRemoveItemFromVideoList();
                                                }

                                                if (getContext() != null) {
                                                    toast.ToastUtils.success(getContext(), finalSize
                                                            + " " + getContext().getResources().getString(StringIds.videos_deleted), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        } catch (Exception ignored) {
                                        }
                                        return null;
                                    });

                                } catch (Exception ignored) {
                                }
                                return null;
                            });

                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }

    public final void showProgressBar() {
        try {
            hideProgressBar();
            progressBar.setVisibility(View.VISIBLE);
        } catch (Throwable ignored) {
        }
    }


    /**
     * Lock or unlock confirmation, titled with lockLabel and the count. For R new users, unlocking
     * from the private album goes through startLockTask, while locking collects the selected paths
     * in descending order for renameMultipleVideoFromUriR. On other devices both go through
     * startLockTask.
     */
    public final void showRenameDialog(Activity activity) {

        new MaterialDialog.Builder(activity)
                .title(lockLabel + " " + selectedPositions.size() +
                        " " + getContext().getResources().getString(StringIds.dialog_videos_suffix))
                .theme(Theme.LIGHT)
                .content(privateWarningText)
                .positiveText(lockLabel)
                .negativeText(StringIds.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (AndroidRKt.isRAndNewUser(getContext())) {

                            if (commingFromPrivate) {
                                startLockTask();
                            } else if (selectedPositions != null && selectedPositions.size() > 0) {
                                UtilsKt.backGroundThread((continuation) -> {
                                    try {
                                        ArrayList<Integer> positionList = new ArrayList<>();

                                        //Collecting all video positions for removed
                                        for (int i = 0; i < selectedPositions.size(); i++) {
                                            positionList.add(selectedPositions.keyAt(i));
                                        }

                                        final int deletedListSize = positionList.size();
                                        Collections.sort(positionList);
                                        Collections.reverse(positionList);
                                        int baseFileListSize = viewModel.getVideoList().size();

                                        ArrayList<String> fileList = new ArrayList<>(deletedListSize);

                                        for (int i = 0; i < deletedListSize; i++) {
                                            try {
                                                int pos = positionList.get(i);
                                                // Rows past the size read at the start are skipped,
                                                // and a list that shrank meanwhile lands in the
                                                // catch.
                                                if (pos < baseFileListSize) {
                                                    VideoFileInfo currentVideo = viewModel.getVideoList().get(pos);
                                                    if (currentVideo != null) {
                                                        fileList.add(currentVideo.file_path);
                                                    }

                                                }
                                            } catch (IndexOutOfBoundsException ignored) {
                                            }
                                        }

                                        UtilsKt.uiThread(() -> {

                                            if (isAdded() && ThemeUtils.getActivityIsAlive(getActivity())) {
                                                AndroidRKt.renameMultipleVideoFromUriR(getActivity(), fileList);
                                            }

                                            return null;
                                        });

                                    } catch (Exception ignored) {
                                    }
                                    return null;
                                });

                            }
                        } else {
                            startLockTask();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();

    }


    /**
     * Saves the selected videos to the statuses folder; the task calls onSavedInLocalStorage when
     * it finishes.
     */
    public final void showSaveToStatusesDialog(Activity activity) {
        new MaterialDialog.Builder(activity)
                .title(getContext().getResources().getString(StringIds.save_status)
                        + " " + selectedPositions.size() + " "
                        + getContext().getResources().getString(StringIds.dialog_videos_suffix))
                .theme(Theme.LIGHT)
                .content(statusWarningText)
                .positiveText(StringIds.save_status)
                .negativeText(StringIds.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (selectedPositions != null && selectedPositions.size() > 0) {
                            UtilsKt.backGroundThread((continuation) -> {

                                ArrayList<VideoFileInfo> videoInfoList = new ArrayList<>();

                                for (int i = 0; i < selectedPositions.size(); i++) {

                                    // Keys come in ascending order, so the task receives the rows
                                    // in list order.
                                    int key = selectedPositions.keyAt(i);
                                    videoInfoList.add(viewModel.getVideoList().get(key));
                                }

                                // The destination folder is resolved in the background, and the
                                // task is then started from the uiThread callback.
                                String destinationPath = StorageUtils.getStatusesStorageDirNew(getContext()).getPath();

                                UtilsKt.uiThread(() -> {

                                    new SaveStatusTask(getActivity(), destinationPath,
                                            videoInfoList, VideoListFragment.this)
                                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                    return null;
                                });

                                return null;
                            });
                        }

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }


    /**
     * Shows a short message anchored on the snackbar_anchor view, using the theme's snackbar
     * background, text and action colours; a missing anchor or any other failure skips the
     * message.
     */
    public final void showSnackbar(String message) {

        try {

            Snackbar snackbar = Snackbar.make(
                    rootView.findViewById(ViewIds.snackbar_anchor)
                            .findViewById(ViewIds.snackbar_anchor), message, Snackbar.LENGTH_SHORT);

            View view = snackbar.getView();

            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);

            textView.setTextColor(getResources().getColor(ColorRes.snackbar_text_initial));

            if (getActivity() != null && !getActivity().isDestroyed() && ThemeUtils.checkNightMode(getActivity())) {

                view.setBackgroundColor(ContextCompat.getColor(getActivity(), ColorRes.snackbar_background));

                textView.setTextColor(getResources().getColor(ColorRes.snackbar_text));

            } else {

                view.setBackgroundColor(ContextCompat.getColor(getActivity(), ColorRes.snackbar_background));

                textView.setTextColor(getResources().getColor(ColorRes.snackbar_text));
            }

            snackbar.setActionTextColor(getResources().getColor(ColorRes.snackbar_action));
            snackbar.show();

        } catch (Exception ignored) {
        }
    }

    /**
     * Sorts in place by the stored code, reproducing what each applySort step produces: 0 file
     * order, 1 reversed, 2 name reversed, 3 name, 4 size and 5 size reversed. Codes above 5 and
     * the recently-added screen fall back to 0, and a failing name sort is logged instead of
     * thrown.
     */
    public final void sortVideosBySetting(List<VideoFileInfo> baseFiles) {
        try {

            int sort_by = AppThemePrefrences.GetIntSharedPreference(
                    getActivity().getApplicationContext(), "VIDEO_SORT_BY"
            );

            if (sort_by > 5) sort_by = 0;
            if (getActivity() instanceof RecentAddActivity) sort_by = 0;

            if (sort_by == 0) {
                Collections.sort(baseFiles, new FileSortComparator());
            } else if (sort_by == 1) {
                Collections.sort(baseFiles, new FileSortComparator());
                Collections.reverse(baseFiles);
            } else if (sort_by == 2) {
                try {
                    Collections.sort(baseFiles, new FileNameComparator());
                    Collections.reverse(baseFiles);
                } catch (Exception e) {
                    ExtensionKt.logException(new Throwable("Illegal in file name sort filter", e));
                }
            }
            else if (sort_by == 3) {
                Collections.sort(baseFiles, new FileNameComparator());
            } else if (sort_by == 4) {
                Collections.sort(baseFiles, new FileSizeComparator());
            } else if (sort_by == 5) {
                Collections.sort(baseFiles, new FileSizeComparator());
                Collections.reverse(baseFiles);
            } else {
                Collections.sort(baseFiles, new FileSortComparator());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Setup menu item: it asks the private screen to show its setup fragment, and it is ignored in
     * other hosts.
     */
    public final void handlePrivateAction() {
        if (listener instanceof PrivateVideoActivity) {
            ((PrivateVideoActivity) listener).showSetupFragment();
        }
    }

    /**
     * Contract the host activity must meet, checked in onAttach: it receives the chosen rows,
     * hears that rows were deleted or saved, and hears that rows were locked.
     */
    public interface ListFragmentListener {
        void onListFragmentInteraction(List<VideoFileInfo> item, int position);
        void onRemoveItemFromVideoList();
        void onLockVideos();
    }

    /**
     * Swaps the empty view and the list depending on whether any rows remain; the list must not be
     * null.
     */
    public final void updateEmptyVisibility(LinkedList<VideoFileInfo> list) {
        if (list.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Shows the spinner and reloads with the current query arguments.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        showProgressBar();
        viewModel.loadVideos(bucketId, path, allVideos, comingFrom);
    }

    /**
     * Callback from the move and rename tasks with the moved positions; the rows are removed
     * through removeSelectedItems.
     */
    @Override
    public void onFilesMoved(ArrayList<Integer> positionList) {

        UtilsKt.backGroundThread((continuation) -> removeSelectedItems(positionList, continuation));

    }

    /**
     * Lock menu item outside selection. For R new users with no stored HIDER_URI, it first asks
     * for a persistable folder permission. Otherwise it opens the private album under request
     * 2001, using the R path when isRAndNewUser holds.
     */
    public final void callPrivateVideoScreen() {

        String dr = AppThemePrefrences.GetSharedPreference(getActivity(), "HIDER_URI");

        if (AndroidRKt.isRAndNewUser(getContext()) && TextUtils.isEmpty(dr)) {
            ThemeUtils.takePersistablePermission(getActivity(), ThemeUtils.FOR_PRIVATE);
        } else {
            Intent intent = new Intent(getActivity(), PrivateVideoActivity.class);

            if (AndroidRKt.isRAndNewUser(getContext())) {
                intent.putExtra("Path", StorageUtils.getPrivateAlbumStorageDirR().getPath());
            } else {
                intent.putExtra("Path", StorageUtils.getPrivateAlbumStorageDir(getContext()).getPath());
            }

            intent.putExtra("Title", getContext().getResources().getString(StringIds.private_videos));
            startActivityForResult(intent, 2001);
            AnalyticsLogger.logEvent(getContext(), "PRIVATE_VIDEO_LOCK", "PRIVATE_VIDEO_LOCK_TAP");
        }
    }

    /**
     * listener and context are null-checked here, since this callback may arrive after the
     * fragment has detached.
     */
    @Override
    public void onSavedInLocalStorage() {
        if (actionMode != null) {
            actionMode.finish();
        }
        if (listener != null) {
            listener.onRemoveItemFromVideoList();
        }
        if (getContext() != null) {
            toast.ToastUtils.success(getContext(), "Selected video(s) saved for watching later").show();
        }
    }


    /**
     * Dispatches the action mode buttons. The lock button needs the HIDER_URI permission for R new
     * users before the lock dialog can appear. Returning false reports the click as unhandled, and
     * the mode stays open until an action finishes it.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int id = item.getItemId();

        if (id == ViewIds.action_delete) {
            deleteSelected();
        }
        if (id == ViewIds.action_open_selected) {
            dispatchSelectedVideos();
        }
        if (id == ViewIds.action_lock) {
            String dr = AppThemePrefrences.GetSharedPreference(getActivity(), "HIDER_URI");
            if (AndroidRKt.isRAndNewUser(getContext()) && TextUtils.isEmpty(dr)) {
                ThemeUtils.takePersistablePermissionFromLock(getActivity(), ThemeUtils.FOR_PRIVATE);
            } else if (selectedPositions != null && selectedPositions.size() > 0) {
                showRenameDialogIfActive();
            } else if (ThemeUtils.getActivityIsAlive(getActivity())) {
                ThemeUtils.showEmptyDialog(getActivity(), "video");
            }
        }
        if (id == ViewIds.action_save_status) {
            saveSelectedToStatuses();
        }

        return false;
    }

    /**
     * Shows the lock dialog only while the activity is alive.
     */
    public final void showRenameDialogIfActive() {
        if (ThemeUtils.getActivityIsAlive(getActivity())) {
            showRenameDialog(getActivity());
        }
    }


    /**
     * Resolves the private album title here and then runs lockSelectedVideos through the
     * background helper. A detached fragment makes requireContext throw, and the catch drops the
     * request. It is also used after request 1882 returns.
     */
    public final void startLockTask() {

        try {

            String label = requireContext().getResources().getString(StringIds.private_videos);

            UtilsKt.backGroundThread((continuation) -> lockSelectedVideos(label, continuation));

        } catch (Throwable ignored) {
        }
    }


    /**
     * Creates the selection set, so selection calls before this point see null. It then starts the
     * first load if storage permission is held, or opens the permission screen. It also sets the
     * column icon without changing the layout, enables the options menu and loads the sort
     * preference.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        selectedPositions = new SparseBooleanArray();
        AnalyticsLogger.logScreen(getActivity(), "VIDEO_LIST_SCREEN");
        if (ThemeKt.hasStoragePermissions(requireActivity())) {
            showProgressBar();
            observeVideoList();
        } else {
            ThemeKt.openAllowedPermissionScreen(requireActivity());
        }
        toggleColumnLayout(false);
        setHasOptionsMenu(true);
        UtilsKt.backGroundThread((continuation) -> loadSortPreference(continuation));
    }

    /**
     * Handles returns from other screens. 2001 from the private album reloads, or asks for
     * permission again. 1875 and 1876 with RESULT_OK refresh. 1878 resets the adapter cache and
     * refreshes its list. 1882 starts the lock task. 1293 shows the rate-us layer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001) {
            if (ThemeKt.hasStoragePermissions(getActivity())) {
                showProgressBar();
                viewModel.loadVideos(bucketId, path, allVideos, comingFrom);
            } else {
                ThemeKt.openAllowedPermissionScreen(getActivity());
            }
        }

        if ((requestCode == 1876 || requestCode == 1875) && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }


        if (requestCode == 1878) {
            if (adapter != null)
                adapter.resetCache();
            if (adapter != null)
                adapter.refreshList();
        }

        if (requestCode == 1878) {
            if (adapter != null)
                adapter.refreshList();
        }

        if (requestCode == 1882) {
            startLockTask();
        }

        if (requestCode == 1293) {
            RateUs.User_IS_HAPPY_FLAG = true;
            RateUs.showRateUsLayer(getActivity());
        }
    }

    /**
     * The host must implement ListFragmentListener, or attaching throws; onDetach clears the
     * reference, which is why later callbacks check it for null.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ListFragmentListener) {
            listener = (ListFragmentListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnListFragmentInteractionListener");
        }
    }



    /**
     * A checkbox tap toggles the row's selection whether or not the action mode is open.
     */
    @Override
    public void onCheckViewClicked(boolean checked, int pos) {

        if (selectedPositions.get(pos)) {
            deselectItem(pos);
        } else {
            selectItem(pos);
        }
    }


    /**
     * A row tap toggles selection only while an action mode is open; otherwise it does nothing
     * here.
     */
    @Override
    public void onClickListener(int pos) {
        if (actionMode != null && selectedPositions != null) {
            if (selectedPositions.get(pos)) {
                deselectItem(pos);
            } else {
                selectItem(pos);
            }
        }
    }


    /**
     * Reads the arguments: mode flags, column count, path, bucket and the all-videos flag, with
     * cleanMode set from comingFrom. The lock, warning and status texts are loaded from resources
     * before updateLabels, which must run after them so its unlock wording is not overwritten.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(VideolistViewModel.class);
        if (getArguments() != null) {
            commingFromPrivate = getArguments().getBoolean(ARG_COMMING_FROM_PRIVATE);
            comingFrom = getArguments().getString(ARG_COMING_FROM);
            columnCount = getArguments().getInt("column-count");
            if (!TextUtils.isEmpty(comingFrom)) {
                cleanMode = comingFrom.equalsIgnoreCase("FROM_CLEAN");
            }
            path = getArguments().getString(ARG_PATH);
            bucketId = getArguments().getString(ARG_BUCKET_ID);
            allVideos = getArguments().getBoolean(ARG_ALL_VIDEOS);
        }
        lockLabel = getContext().getResources().getString(StringIds.lock);
        privateWarningText =  getContext().getResources().getString(StringIds.lock_message);
        statusWarningText = getContext().getResources().getString(StringIds.status_save_message);
        updateLabels();
        updateSelectedSizeText();
    }

    /**
     * Picks the action menu for statuses, the private album or normal lists; clean mode inflates
     * none and uses the selection bar instead. Returning true lets the mode start.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        if (cleanMode) return true;
        MenuInflater menuInflater = mode.getMenuInflater();
        if (!TextUtils.isEmpty(comingFrom) && comingFrom.equalsIgnoreCase(COMING_FROM_STATUSES)) {
            menuInflater.inflate(MenuIds.status_action_mode_menu, menu);
        } else if (commingFromPrivate) {
            menuInflater.inflate(MenuIds.private_action_mode_menu, menu);
        } else {
            menuInflater.inflate(MenuIds.action_mode_menu, menu);
        }
        return true;
    }

    /**
     * Inflates the clean, private or normal menu and connects the search view, expanded by
     * default, to this fragment's query callbacks.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        if (cleanMode) {
            inflater.inflate(MenuIds.clean_menu, menu);
        } else if (commingFromPrivate) {
            inflater.inflate(MenuIds.private_video_list_menu, menu);
        } else {
            inflater.inflate(MenuIds.video_list_menu, menu);
        }

        MenuItem search = menu.findItem(ViewIds.action_search);
        if (search != null) {
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(search);
            if (searchView != null) {
                searchView.setIconifiedByDefault(false);
                searchView.setOnQueryTextListener(this);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Inflates the layout, looks up the views, wires the listeners and builds the adapter. In
     * clean mode it also shows the selection bar and size filter and opens the action mode at
     * once. The RecyclerView gets its layout manager and adapter later, from loadColumnCount.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutRes.fragment_video_list, container, false);

        View mView = rootView.findViewById(ViewIds.video_list);

        swipeRefreshLayout = rootView.findViewById(ViewIds.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        emptyView = rootView.findViewById(ViewIds.empty_view);
        scrollToTopView = rootView.findViewById(ViewIds.scroll_to_top);
        View topDivider = rootView.findViewById(ViewIds.top_layout);
        fabButton = rootView.findViewById(ViewIds.fab_play);
        selectionBar = rootView.findViewById(ViewIds.delete_layout);
        sizeText = rootView.findViewById(ViewIds.delete_size_text);
        sizeContainer = rootView.findViewById(ViewIds.size_filter_layout);
        sizeFilterText = rootView.findViewById(ViewIds.size_filter_text);
        sizeFilterText.setText(MemorySizeUtils.formatSize(sizeFilter));

        progressBar = rootView.findViewById(ViewIds.progress_bar);
        countText = rootView.findViewById(ViewIds.video_count);
        columnToggleButton = rootView.findViewById(ViewIds.column_toggle);

        //Permission handler stuff
        permissionHandler = new LimitedPermissionHandler(rootView);
        permissionHandler.setSettingsLauncher(activityLauncher);
        columnToggleButton.setOnClickListener(view -> toggleColumnLayout(true));
        setupPlaceholderText();

        adapter = new VideoListAdapter(VideoListFragment.this, listener,
                columnCount, commingFromPrivate);

        if (cleanMode) {
            topDivider.setVisibility(View.GONE);
            selectionBar.setVisibility(View.VISIBLE);
            selectionBar.setOnClickListener(view -> deleteSelected());
            sizeContainer.setVisibility(View.VISIBLE);
            // The sheet gets the choices 100, 50 and 25 plus the current threshold, and calls
            // setFileSizeFilter with the pick.
            sizeContainer.setOnClickListener(view -> {
                ThemeUtils.showFileSizeSelectorBottomSheet(
                        getActivity(),
                        this::setFileSizeFilter,
                        new int[]{100, 50, 25},
                        sizeFilter
                );
            });
            // Clean mode keeps an action mode open for the whole screen; if one already exists,
            // its selection is cleared instead of a second mode being started.
            if (actionMode == null) {
                if (getActivity() != null) {
                    actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
                }
            } else {
                if (adapter != null) {
                    adapter.setPickMode(false);
                    adapter.setSelectionMode(false);
                    resetSelection();
                }
            }
            String title = getSelectedCount() + " " + getContext().getResources().getString(StringIds.selected);
            if (actionMode != null) {
                actionMode.setTitle(title);
            }
            if (adapter != null) {
                updateSelectedSizeText();
                adapter.setPickMode(true);
                adapter.selectionMode = true;
            }
        }

        // The sort sheet starts on sortBy and reports the chosen code to onSortSelected, which
        // sortVideos then maps.
        rootView.findViewById(ViewIds.sort_button).setOnClickListener((view) -> ThemeKt.showSortingSheet(requireActivity(),sortBy,
                (integer) -> {onSortSelected(integer);
                    return null;
                }));

        Context context = rootView.getContext();

        recyclerView = (RecyclerView) mView;

        scrollToTopView.setOnClickListener(v -> recyclerView.scrollToPosition(0));

        RecyclerView.OnScrollListener scrollToTop = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (cleanMode) return;
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = 0;
                    if (layoutManager != null) {
                        firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    }

                    // The scroll-to-top button shows once the first fully visible row is past
                    // index 5; the -1 returned when no row is fully visible counts as near the
                    // top.
                    boolean topReached = firstVisibleItemPosition <= 5;

                    if (scrollToTopView != null && layoutManager != null) {
                        if (topReached) {
                            scrollToTopView.setVisibility(View.GONE);
                        } else {
                            scrollToTopView.setVisibility(View.VISIBLE);

                        }
                    }

                } catch (Throwable ignored) {
                }
            }
        };

        recyclerView.addOnScrollListener(scrollToTop);

        setupFab();

        // The column count is read in the background and the layout manager applied afterwards, so
        // the list has no adapter until then.
        UtilsKt.backGroundThread((continuation) -> loadColumnCount(context,continuation));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs when the mode closes for any reason: it resets the selection state and restores the
     * play button when rows exist.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        resetActionMode();
        if (viewModel.getVideoList() != null && viewModel.getVideoList().size() > 0) {
            setupFab();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Clears the host reference so that callbacks arriving after detachment skip the host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * A long press starts selection mode with that row selected and hides the play button; while a
     * mode is open the long press is ignored and taps handle selection.
     */
    @Override
    public void onLongPressListener(View view, int position) {
        if (actionMode != null) return;
        actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
        if (adapter != null) {
            adapter.setPickMode(true);
            adapter.setSelectionMode(true);
        }
        selectItem(position);

        if (fabButton != null) {
            fabButton.setVisibility(View.GONE);
        }
    }

    /**
     * A search tap snapshots the current list as allVideos, the base that queries filter. Select
     * all needs a list and starts selection with every row.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LinkedList<VideoFileInfo> currentList = copyCurrentVideos();
        int itemId = item.getItemId();

        if (itemId == ViewIds.action_setup) {
            handlePrivateAction();
            return true;
        } else if (itemId == ViewIds.action_lock) {
            callPrivateVideoScreen();
            return true;
        } else if (itemId == ViewIds.action_search) {
            viewModel.setAllVideos(copyCurrentVideos());
            if (fabButton != null) {
                fabButton.setVisibility(View.GONE);
            }
            return true;
        } else if (itemId == ViewIds.action_select_all) {
            if (currentList != null) {
                startSelectionMode();
                if (fabButton != null) {
                    fabButton.setVisibility(View.GONE);
                }
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Returning false reports that the menu did not change.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    /**
     * Checks the sort submenu item at index sortBy, which loadSortPreference keeps between 0 and
     * 5.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        MenuItem item = menu.findItem(ViewIds.action_sort);

        if (item != null && item.getSubMenu() != null) {
            item.getSubMenu().getItem(sortBy).setChecked(true);
        }

        super.onPrepareOptionsMenu(menu);
    }


    /**
     * Filters allVideos by the query once it has two or more characters; shorter or cleared text
     * restores the full set. The view model's list becomes the filtered one, so selection indices,
     * play and sort all act on what is shown. Returns false so the search view keeps its default
     * handling.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText != null && newText.length() > 1) {
            try {
                viewModel.setVideoList(searchVideos(viewModel.getAllVideos(), newText));
            } catch (Exception ignore) {
                viewModel.setVideoList(viewModel.getAllVideos());
            }

        } else {
            viewModel.setVideoList(viewModel.getAllVideos());
        }
        LinkedList<VideoFileInfo> updatedList = copyCurrentVideos();
        adapter.setVideoList(updatedList);

        if (countText != null && updatedList != null) {
            int size = updatedList.size();
            if (size > 1) {
                countText.setText(size + " " + getString(StringIds.videos));
            } else {
                countText.setText(size + " " + getString(StringIds.video));
            }
        }

        return false;
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Pull-to-refresh and refreshVideos. Without permission it opens the permission screen.
     * Otherwise it ends a normal selection, or in clean mode keeps the mode but clears its
     * selection, and then reloads.
     */
    @Override
    public void onRefresh() {
        refreshing = true;
        if (ThemeKt.hasStoragePermissions(getActivity())) {

            if (actionMode != null && !cleanMode) {
                actionMode.finish();
            }
            if (cleanMode) {
                if (adapter != null) {
                    adapter.setPickMode(true);
                    adapter.setSelectionMode(true);
                    resetSelection();
                }
            }
            showProgressBar();
            viewModel.loadVideos(bucketId, path, allVideos, comingFrom);
        } else {
            ThemeKt.openAllowedPermissionScreen(getActivity());
        }
    }

    /**
     * Observes the load again whatever the permission result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        observeVideoList();
    }

    /**
     * Refreshes the adapter's bookmark marks each time the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && isAdded()) {
            adapter.refreshBookmarks();
        }
    }

    /**
     * Finishing the mode triggers onDestroyActionMode, so the selection is cleared whenever the
     * screen stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (actionMode != null) {
            actionMode.finish();
        }
    }
}
