/*
 * Shows the device's video folders in a list, loads them through a view model and re-sorts them
 * when the user picks an order. onCreateView sets up the view model and the adapter. Once storage
 * permission is held, observeFolders subscribes to the folder live data and loadFolders starts a
 * load. Each result is sorted by the saved sort code, has default-named folders moved to the
 * front, is stored back in the view model and is handed to the adapter together with the loaded
 * videos. The options menu drives refresh, sorting, the private video screen, rating, a
 * paid-version prompt and a network stream dialog. Playback starts by putting the video list in
 * ExoPlayerDataHolder before launching the player activity, and a receiver registered in onResume
 * and unregistered in onPause keeps the adapter's last played video current.
 */
package com.ixrovel.music.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velvodor.fenster.activity.MyApplication;
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.model.VideoFolderinfo;
import com.ixrovel.customview.WrapContentLinearLayoutManager;
import com.ixrovel.music.videoplayer.PrivateVideoActivity;
import com.ixrovel.music.ytube.YTubePlayerActivity;
import com.ixrovel.themelibrary.AdUtils;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.BridgeBaseFragment;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.R;
import com.ixrovel.themelibrary.RateUs;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.themelibrary.ui.AppProgressDialog;
import com.elbelix.ThemeKt;

import broadcast.BroadcastRegistrar;

import app.video.FolderLoadResult;
import viewmodel.VideoFolderViewModel;

import app.callbacks.ScreenCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.sort.FolderDateComparator;
import app.sort.FolderNameComparator;

import permissions.PermissionHelper;

import analytics.AnalyticsLogger;
import com.ixrovel.video.downloader.utils.Utils;
import utils.FileSortComparator;

import toast.ToastUtils;

import app.prefs.AppRatingHelper;
import app.prefs.DrawableRes2;
import app.prefs.LayoutRes;
import app.MenuIds;
import app.prefs.StringIds;
import app.prefs.StyleIds;
import app.prefs.TransitionAnimIds;
import app.ViewIds;

import app.files.PrefsHelper;

/**
 * The host context must implement FolderSelectionListener, or onAttach throws. Swipe refreshes
 * arrive through onRefresh, and permission results come back through the PermissionHelper
 * callbacks.
 */
public class VideoFolderFragment extends BridgeBaseFragment implements PermissionHelper.PermissionCallback, SwipeRefreshLayout.OnRefreshListener, ScreenCallbacks {


    /**
     * Read from the "column-count" argument in onCreate; it stays 1 when the fragment has no
     * arguments.
     */
    public int columnCount = 1;
    /**
     * Holds the host context from onAttach until onDetach. observeFolders also casts it to
     * Activity to post the progress dismissal to the UI thread.
     */
    public FolderSelectionListener listener;
    public VideoFolderAdapter adapter;
    /**
     * Replaced in onCreate by the "PATH" argument; Bundle.getString returns null when that key is
     * absent, so the empty default does not survive in that case.
     */
    public  String path="";
    public View emptyView;
    public AppProgressDialog progressDialog;
    public VideoFolderViewModel viewModel;
    /**
     * Set by a swipe or menu refresh. The folder observer stops the swipe spinner and clears this
     * flag when the next result arrives.
     */
    public boolean refreshing;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Videos from the latest FolderLoadResult. They are sorted with FileSortComparator before
     * going to the adapter.
     */
    public List<VideoFileInfo> videoList;
    public BottomSheetDialog sortDialog;

    /**
     * Views of the network stream dialog. showNetworkStreamDialog stores them here so that
     * playNetworkStream and the button handlers can read the URL and toggle the error text after
     * the dialog is built.
     */
    public TextView urlHintView;
    public EditText urlEditText;
    public TextView errorTextView;
    public CheckBox checkBox;
    public Button clearButton, cancelButton, playButton;
    public AlertDialog urlDialog;


    /**
     * The host calls back through this when a folder is chosen; the adapter receives it in
     * onCreateView.
     */
    public interface FolderSelectionListener {
        void onFolderSelected(VideoFolderinfo item);
    }

    /**
     * Puts the column count under "column-count" and the path under "PATH", the keys onCreate
     * reads back.
     */
    public static VideoFolderFragment newInstance(int columnCount,String mCurrentPath) {
        final VideoFolderFragment fragment = new VideoFolderFragment();
        final Bundle args = new Bundle();
        args.putInt("column-count", columnCount);
        args.putString("PATH",mCurrentPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance; the field defaults
        // then stay.
        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
            path=getArguments().getString("PATH");
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Video folder");
        // observeFolders needs the view model and view lifecycle owner created in onCreateView,
        // which runs before this callback. The observer is attached first, then loadFolders starts
        // the load.
        if (ThemeKt.hasPermission(getActivity())) {
            showProgressDialog();
            observeFolders();
            viewModel.loadFolders();
            setHasOptionsMenu(true);
            AnalyticsLogger.logScreen(getActivity(), "FOLDER_SCREEN");
        } else {
            // Only the permission request is made here. onPermissionsGranted below does not start
            // a load.
            ThemeKt.requestPermission(getActivity());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates through the activity's inflater and only while the activity is alive, so the
        // menu can stay empty.
        if (ThemeUtils.getActivityIsAlive(getActivity())) {
            getActivity().getMenuInflater().inflate(MenuIds.videoFolder, menu);
        }

        // Hides the downloader entry when remote config disables it or the device predates
        // Lollipop. findItem returns null if the inflation above was skipped, hence the check.
        if (!RemotConfigUtils.getDownloaderIsEnabled(getContext()) || ThemeUtils.isPreLollipop()) {
            MenuItem menuItem = menu.findItem(ViewIds.actionDownloader);
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView= inflater.inflate(LayoutRes.fragmentVideoFolder, container, false);
        swipeRefreshLayout = rootView.findViewById(ViewIds.swipeRefreshLayout);
        // Swipe gestures call onRefresh, which reloads without showing the progress dialog.
        swipeRefreshLayout.setOnRefreshListener(this);

        View emptyView = rootView.findViewById(ViewIds.emptyView);
        this.emptyView = emptyView;

        // Scoped to this fragment. The observer and every sort option in the sort dialog read and
        // replace the folder list it holds.
        viewModel = ViewModelProviders.of(this).get(VideoFolderViewModel.class);

        // Set the adapter
        View recyclerView = rootView.findViewById(ViewIds.list);
        // findViewById returns a plain View. The adapter and empty text are set up only when the
        // list is a RecyclerView; otherwise adapter stays null, and the later null checks skip
        // adapter work.
        if (recyclerView instanceof RecyclerView) {
            Context context = rootView.getContext();
            this.recyclerView = (RecyclerView) recyclerView;
            this.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
            // listener is the host from onAttach, which runs before onCreateView. A tapped video
            // hands the whole list to ExoPlayerDataHolder and passes only the tapped position and
            // that item's last played duration as extras; the player starts with request code
            // 1234.
            adapter = new VideoFolderAdapter(listener, new VideoListFragment.ListFragmentListener() {
                @Override
                public void onListFragmentInteraction(List<VideoFileInfo> items, int position) {
                    // A null or empty list shows a toast instead of starting the player.
                    if (items != null && items.size() > 0) {
                        Intent intent = new Intent(getContext(), ExoVideoPlayerActivity.class);
                        ExoPlayerDataHolder.setData(items);
                        intent.putExtra("POS", position);
                        intent.putExtra("DURATION", items.get(position).lastPlayedDuration);
                        startActivityForResult(intent, 1234);
                    } else {
                        Toast.makeText(getContext(), "Sorry! Video(s) list is empty", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRemoveItemFromVideoList() {

                }

                @Override
                public void onLockVideos() {

                }
            });
            this.recyclerView.setAdapter(adapter);
            setEmptyViewText();
        }



        return rootView;
    }

    public final void observeFolders() {
        // Runs once per folder result. It dismisses the progress dialog, then either fills the
        // list or shows the empty view, and finally stops the swipe spinner.
        Observer<FolderLoadResult> listener = new Observer<FolderLoadResult>() {

            @Override
            public void onChanged(FolderLoadResult folderinfos) {
                // The host context from onAttach is cast to Activity so that the dialog is
                // dismissed on the UI thread.
                final Activity mContext = (Activity) VideoFolderFragment.this.listener;
                mContext.runOnUiThread(new Runnable() {
                    public void run() {
                        dismissProgressDialog();
                    }
                });
                // A result that arrives while the fragment is not added is only logged; processing
                // goes on.
                if (!VideoFolderFragment.this.isAdded())
                    ExtensionKt.logException(new Throwable("Video folder Fragment is not added"));
                List<VideoFolderinfo> items = folderinfos.folders;
                videoList = folderinfos.videos;

                if (items != null && items.size() > 0) {
                    // Sorting and storing happen only while the activity is alive. Otherwise the
                    // view model keeps its previous folder list, and that list is what the code
                    // below shows.
                    if (ThemeUtils.getActivityIsAlive(getActivity())) {

                        // Sorts in place by the saved sort code, then moves default-named folders
                        // to the front. moveDefaultFoldersToTop reorders and returns the same
                        // list.
                        sortFolders(items);
                        List<VideoFolderinfo> list = moveDefaultFoldersToTop(items);
                        viewModel.setFolders((ArrayList<VideoFolderinfo>) list);
                    }


                    // The adapter receives the view model's list, so the list the sort dialog
                    // later re-sorts is the one on screen.
                    if (VideoFolderFragment.this.viewModel.getFolders() != null && VideoFolderFragment.this.viewModel.getFolders().size() > 0) {
                        if (VideoFolderFragment.this.adapter != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            VideoFolderFragment.this.adapter.setFolderList(VideoFolderFragment.this.viewModel.getFolders());
                            VideoFolderAdapter videoPlayedAdapter = adapter;
                            videoPlayedAdapter.setLastPlayedVideo(MyApplication.getLastPlayedVideoModel());
                            // runLayoutAnimation also calls notifyDataSetChanged, so the new
                            // folder list is drawn with the entry animation.
                            VideoFolderFragment.this.runLayoutAnimation();
                            if (videoList != null && videoList.size() > 0) {
                                Collections.sort(videoList, new FileSortComparator());
                                adapter.setVideoList(videoList);
                            }
                        }
                    }
                    // Set true when folders were found and false in the branch below when none
                    // were.
                    RateUs.User_IS_HAPPY_FLAG = true;

                } else {
                    // A null or empty folder list swaps the list for the empty view and logs a
                    // non-fatal throwable.
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    ExtensionKt.logException(new Throwable("NO_VIDEOS_FOLDER"));
                    ImageView noVideoImageView = rootView.findViewById(ViewIds.emptyImgView);
                    RateUs.User_IS_HAPPY_FLAG = false;
                }

                // Runs for both outcomes, so the swipe spinner stops whether or not folders were
                // found. A menu refresh also sets the flag, so it is cleared here as well.
                if (refreshing && swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    refreshing = false;
                }
            }
        };
        // Every call adds another observer on the view lifecycle owner, so calling this more than
        // once lets one result reach several observers.
        viewModel.getFolderLiveData().observe(getViewLifecycleOwner(), listener);
    }

    /**
     * Builds the paid-version prompt from its own layout and wires the cancel and buy buttons.
     */
    public final void showPaidVersionDialog(Activity mContext) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
        LayoutInflater li = LayoutInflater.from(mContext);
        View promptsView = li.inflate(R.layout.paid_version_dialog, null);
        builder.setView(promptsView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final androidx.appcompat.app.AlertDialog paidDialog = builder.create();
        // The transparent window background lets the inflated layout's own shape show.
        paidDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        paidDialog.show();
        // Not cancelable, so back presses and outside taps leave it open; only the two buttons
        // close it.
        paidDialog.setCancelable(false);
        View cancel = (Button) promptsView.findViewById(R.id.cancelButton);
        View buyItButton = (Button) promptsView.findViewById(R.id.buyItButton);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paidDialog != null) {
                    paidDialog.dismiss();

                }

            }
        });

        buyItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paidDialog.dismiss();
                // Dismisses the dialog first, then opens the store page for the paid version and
                // logs the tap.
                AdUtils.openPaidVersionPlaystore(getActivity());
                AnalyticsLogger.logEvent(getContext(), "PAID_VERSION_BUY_CLICKED", "PAID_VERSION_BUY_CLICKED");
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference taken in onAttach.
        listener = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // A refresh from the menu shows the progress dialog and asks the view model to reload,
        // while a swipe refresh only asks the view model to reload.
        if (id == ViewIds.actionRefresh) {
            refreshing = true;
            if (viewModel != null) {
                showProgressDialog();
                viewModel.loadFolders();
            }
            return true;
        } else if (id == ViewIds.actionRate) {
            AppRatingHelper.showRatingDialog(getActivity());
            return true;
        } else if (id == ViewIds.actionSort) {
            showSortDialog();
            return true;
        } else if (id == ViewIds.actionbarPrivate) {

            callPrivateVideoScreen();
            AnalyticsLogger.logEvent(getContext(), "PRIVATE_VIDEO_LOCK", "PRIVATE_VIDEO_LOCK_TAP");
            return true;

        } else if (id == ViewIds.actionDownloader) {
            AnalyticsLogger.logEvent(getContext(), "HOME_DOWNLOADER", "HOME_DOWNLOADER_TAP");
            return true;
        } else if (id == ViewIds.actionNetworkStream) {
            showNetworkStreamDialog(getContext());
            return true;
        } else if (id == ViewIds.actionPaidVersion) {
            showPaidVersionDialog(getActivity());
            return true;
        }
        // Ids not matched above go to the default handling.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Opens a bottom sheet with four sort options. The saved choice is pre-checked, and each
     * option re-sorts the current folders at once.
     */
    public final void showSortDialog() {
        View view1 = getActivity().getLayoutInflater().inflate(LayoutRes.videoFolderSortLayout, null);
        sortDialog = new BottomSheetDialog(getActivity());
        sortDialog.setContentView(view1);
        sortDialog.show();
        sortDialog.setCanceledOnTouchOutside(true);

        CheckBox sortByNewestCheckBox = sortDialog.findViewById(ViewIds.sortNewest);
        CheckBox sortByOldestCheckBox = sortDialog.findViewById(ViewIds.sortOldest);

        CheckBox sortATOZnameCheckBox = sortDialog.findViewById(ViewIds.sortATOZname);
        CheckBox sortZtoAnameCheckBox = sortDialog.findViewById(ViewIds.sortZtoAname);

        RelativeLayout newestRelLayout = sortDialog.findViewById(ViewIds.newestRelLayout);
        RelativeLayout oldestRelLayout = sortDialog.findViewById(ViewIds.oldestRelLayout);

        RelativeLayout aTOZnameRelLayout = sortDialog.findViewById(ViewIds.aTOZnameRelLayout);
        RelativeLayout zToAnameRelLayout = sortDialog.findViewById(ViewIds.zToAnameRelLayout);

        // Checks the box for the saved code: 0 newest, 1 oldest, 2 A to Z, 3 Z to A. Any other
        // value checks none, and exceptions from reading the preference or from a missing checkbox
        // are ignored.
        try {
            int sortBy = AppThemePrefrences.GetIntSharedPreference(getActivity().getApplicationContext(), "VIDEO_FOLDER_SORT_BY");
            switch (sortBy) {
                case 0:
                    sortByNewestCheckBox.setChecked(true);
                    break;
                case 1:
                    sortByOldestCheckBox.setChecked(true);
                    break;
                case 2:
                    sortATOZnameCheckBox.setChecked(true);
                    break;
                case 3:
                    sortZtoAnameCheckBox.setChecked(true);
                    break;
            }
        } catch (Exception e) {
        }


        // Each option re-sorts the view model's list in place with the same comparator steps that
        // sortFolders uses for its code, keeps default folders first, refreshes the adapter and
        // saves the code so the next load comes out in the same order. The sheet closes even when
        // there are no folders.
        newestRelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel != null && viewModel.getFolders() != null) {
                    // Code 0 is plain FolderDateComparator order.
                    Collections.sort(viewModel.getFolders(), new FolderDateComparator());
                    viewModel.setFolders(moveDefaultFoldersToTop(viewModel.getFolders()));
                    adapter.setFolderList(viewModel.getFolders());
                    ToastUtils.success(getContext(), "Video folder sorted by newest.").show();
                    AppThemePrefrences.SetIntSharedPreference(getContext(), "VIDEO_FOLDER_SORT_BY", 0);
                }
                dismissSortDialog();

            }
        });

        oldestRelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel != null && viewModel.getFolders() != null) {
                    // Code 1 is the date order, reversed.
                    Collections.sort(viewModel.getFolders(), new FolderDateComparator());
                    Collections.reverse(viewModel.getFolders());
                    viewModel.setFolders(moveDefaultFoldersToTop(viewModel.getFolders()));
                    adapter.setFolderList(viewModel.getFolders());
                    AppThemePrefrences.SetIntSharedPreference(getContext(), "VIDEO_FOLDER_SORT_BY", 1);
                    ToastUtils.success(getContext(), "Sorted by oldest").show();
                }
                dismissSortDialog();


            }
        });

        aTOZnameRelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (viewModel != null && viewModel.getFolders() != null) {
                    try {
                        // Code 2 is the name order, reversed, matching case 2 of sortFolders. An
                        // exception skips the remaining steps, including saving the code.
                        Collections.sort(viewModel.getFolders(), new FolderNameComparator());
                        Collections.reverse(viewModel.getFolders());
                        viewModel.setFolders(moveDefaultFoldersToTop(viewModel.getFolders()));
                        adapter.setFolderList(viewModel.getFolders());
                        ToastUtils.success(getContext(), "Sorted by A to Z name").show();
                        AppThemePrefrences.SetIntSharedPreference(getContext(), "VIDEO_FOLDER_SORT_BY", 2);
                    } catch (Exception e) {
                    }
                }
                dismissSortDialog();

            }
        });

        zToAnameRelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel != null && viewModel.getFolders() != null) {
                    try {
                        // Code 3 is plain FolderNameComparator order.
                        Collections.sort(viewModel.getFolders(), new FolderNameComparator());
                        viewModel.setFolders(moveDefaultFoldersToTop(viewModel.getFolders()));
                        adapter.setFolderList(viewModel.getFolders());
                        ToastUtils.success(getContext(), "Sorted by Z to A name").show();
                        AppThemePrefrences.SetIntSharedPreference(getContext(), "VIDEO_FOLDER_SORT_BY", 3);
                    } catch (Exception e) {
                    }
                }
                dismissSortDialog();

            }
        });


    }

    /**
     * Replays the list's entry animation over the current adapter data.
     */
    public final void runLayoutAnimation() {

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), TransitionAnimIds.listLayoutAnimation);
        //set the controller to view
        if (recyclerView != null) {
            recyclerView.setLayoutAnimation(controller);
        }
        //refresh the adapter data
        if (recyclerView != null) {
            // The controller is set before the data change and the animation is scheduled
            // afterwards, so the animation runs on the next layout pass over the new items.
            // getAdapter is non-null only once onCreateView has attached the adapter.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        //just call the start layout animation
        if (recyclerView != null) {
            recyclerView.scheduleLayoutAnimation();
        }
    }

    /**
     * Opens the private album directory. Request code 2001 makes onActivityResult reload the
     * folders when that screen returns RESULT_OK.
     */
    public final void callPrivateVideoScreen() {
        Intent intent = new Intent(getActivity(), PrivateVideoActivity.class);
        intent.putExtra("Path", StorageUtils.getPrivateAlbumStorageDir(getContext()).getPath());
        intent.putExtra("Title", getContext().getResources().getString(StringIds.privateVideos));
        startActivityForResult(intent, 2001);
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strings, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(i, strings, grantResults);
        // Passes the result on to PermissionHelper with this fragment as the callback.
        PermissionHelper.onRequestPermissionsResult(i, strings, grantResults, this);
    }

    /**
     * Does nothing when the activity is gone or the dialog is not showing; exceptions from
     * dismissing are swallowed. The field keeps the dismissed dialog.
     */
    public final void dismissProgressDialog() {

        try {
            if (ThemeUtils.getActivityIsAlive(getActivity())) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onNewMediaCount(int i) {

    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        // Only calls toString on the list; a grant starts no load here.
        list.toString();
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        list.toString();
    }

    /**
     * Creates and shows a dialog only while the field is null. Once a dialog exists, later calls
     * return without showing it again, even after it was dismissed. Back presses and outside
     * touches can cancel it.
     */
    public final void showProgressDialog() {

        try {

            if (ThemeUtils.getActivityIsAlive(getActivity())) {
                if (progressDialog == null) {
                    progressDialog = new AppProgressDialog(getActivity());
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(true);
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * Sorts in place by the saved code. For example, code 1 sorts with FolderDateComparator and
     * then reverses, so the date order runs backwards. Any other code, including a stored value
     * outside 0 to 3, leaves the order as it is. Exceptions, such as a null activity when
     * detached, are swallowed and the list stays unsorted.
     */
    public final void sortFolders(List<VideoFolderinfo> items) {

        if (items != null) {
            try {
                int sortBy = AppThemePrefrences.GetIntSharedPreference(getActivity().getApplicationContext(), "VIDEO_FOLDER_SORT_BY");
                switch (sortBy) {
                    case 0:
                        Collections.sort(items, new FolderDateComparator());
                        break;
                    case 1:
                        Collections.sort(items, new FolderDateComparator());
                        Collections.reverse(items);
                        break;
                    case 2:
                        Collections.sort(items, new FolderNameComparator());
                        Collections.reverse(items);
                        break;
                    case 3:
                        Collections.sort(items, new FolderNameComparator());
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Moves every folder whose name equals a default name, ignoring case, to index 0, and returns
     * the same list. Trace: [A, Camera, B] with Camera a default becomes [Camera, A, B] at i=1,
     * and B is checked next, so nothing is skipped. When two names match, the later one ends up
     * first: [Camera, X, Download] becomes [Download, Camera, X].
     */
    public final List<VideoFolderinfo> moveDefaultFoldersToTop(List<VideoFolderinfo> list) {
        String[] defaultNames = VideoFolderAdapter.DEFAULT_FOLDER_NAMES;
        for (int i = 0; i < list.size(); i++) {
            VideoFolderinfo videoFolderinfo = list.get(i);
            for (int j = 0; j < defaultNames.length; j++) {
                if (videoFolderinfo.folderName.equalsIgnoreCase(defaultNames[j])) {
                    list.remove(videoFolderinfo);
                    list.add(0, videoFolderinfo);
                }
            }
        }
        return list;
    }

    @Override
    public void onPause() {

        // Unregistering a receiver that was never registered throws IllegalArgumentException. That
        // happens when onResume returned early, and the try block swallows it.
        if (updateReceiver != null && ThemeUtils.getActivityIsAlive(getActivity())) {
            try {
                getActivity().unregisterReceiver(updateReceiver);
            } catch (Exception e) {
            }
        }
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 2000 updates the adapter item at the returned POS, or at -1 when the extra is
        // missing, and then reloads. Request 2001 from the private screen only reloads. Results
        // for the player's request code 1234 match neither branch.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("POS", -1);
            if (adapter != null) {
                adapter.updateItem(position);
            }
            if (viewModel != null) {
                viewModel.loadFolders();
            }

        }

        if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {

            if (viewModel != null) {
                viewModel.loadFolders();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Retains the fragment instance across configuration changes; onAttachFragment turns
        // retention off once a child fragment is attached.
        setRetainInstance(true);
        // The host must implement FolderSelectionListener; any other context makes attach throw.
        if (context instanceof FolderSelectionListener) {
            listener = (FolderSelectionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        setRetainInstance(false);
    }
    @Override
    public void onRefresh() {
        // A swipe refresh does not show the progress dialog. The observer stops the spinner when
        // the result arrives.
        refreshing = true;
        viewModel.loadFolders();
    }

    /**
     * Builds the network stream dialog, prefills the URL field and wires its buttons. The dialog
     * and its views are kept in fields for playNetworkStream.
     */
    public void showNetworkStreamDialog(Context mContext1) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), StyleIds.alertDialogTheme));
        LayoutInflater li = LayoutInflater.from(mContext1);
        View promptsView = li.inflate(LayoutRes.networkStreamDialog, null);
        alertDialogBuilder.setView(promptsView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        urlDialog = alertDialogBuilder.create();
        urlDialog.show();
        String shared_url = ThemeUtils.GetSharedPreference(getContext(), "url");
        urlHintView = promptsView.findViewById(ViewIds.urlHint);
        urlEditText = promptsView.findViewById(ViewIds.urlEditText);
        errorTextView = promptsView.findViewById(ViewIds.errorText);
        checkBox = promptsView.findViewById(ViewIds.youtubeCheckBox);
        String clipboardData = Utils.readFromClipboard(getContext());
        // Prefill order: a clipboard value that is a valid URL comes first; otherwise the last
        // played URL saved under "url" is used.
        if (!TextUtils.isEmpty(clipboardData) && ThemeUtils.isValidUrl(clipboardData)) {
            urlEditText.setText(clipboardData);
        } else if (shared_url != null) {
            if (urlEditText != null) {
                urlEditText.setText(shared_url);
            }

        }
        cancelButton = (Button) promptsView.findViewById(ViewIds.cancelButton);
        clearButton = (Button) promptsView.findViewById(ViewIds.clearButton);
        playButton = (Button) promptsView.findViewById(ViewIds.playButton);
        // Copies the window's current attributes and sets them back unchanged, then applies the
        // rounded background.
        lp.copyFrom(urlDialog.getWindow().getAttributes());
        urlDialog.getWindow().setAttributes(lp);
        urlDialog.getWindow().setBackgroundDrawableResource(DrawableRes2.roundDialog);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a checked box means the link is played in the YouTube player
                if (checkBox.isChecked()) {

                    // The extracted id only gates the launch. A non-empty result starts the
                    // YouTube player with the full typed text, not the id, and saves that text
                    // under "url".
                    String transformedUrl = PrefsHelper.extractYoutubeId(urlEditText.getText().toString());

                    if(!TextUtils.isEmpty(transformedUrl)) {
                        FirebaseAnalyticsUtils.sendEvent(getContext(), "NETWORK_STREAM_YOUTUBE_URL", "TAP_NETWORK_STREAM_YOUTUBE_URL");
                        Intent videoIntent = new Intent(getContext(), YTubePlayerActivity.class);
                        String url = urlEditText.getText().toString();
                        videoIntent.putExtra("yURL", url);
                        startActivity(videoIntent);
                        ThemeUtils.SetSharedPreference(getContext(), "url", url);
                    }
                    else
                    {
                        Toast toast = ToastUtils.error(getContext(),getContext().getResources().getString(StringIds.invalidUrl));
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }



                } else {
                    // An unchecked box goes through the network check and URL validation in
                    // checkNetworkAndPlay.
                    checkNetworkAndPlay();
                }

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides any error text before cancelling, so a reopened dialog does not start with
                // the error visible.
                if (urlDialog != null) {
                    errorTextView.setVisibility(View.GONE);
                    urlDialog.cancel();
                }

            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field also hides the error, since the text it referred to is gone.
                urlEditText.setText("");
                errorTextView.setVisibility(View.GONE);
            }
        });
        urlEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorTextView.setVisibility(View.GONE);
            }
        });
        // Any edit hides the error text that playNetworkStream shows for a bad URL.
        urlEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                errorTextView.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                errorTextView.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                errorTextView.setVisibility(View.GONE);
            }
        });

    }

    public final void dismissSortDialog() {
        if (sortDialog != null && sortDialog.isShowing()) {
            sortDialog.dismiss();
        }

    }

    /**
     * Sets the empty-view message. Failures are ignored, and nothing happens before onCreateView
     * has set rootView.
     */
    public final void setEmptyViewText() {

        try {
            if (rootView != null) {
                TextView textView = rootView.findViewById(ViewIds.noFileTxt);
                if (textView != null) {
                    textView.setText("Sorry! No Video folder found in SD card/internal storage.");
                }
                ImageView imageView = rootView.findViewById(ViewIds.emptyImgView);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns false when the fragment has no context or there is no connected active network.
     */
    public boolean isNetworkAvailable() {
        boolean result = false;
        if (getContext() != null) {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            result = activeNetwork != null && activeNetwork.isConnected();
        }
        return result;
    }

    /**
     * Without a connection it shows a centered warning and leaves the dialog open; otherwise it
     * starts playback.
     */
    public final void checkNetworkAndPlay() {
        if (!isNetworkAvailable()) {
            Toast toast = ToastUtils.warning(getContext(), "Internet is not available, please connect the internet", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

            toast.show();
            return;
        }
        playNetworkStream();
    }

    public final void playNetworkStream() {
        // The event is sent before validation, so invalid taps are counted too.
        FirebaseAnalyticsUtils.sendEvent(getContext(), "NETWORK_STREAM", "TAP_NETWORK_STREAM");
        String url = urlEditText.getText().toString();
        // An empty or invalid URL keeps the dialog open and shows the error text.
        if (TextUtils.isEmpty(url) || !ThemeUtils.isValidUrl(url)) {
            errorTextView.setVisibility(View.VISIBLE);
            return;
        }
        errorTextView.setVisibility(View.GONE);
        urlDialog.dismiss();
        // The URL becomes both the name and the path of a single VideoFileInfo with createdTime 0.
        // The player gets a one-item list at position 0 with a starting duration of 0.
        VideoFileInfo fileInfo = new VideoFileInfo();
        fileInfo.file_name = url;
        fileInfo.file_path = url;
        fileInfo.createdTime = 0L;
        fileInfo.isDirectory = false;
        fileInfo.setFindDuplicate(false);
        final ArrayList<VideoFileInfo> videos = new ArrayList<>();
        videos.add(fileInfo);
        ExoPlayerDataHolder.setData(videos);
        Intent intent = new Intent(getActivity(), ExoVideoPlayerActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a player activity already in the task by clearing the
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("IDLIST", videos);
        intent.putExtra("POS", 0);
        intent.putExtra("DURATION", 0);
        startActivity(intent);
        // Saved only after a launch, so the next dialog can prefill it.
        ThemeUtils.SetSharedPreference(getContext(), "url", url);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Returns early when onCreateView set no adapter or the activity is gone, which also skips
        // registering the receiver.
        if (adapter == null || !ThemeUtils.getActivityIsAlive(getActivity())) {
            return;
        }
        adapter.setLastPlayedVideo(MyApplication.getLastPlayedVideoModel());
        if (ThemeUtils.getActivityIsAlive(getActivity()) && updateReceiver != null) {
            // Listens for the header update action while resumed; onPause unregisters it.
            BroadcastRegistrar.register(getActivity(), updateReceiver, new IntentFilter("com.videoplayer.rox.updateheader"));
        }
    }
    /**
     * On each matching broadcast, rereads the last played video from MyApplication into the
     * adapter.
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter != null) {
                adapter.setLastPlayedVideo(MyApplication.getLastPlayedVideoModel());
            }

        }
    };

}
