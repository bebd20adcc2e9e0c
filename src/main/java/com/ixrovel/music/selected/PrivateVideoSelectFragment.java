/*
 * Lets the user pick videos from a list and move them into a private folder. After storage
 * permission is confirmed, videos are loaded from the view model, sorted and handed to the
 * adapter. Taps toggle positions in a shared SparseBooleanArray that drives the count text, the
 * select-all checkbox and the adapter's checkmarks. The footer button asks for confirmation, then
 * either starts a background move task or opens PrivateVideoActivity when no PIN exists yet. When
 * the move reports back, the moved rows are removed and the host activity is finished.
 */
package com.ixrovel.music.selected;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.music.fragments.VideolistViewModel;
import com.ixrovel.music.videoplayer.PrivateVideoActivity;
import com.ixrovel.themelibrary.AndroidRKt;
import com.ixrovel.themelibrary.BridgeBaseFragment;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.LongPressListener;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.UtilsKt;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.themelibrary.ui.AppProgressDialog;
import com.elbelix.ThemeKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.storage2.VideoMoveTask;
import app.storage2.VideoSelectionCallback;

import permissions.PermissionHelper;

import app.scroll.VideoItemClickCallback;

import analytics.AnalyticsLogger;
import utils.FileSortComparator;

import app.files.PrefsHelper;

import scopedstorage.VideoRenameTaskR;

import com.ixrovel.video.downloader.R;

import toast.ToastUtils;

/**
 * Besides being the fragment itself, it is the adapter's selection, click and long-press callback,
 * the permission callback, the search listener and the move tasks' completion callback, so most
 * state changes arrive through these overrides.
 */
public class PrivateVideoSelectFragment extends BridgeBaseFragment implements VideoSelectionCallback, LongPressListener, PermissionHelper.PermissionCallback, SearchView.OnQueryTextListener, VideoItemClickCallback {

    public ListFragmentInteractionListener listener;
    public VideolistViewModel viewModel;
    public RecyclerView recyclerView;
    public VideoSelectionAdapter adapter;
    /**
     * Keys are positions in viewModel's current videoList. Only selected positions are stored,
     * because deselectItem deletes the key rather than writing false, so size() is the selection
     * count. This field is null until onActivityCreated, which is why many methods check for null.
     */
    public SparseBooleanArray selectedPositions;
    public View rootView;
    public ImageView backButton;
    public View footerView;
    public TextView selectedCountText;
    public CheckBox selectAllCheckBox;
    public View moveButton;
    public View emptyView;
    /**
     * Both values come from the fragment arguments in onCreate and are passed to loadVideos.
     */
    public String path = "";
    public boolean allVideos;
    public BottomSheetDialog bottomSheetDialog = null;
    /**
     * Defaults only; onCreateView replaces both with string resources before any dialog can be
     * shown.
     */
    public String dialogTitlePrefix = "Lock ";
    public String dialogMessage = "Videos will be moved in private folder. Only you can watch them.";
    public AppProgressDialog progressDialog;

    public PrivateVideoSelectFragment()
    {

    }

    /**
     * The "PATH" and "ALL_VIDEOS" keys written here must match the keys read back in onCreate.
     */
    public static PrivateVideoSelectFragment newInstance(String path, boolean allVideos) {
        PrivateVideoSelectFragment fragment = new PrivateVideoSelectFragment();
        Bundle args = new Bundle();
        args.putBoolean("ALL_VIDEOS", allVideos);
        args.putString("PATH", path);
        fragment.setArguments(args);
        return fragment;
    }

    public void selectAllAsync() {
        // Selecting every row loops over the whole list, so it runs off the main thread; the UI
        // refresh is posted back separately.
        UtilsKt.backGroundThread(new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> continuation) {
                return selectAllVideos(continuation);
            }
        });
    }

    // Marks every loaded video as selected, then updates the counter on the UI thread.
    private Object selectAllVideos(Continuation<? super Unit> continuation) {
        // Nothing happens on an empty or null list, so the checkbox can be ticked without the
        // counter changing.
        if (viewModel.getVideoList() != null && viewModel.getVideoList().size() > 0) {
            for (int i = 0; i < viewModel.getVideoList().size(); i++) {
                if (selectedPositions != null) {
                    selectedPositions.put(i, true);
                }
            }
            // With 5 loaded videos every index 0..4 is put, so the text becomes "5/5".
            String selectionText = getSelectedCount() + "/" + viewModel.getVideoList().size();
            if (adapter != null) {
                adapter.updateSelection(selectedPositions);
                // The counter is posted to the UI thread only when an adapter exists; views must
                // not be touched from the background thread.
                UtilsKt.uiThread(() -> showSelectionCount(selectionText));
            }
        }
        return null;
    }

    private Unit showSelectionCount(String selectionText) {
        // isAdded guards against the fragment being detached between the background work and this
        // posted UI call.
        if (isAdded() && adapter != null) {
            selectedCountText.setText(selectionText);
            adapter.notifyDataSetChanged();
        }
        return null;
    }

    /**
     * Called for a row that was not selected; updates the counter, the adapter and the select-all
     * checkbox together so they stay consistent.
     */
    public void selectItem(int pos) {
        if (selectedPositions != null) {
            selectedPositions.put(pos, true);
        }
        int totalSelectedItems = getSelectedCount();
        String selectionText = totalSelectedItems + "/" + viewModel.getVideoList().size();
        selectedCountText.setText(selectionText);
        if (adapter != null) {
            adapter.updateSelection(selectedPositions);
            adapter.notifyDataSetChanged();
        }
        // The checkbox is ticked only when the number of selected keys equals the list size, e.g.
        // 3 of 3; with 2 of 3 it is cleared.
        if (viewModel.getVideoList().size() == selectedPositions.size()) {
            selectAllCheckBox.setChecked(true);
        } else {
            selectAllCheckBox.setChecked(false);
        }
    }

    /*** Call to clear selection data.*/
    public void clearSelectionAsync() {
        UtilsKt.backGroundThread(new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> continuation) {
                return clearSelectionData(continuation);
            }
        });
    }

    /**
     * Runs on the background thread like selectAllVideos; the adapter receives the now-empty
     * array, and the redraw is posted to the UI thread.
     */
    private Object clearSelectionData(Continuation<? super Unit> continuation) {
        if (selectedPositions != null) {
            selectedPositions.clear();
        }
        if (adapter != null) {
            adapter.updateSelection(selectedPositions);
        }
        UtilsKt.uiThread(() -> refreshListAfterClear());
        return null;
    }

    private Unit refreshListAfterClear() {
        if (isAdded() && adapter != null) {
            adapter.notifyDataSetChanged();
            // Clearing the recycled view pool means no cached row view is reused before it is
            // bound against the cleared selection.
            recyclerView.getRecycledViewPool().clear();
        }
        return null;
    }

    public final void resetSelection() {
        clearSelectionAsync();
    }

    /**
     * Safe to call repeatedly: it only dismisses a dialog that exists, is showing and belongs to a
     * live activity.
     */
    public final void dismissProgressDialog() {
        if (ThemeUtils.getActivityIsAlive(getActivity()) && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void observeVideos() {
        Observer<List> observer = list -> onVideosLoaded(list);
        // The observer is bound to the view lifecycle, so updates stop once the view is destroyed;
        // empty strings are passed for the first and last loadVideos arguments.
        viewModel.loadVideos("", path, allVideos, "").observe(getViewLifecycleOwner(), observer);
    }

    /**
     * Handles each list emitted by loadVideos. A non-empty list shows the list, footer, counter
     * and checkbox; a null or empty list shows only the empty view. The progress dialog is
     * dismissed in both cases.
     */
    private void onVideosLoaded(List list) {
        if (list != null && list.size() > 0) {
            if (ThemeUtils.getActivityIsAlive(getActivity())) {
                // Sorting uses FileSortComparator and is skipped when the activity is no longer
                // alive.
                Collections.sort(list, new FileSortComparator());
            }
            if (adapter != null) {
                // Assumes the LiveData delivers a LinkedList; any other List type would fail on
                // this cast.
                adapter.updateList((LinkedList) list);
            }
            // The full list is also stored as allVideos. Search filters from it, while
            // videoList may later hold a filtered subset that moves look items up in.
            viewModel.setVideoList((LinkedList) list);
            viewModel.setAllVideos(viewModel.getVideoList());
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            selectedCountText.setVisibility(View.VISIBLE);
            selectAllCheckBox.setVisibility(View.VISIBLE);
        } else if (list == null || list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            selectAllCheckBox.setVisibility(View.GONE);
        }
        dismissProgressDialog();
    }

    /**
     * Case-insensitive substring match on file_name that keeps the input order and builds a new
     * list, so the source list is not changed. For example, "CAT" matches "my_cat.mp4"; an empty
     * value matches every item.
     */
    public final LinkedList<VideoFileInfo> filterVideos(LinkedList<VideoFileInfo> list, String value) {

        LinkedList<VideoFileInfo> tempList = new LinkedList<>();
        for (VideoFileInfo obj : list) {

            if (obj.file_name.toLowerCase().contains(value.toLowerCase())) {
                tempList.add(obj);
            }
        }

        return tempList;


    }

    /**
     * Equals the number of selected rows only because deselection removes keys instead of storing
     * false.
     */
    public int getSelectedCount() {
        if (selectedPositions != null) {
            return selectedPositions.size();
        }
        return 0;
    }

    /**
     * Returns a copy, so the adapter's list and the view model's list can change independently;
     * returns null when no list has been loaded.
     */
    public LinkedList<VideoFileInfo> getCurrentVideos() {
        if (viewModel.getVideoList() != null) {
            return new LinkedList<>(viewModel.getVideoList());
        }
        return null;
    }

    /**
     * Moves the selected videos, or hands them to PrivateVideoActivity when no PIN has been
     * created. The positions are sorted and then reversed into descending order before use. For
     * example, keys {1,2,4} become [4,2,1]. Removing index 4, then 2, then 1 from a five-item list
     * leaves the items that were at 0 and 3. In ascending order each removal would shift the later
     * indexes.
     */
    public final void moveSelectedVideos() {
        if (selectedPositions == null || selectedPositions.size() <= 0) {
            return;
        }
        ArrayList<Integer> sparseList = new ArrayList<>();
        for (int i = 0; i < selectedPositions.size(); i++) {
            sparseList.add(selectedPositions.keyAt(i));
        }
        Collections.sort(sparseList);
        Collections.reverse(sparseList);
        // Items are looked up in videoList, the list currently shown.
        List<VideoFileInfo> moveLIst = PrefsHelper.getItemsAtPositions(sparseList, viewModel.getVideoList());
        // With a PIN already set, the move runs on the shared AsyncTask thread pool, using the
        // R-specific task on newer platforms. The descending position list goes along with the
        // items and this fragment as callback.
        if (ThemeUtils.isPinCreated(getContext())) {
            if (AndroidRKt.isR()) {
                VideoRenameTaskR moveAsync = new VideoRenameTaskR(getActivity(), this, moveLIst, sparseList, false);
                moveAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                VideoMoveTask moveAsync = new VideoMoveTask(getActivity(), this, moveLIst, sparseList, false);
                moveAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            // Without a PIN, the positions, the items, the private album path and the title go to
            // PrivateVideoActivity, started for result with request code 2001. The analytics event
            // is logged only on this branch.
            Intent intent = new Intent(getActivity(), PrivateVideoActivity.class);
            intent.putIntegerArrayListExtra("SPARSE_POS_LIST", sparseList);
            intent.putExtra("DATA_LIST", (Serializable) moveLIst);
            if (AndroidRKt.isR()) {
                intent.putExtra("Path", StorageUtils.getPrivateAlbumStorageDirR().getPath());
            } else {
                intent.putExtra("Path", StorageUtils.getPrivateAlbumStorageDir(getContext()).getPath());
            }
            intent.putExtra("Title", getContext().getResources().getString(R.string.app_name_private));
            startActivityForResult(intent, 2001);
            AnalyticsLogger.logEvent(getContext(), "PRIVATE_VIDEO_LOCK", "PRIVATE_VIDEO_LOCK_TAP");
        }
    }

    public final void showLockConfirmIfAlive() {
        if (ThemeUtils.getActivityIsAlive(getActivity())) {
            showLockConfirmDialog(getActivity());
        }
    }

    /**
     * Attached to the footer in onCreateView. With no selection it shows a toast instead of the
     * dialog; the dialog itself checks that the activity is alive.
     */
    public View.OnClickListener moveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selectedPositions.size() > 0) {
                showLockConfirmIfAlive();
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getContext(), "No video selected from list", Toast.LENGTH_SHORT).show();
            }
        }
    };
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The activity is finished first, then the selection is cleared on the background
            // thread.
            getActivity().finish();
            resetSelection();
        }
    };

    /**
     * Once permission is granted, loading starts the same way as in onActivityCreated when
     * permission is already held.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        showProgressDialog();
        observeVideos();
    }

    /**
     * The key is deleted rather than set to false, so selectedPositions.size() keeps meaning the
     * count of selected rows. Unlike selectItem, this method does not check selectedPositions or
     * adapter for null.
     */
    public void deselectItem(int pos) {
        if (selectedPositions.get(pos, false)) {
            selectedPositions.delete(pos);
        }
        int totalSelectedItems = getSelectedCount();
        String selectionText = totalSelectedItems + "/" + viewModel.getVideoList().size();
        selectedCountText.setText(selectionText);
        adapter.updateSelection(selectedPositions);
        adapter.notifyDataSetChanged();
        if (viewModel.getVideoList().size() == selectedPositions.size()) {
            selectAllCheckBox.setChecked(true);
        } else {
            selectAllCheckBox.setChecked(false);
        }
    }

    /**
     * Completion callback from the move. Each index is removed from videoList in the order
     * received, so the list must arrive in descending order, as built in moveSelectedVideos. The
     * counter and checkbox are reset, the host activity is finished and a toast shows the count,
     * e.g. "3 " followed by the videos_moved string. Any exception is logged and not rethrown.
     */
    @Override
    public void onFilesMoved(ArrayList<Integer> selectedItemPosition) {
        try {
            if (selectedItemPosition != null && selectedItemPosition.size() > 0) {
                for (int position = 0; position < selectedItemPosition.size(); position++) {
                    // intValue() makes this call remove(int index) rather than remove(Object),
                    // which would look for an Integer element and remove nothing.
                    viewModel.getVideoList().remove(selectedItemPosition.get(position).intValue());
                }
                adapter.updateList(viewModel.getVideoList());
                if (getContext() != null) {
                    selectAllCheckBox.setChecked(false);
                    selectedCountText.setText("0");
                    resetSelection();
                    getActivity().finish();
                    String message = selectedItemPosition.size() + " " + getContext().getResources().getString(R.string.videos_moved);
                    Toast toast = ToastUtils.createToast(getContext(), message, Toast.LENGTH_SHORT, true);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 150);
                    toast.show();
                }
            }
        } catch (Exception ex) {
            ExtensionKt.logException(new Throwable("On Moved file Error", ex));
        }

    }

    public final void selectAll() {
        selectAllAsync();
    }

    /**
     * Fills the empty-state views with the video text and image; a missing root or missing view is
     * skipped, and exceptions are only logged.
     */
    public final void setEmptyViewText() {
        try {
            if (rootView == null) {
                return;
            }
            TextView thumb = (TextView) rootView.findViewById(R.id.videoHead);
            if (thumb != null) {
                thumb.setText(getResources().getString(R.string.VideoEmptyText));
            }
            ImageView imgThumb = (ImageView) rootView.findViewById(R.id.emptyImage);
            if (imgThumb != null) {
                imgThumb.setImageResource(R.drawable.video_pfl);
            }
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Issue in set ZRP Video", e));
        }
    }

    /**
     * Any earlier dialog is dismissed first so only the latest one is tracked in progressDialog.
     * The user can cancel it by back press or outside touch; exceptions are swallowed.
     */
    public final void showProgressDialog() {
        try {
            dismissProgressDialog();
            if (ThemeUtils.getActivityIsAlive(getActivity())) {
                progressDialog = new AppProgressDialog(getActivity());
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(true);
                progressDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * The title joins the prefix, the selection count and the plural video string. The positive
     * button reuses the prefix as its label, and the negative button has no action.
     */
    public final void showLockConfirmDialog(Activity activity) {
        new MaterialDialog.Builder(activity).title(dialogTitlePrefix + " " + selectedPositions.size() + " " + getContext().getResources().getString(R.string.text_video_pl)).theme(Theme.LIGHT)
                .content(dialogMessage).positiveText(dialogTitlePrefix).negativeText(R.string.ok_caps).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // On R the selected file paths go to renameMultipleVideoFromUriR instead
                        // of a move task; older platforms go through moveSelectedVideos.
                        if (AndroidRKt.isR()) {
                            if (selectedPositions != null && selectedPositions.size() > 0) {
                                ArrayList<Integer> sparseList = new ArrayList<>();
                                for (int i = 0; i < selectedPositions.size(); i++) {
                                    sparseList.add(selectedPositions.keyAt(i));
                                }
                                int k = sparseList.size();
                                Collections.sort(sparseList);
                                Collections.reverse(sparseList);
                                // Paths are collected in the same descending position order as
                                // moves. Positions at or beyond the current list size are skipped,
                                // as are null items and any index errors.
                                int listSize = viewModel.getVideoList().size();
                                ArrayList<String> moveLIst = new ArrayList<>(k);
                                for (int j = 0; j < k; j++) {
                                    try {
                                        int pos = sparseList.get(j);
                                        if (pos < listSize) {
                                            VideoFileInfo info = viewModel.getVideoList().get(pos);
                                            if (info != null) {
                                                moveLIst.add(info.file_path);
                                            }
                                        }
                                    } catch (IndexOutOfBoundsException ex) {

                                    }
                                }
                                AndroidRKt.renameMultipleVideoFromUriR(getActivity(), moveLIst);
                            }
                        } else {
                            moveSelectedVideos();
                        }
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                    }
                }).show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The selection array is created here, after the view exists, so clicks that arrive before
        // this point find it null.
        selectedPositions = new SparseBooleanArray();
        AnalyticsLogger.logScreen(getActivity(), "VIDEO_LIST_SCREEN");
        if (ThemeKt.hasStoragePermissions(getActivity())) {
            showProgressDialog();
            observeVideos();
        } else {
            // Without storage permission nothing is loaded here; the permission screen is opened
            // instead.
            ThemeKt.openAllowedPermissionScreen(getActivity());
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1882 runs moveSelectedVideos; other results, including 2001,
        // are ignored here.
        if (requestCode == 1882) {
            moveSelectedVideos();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ListFragmentInteractionListener; it is passed to the
        // adapter, and any other host fails at attach time.
        if (context instanceof ListFragmentInteractionListener) {
            listener = (ListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCheckViewClicked(boolean previousState, int pos) {
        // SparseBooleanArray.get returns false for a missing key, so an unselected position
        // selects and a selected one deselects.
        if (selectedPositions.get(pos)) {
            deselectItem(pos);
        } else {
            selectItem(pos);
        }
    }

    @Override
    public void onClickListener(int pos) {
        if (selectedPositions != null) {
            if (selectedPositions.get(pos)) {
                deselectItem(pos);
            } else {
                selectItem(pos);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        String orientation = newConfig.orientation + "";
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so the loaded and filtered lists live as long
        // as the fragment does.
        viewModel = new ViewModelProvider(this).get(VideolistViewModel.class);
        if (getArguments() != null) {
            path = getArguments().getString("PATH");
            allVideos = getArguments().getBoolean("ALL_VIDEOS");
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_select_list, container, false);
        recyclerView = rootView.findViewById(R.id.moreListViewMusic);
        emptyView = rootView.findViewById(R.id.empty_view);
        backButton = rootView.findViewById(R.id.back_button_imageview);
        selectedCountText = rootView.findViewById(R.id.selected_item_count);
        selectAllCheckBox = rootView.findViewById(R.id.selectall_check_box);
        footerView = rootView.findViewById(R.id.content_sub_footer);
        moveButton = rootView.findViewById(R.id.done_action);
        // These resource strings replace the field defaults, so the lock dialog shows localized
        // text.
        dialogTitlePrefix = getContext().getResources().getString(R.string.private_video_title_dialog);
        dialogMessage = getContext().getResources().getString(R.string.personal_video_dialog_message);
        recyclerView.setLayoutManager((new LinearLayoutManager(getActivity())));
        recyclerView.setHasFixedSize(true);
        // The adapter gets this fragment twice, as fragment and as callback, plus the host
        // listener captured in onAttach.
        adapter = new VideoSelectionAdapter(PrivateVideoSelectFragment.this, getActivity(), listener, this);
        setEmptyViewText();
        recyclerView.setAdapter(adapter);
        backButton.setOnClickListener(backClickListener);
        footerView.setOnClickListener(moveClickListener);
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the checkbox state after the click: checked selects every row; unchecked
                // clears the selection and sets the counter text to "0".
                if (selectAllCheckBox.isChecked()) {
                    selectAll();
                } else {
                    clearSelectionAsync();
                    selectedCountText.setText("0");
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // -1 is Activity.RESULT_OK, so the host activity reports success to its caller whenever
        // this fragment is destroyed.
        getActivity().setResult(-1);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment holds no reference to the old host activity.
        listener = null;
    }

    @Override
    public void onLongPressListener(View v, int position) {

    }

    /**
     * Filters only when the query has more than one character; shorter or null text restores the
     * full list. If filtering throws, the full list is restored and the error is logged. Returning
     * false leaves the SearchView's default handling in place.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText != null && newText.length() > 1) {
            try {
                viewModel.setVideoList(filterVideos(viewModel.getAllVideos(), newText));
            } catch (Exception ex) {
                viewModel.setVideoList(viewModel.getAllVideos());
                ExtensionKt.logException(new Throwable("On Query text  ", ex));
            }
        } else {
            viewModel.setVideoList(viewModel.getAllVideos());
        }
        // The adapter receives a copy of the list now stored in videoList, filtered or full.
        adapter.updateList(getCurrentVideos());
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionHelper, which reports back through onPermissionsGranted
        // or onPermissionsDenied.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.onFragmentResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Each time a row view is reported, it gets a click listener that toggles the captured
     * position, replacing any earlier listener on that view.
     */
    @Override
    public void onScrolled(View view, int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPositions != null) {
                    if (selectedPositions.get(position)) {
                        deselectItem(position);
                    } else {
                        selectItem(position);
                    }
                }
            }
        });
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Implemented by the host activity, checked in onAttach and handed to the adapter.
     */
    public interface ListFragmentInteractionListener {
        void onListFragmentInteraction(List<VideoFileInfo> item, int position);
    }
}
