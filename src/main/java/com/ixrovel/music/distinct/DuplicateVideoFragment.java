/*
 * Loads videos under a path in the background, reduces them to duplicate entries, and shows those
 * through DuplicateVideoAdapter with search filtering and a bulk delete. The lifecycle order
 * matters: onAttach takes the host as listener, onCreate reads the arguments, and onCreateView
 * builds the adapter and empty view. Only then does onActivityCreated start FolderVideoLoader with
 * a progress dialog, so the load callback finds the adapter and empty view in place.
 * onVideoListLoaded keeps the full list in allVideoList and the duplicates in duplicateVideos and
 * videos. Searching rebuilds videos from duplicateVideos, and the delete action removes copies for
 * every row of videos before closing the activity.
 */
package com.ixrovel.music.distinct;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.velvodor.fenster.model.RootHelper;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.ui.AppProgressDialog;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import app.listeners.VideoListListener;
import app.statuscount.FolderVideoLoader;
import app.prefs.DimenRes;
import app.prefs.LayoutRes;
import app.prefs.MenuRes;
import app.prefs.StringIds;
import app.prefs.ViewIds;
import analytics.AnalyticsLogger;
import decoration.SpacingItemDecoration;

public class DuplicateVideoFragment extends Fragment implements SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener, VideoListListener {

    /**
     * Packs the column count, folder path and all-videos flag under the keys that onCreate reads
     * back.
     */
    public static DuplicateVideoFragment newInstance(int columnCount, String path, boolean all_videos_request) {
        DuplicateVideoFragment fragment = new DuplicateVideoFragment();
        Bundle args = new Bundle();
        args.putInt("column-count", columnCount);
        args.putBoolean("ALL_VIDEOS", all_videos_request);
        args.putString("PATH", path);

        fragment.setArguments(args);
        return fragment;
    }

    public OnListFragmentInteractionListener listener;
    public RecyclerView recyclerView;
    public View emptyView;
    public int columnCount = 2;
    public DuplicateVideoAdapter adapter;
    public String path = "";
    public boolean allVideos;
    /**
     * Rows currently shown, either duplicateVideos or a filtered list built from it; once loaded,
     * it is the list the adapter holds.
     */
    public List<VideoFileInfo> videos = new LinkedList<>();
    /**
     * Every loaded video, searched for a row's copies on delete.
     */
    public List<VideoFileInfo> allVideoList = new LinkedList<>();
    /**
     * Unfiltered duplicates that every search starts from, so successive queries never narrow an
     * already filtered list.
     */
    private List<VideoFileInfo> duplicateVideos = new LinkedList<>();
    public AppProgressDialog progressDialog;



    /**
     * Case-insensitive substring match on file_name, so query "Cat" keeps "my_cat.mp4"; returns a
     * new list and leaves videoList as it was.
     */
    public final List<VideoFileInfo> filterVideos(List<VideoFileInfo> videoList, String query) {
        List<VideoFileInfo> list = new LinkedList<>();

        for (VideoFileInfo video : videoList) {
            if (video.file_name.toLowerCase().contains(query.toLowerCase())) {
                list.add(video);
            }
        }
        return list;
    }


    public final void showDeleteDialog(final Activity activity, final List<VideoFileInfo> videoList) {
        new MaterialDialog.Builder(activity)
                .title(StringIds.deleteDialogTitle)
                .theme(Theme.LIGHT)
                .content(StringIds.deleteDuplicatesContent)
                .checkBoxPromptRes(StringIds.deleteDuplicatesCheckbox, true, null)
                .positiveText(StringIds.deleteButton)
                .negativeText(StringIds.cancelButton)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction dialogAction) {

                        // Walk backwards so removals do not shift entries that are still to be handled
                        for (int i = videos.size() - 1; i >= 0; i--){
                         // The checkbox state at confirm time is deleteAll for every row, so
                         // checked keeps one copy per group.
                         deleteDuplicate(allVideoList, dialog.isPromptCheckBoxChecked(), videos.get(i),i);
                        }


                        // Rebinds with whatever rows remain before the activity closes.
                        adapter.setVideos(videos);
                        Toast.makeText(getActivity(), "Duplicate video(s) have been deleted successfully.", Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction dialogAction) {
                    }
                })
                .show();
    }



    @Override
    public void onVideoListLoaded(List<VideoFileInfo> videoList) {
        // Points both fields at the loaded list; videos is replaced on the next line, which leaves
        // allVideoList as the full list.
        videos=allVideoList = videoList;
        videos = RootHelper.getDuplicate(videoList);
        // A null result from getDuplicate becomes an empty list, so later searches have something
        // to filter.
        duplicateVideos = videos != null ? videos : new LinkedList<VideoFileInfo>();
        if (videos != null && videos.size() > 0) {
            adapter.setVideos(videos);
            adapter.setAllVideos(allVideoList);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // With no duplicates the full list is emptied, and the check below then turns that
            // into the empty view.
            allVideoList.clear();
        }

        if (allVideoList == null || allVideoList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Dismissing a dialog after its activity is gone can throw, so the dialog is closed only
        // while the activity is alive and the dialog is still showing.
        if(getActivity()!= null && !getActivity().isDestroyed() && progressDialog!=null && progressDialog.isShowing())
        progressDialog.dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progressDialog = new AppProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
         // Runs on the thread pool executor so it does not wait behind other AsyncTasks on the
         // default serial one; the fragment passes itself as the VideoListListener.
         new FolderVideoLoader(getContext(), this, path, allVideos,true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
        AnalyticsLogger.logEvent(getActivity(),"DUPLICATE_VIDEO_LIST_SCREEN");

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interface; any other context aborts with a RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            listener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, path stays empty, columnCount stays 2 and allVideos stays false.
        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
            path = getArguments().getString("PATH");
            allVideos = getArguments().getBoolean("ALL_VIDEOS");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuRes.duplicateVideoMenu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragmentDuplicateVideo, container, false);

        View v = view.findViewById(ViewIds.list);
        emptyView = view.findViewById(ViewIds.emptyView);

        // The adapter is built only if the list view is a RecyclerView; it starts on the
        // still-empty lists and receives the loaded ones through its setters.
        if (v instanceof RecyclerView) {
            Context context = view.getContext();
            recyclerView = (RecyclerView) v;
            GridLayoutManager layoutManager = new GridLayoutManager(context, columnCount);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new DuplicateVideoAdapter(allVideoList, videos, listener, columnCount);

            int spacingInPixels = getResources().getDimensionPixelSize(DimenRes.itemSpacing);
            recyclerView.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == ViewIds.actionDelete) {
            deleteDuplicates();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Only three or more characters filter the duplicates. Shorter or null text shows all
        // duplicates.
        if (newText != null && newText.length() > 2) {
            // Always filters duplicateVideos, not the shown list, so deleting text widens the
            // result again.
            videos = filterVideos(duplicateVideos, newText);
        } else {
            videos = duplicateVideos;
        }
        adapter.setVideos(videos);

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public void onRefresh() {
        // Starts the same load as onActivityCreated, but without the progress dialog.
        new FolderVideoLoader(getContext(), this, path, allVideos,true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    public void deleteDuplicates() {
        // Works on the shown rows, so with a search active only the matching groups are deleted.
        if (videos != null && videos.size() > 0) {
            showDeleteDialog(getActivity(), videos);
        }
    }

    /**
     * Copies are matched to the entry by name and size across the full list. With deleteAll the first
     * match is kept and the rest are deleted. For example, matches [a, b, c] delete b and c, and
     * the count becomes 1. Otherwise every match is deleted and the row removed. A single copy's
     * row is removed only when its file was actually deleted. position must index videos.
     */
    public final void deleteDuplicate(List<VideoFileInfo> allVideos, boolean deleteAll, VideoFileInfo video, int position) {
        List<VideoFileInfo> list = new LinkedList<>();
        // allVideos here is the list parameter, which shadows the boolean field of the same name.
        if (video.getCount() > 1 && allVideos != null) {
            for (VideoFileInfo v : allVideos) {
                if (v.equals(video)) {
                    list.add(v);
                }
            }

            if (deleteAll) {
                for (int i = 0; i < list.size(); i++) {
                    if (i != 0) {
                        new File(list.get(i).file_path).delete();
                    }
                }
                // After loading, videos is the adapter's own list, so the refresh shows the new
                // count at once.
                videos.get(position).setCount(1);
                adapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < list.size(); i++) {
                    new File(list.get(i).file_path).delete();
                }
                // The row is removed without notifying the adapter; the dialog's setVideos call
                // after the loop rebinds.
                videos.remove(position);
            }
        } else {
            if (new File(video.file_path).delete()) {
                videos.remove(position);
            }
        }
    }

    /**
     * Implemented by the hosting activity; on a row tap, onVideoClick is called first, then
     * onListFragmentInteraction with the visible list and the tapped index.
     */
    public interface OnListFragmentInteractionListener {
        void onVideoClick(VideoFileInfo vAdapter);
        void onListFragmentInteraction(List<VideoFileInfo> videos, int position);
    }
}
