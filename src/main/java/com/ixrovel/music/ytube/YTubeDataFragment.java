/*
 * Shows a paged list of YouTube videos in a RecyclerView, fetched by MakeRequestTask, which
 * reports back through onDataFetched or errorOnDataFetched. onActivityCreated builds the OAuth2
 * credential, shows a progress dialog and starts the first request. When an account name is
 * stored, it also starts a playlist lookup whose result decides which options menu is inflated.
 * The first response builds the adapter and an endless-scroll listener that requests more pages
 * with the stored next-page token until a threshold derived from the capped total is reached.
 * Region and category changes clear mPageToken and mAdapter so the next response rebuilds the list
 * from page one.
 */
package com.ixrovel.music.ytube;

import com.google.android.exoplayer2.util.Log;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.customview.WrapContentLinearLayoutManager;
import com.ixrovel.music.ytube.playlist.YTubePlaylistDataListener;
import com.ixrovel.music.ytube.playlist.YTubePlaylistModel;
import com.ixrovel.themelibrary.BridgeBaseFragment;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.ui.AppProgressDialog;
import com.ixrovel.themelibrary.ui.EndlessRecyclerViewScrollListener;
import com.ixrovel.video.downloader.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import toast.ToastUtils;

/**
 * Overloaded onDataFetched splits the two listener roles: a VideoListResponse drives the list,
 * while a PlaylistListResponse only affects which menu is shown.
 */
public class YTubeDataFragment extends BridgeBaseFragment implements FetchDataListener, YTubePlaylistDataListener {
    // the fragment initialization parameters
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    /**
     * Both the region and the playlist screens are opened with this one code, so a RESULT_OK from
     * either triggers a reload in onActivityResult.
     */
    public static final int REGION_REQUEST_CODE = 41211;
    public RecyclerView mRecyclerView;
    public AppProgressDialog mProgressDialog;
    public String mParam1;
    public String mParam2;
    public YTubeVideoListAdapter mAdapter;
    /**
     * Cap on totalResults; onActivityCreated replaces it with the remote config value cast to int
     * before any request is made.
     */
    public int trending_max_result = 10;
    public View rootView;
    public GoogleAccountCredential mCredential;
    /**
     * Next-page token taken from the last response and passed to each new MakeRequestTask; empty
     * means the first page.
     */
    public String mPageToken="";
    /**
     * Category sent with every request; updateDataWithCategory is what sets it.
     */
    public String videoCategory="";
    public OnFragmentInteractionListener mListener;
    public EndlessRecyclerViewScrollListener mEndlessScrollListenerGeneric;
    public Integer totalResults;
    public Integer perPageItem;
    /**
     * Whole pages allowed, worked out as the capped totalResults divided by perPageItem with
     * integer division; onLoadMore asks for more only while the listener's page is below it.
     */
    public int pagethersold;
    /**
     * When true and an adapter already exists, the next response replaces the list and adapter
     * instead of appending to them; cleared after that replacement.
     */
    public boolean freshLoad=false;
    /**
     * 2 for the grid, 1 for the list; setColumnCount reads it from the saved preference on first
     * load.
     */
    public int mColumnCount = 2;
    public View zeroPageView;
    /**
     * onConfigurationChanged sets this to 2 in landscape and 0 in portrait; while it is 2, a
     * two-column setting builds the adapter with 1 as its third argument.
     */
    public int configuration = 1;
    /**
     * Set once a non-empty playlist response arrives; onCreateOptionsMenu reads it.
     */
    public boolean playlistavailable = false;
    /**
     * List handed to the adapter; later pages are appended to this same list and then shown with
     * notifyDataSetChanged.
     */
    public List<Video> mVideoList;
    public YTubeDataFragment() {
        // Required empty public constructor
    }

    /**
     * Dismisses only while the host activity is still usable, so the dialog is never dismissed
     * against a dead window. On API 17 and above this means not destroyed, since isDestroyed
     * exists from that level; on older releases it means not finishing.
     */
    private void dismissProgressWheel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }


        } else {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }


    /**
     * Parameters go into the arguments Bundle so they survive fragment recreation; onCreate reads
     * them back.
     */
    public static YTubeDataFragment newInstance(String param1, String param2) {
        YTubeDataFragment fragment = new YTubeDataFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resetting the scroll listener lets a later scroll request again after a failed page, then
     * the dialog is closed; any exception is logged rather than thrown.
     */
    @Override
    public void errorOnDataFetched() {
        try {
            if (mEndlessScrollListenerGeneric != null) {
                mEndlessScrollListenerGeneric.resetState();
            }
            dismissProgressWheel();
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("YTube Data fetch error ", e));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        YoutubeAPIMethods.getCountryCodeFromDevice(getContext());

        // Every later cap in onDataFetched uses this value, so it must be set before the first
        // request starts below.
        trending_max_result = (int) RemotConfigUtils.getTrendingMaxResultValue(getActivity());
        // Initialize credentials and service object.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                getActivity().getApplicationContext(), Arrays.asList(YTubeConstant.SCOPES));
        // Exponential back-off makes the credential retry token requests with growing delays.
        credential.setBackOff(new ExponentialBackOff());
        mCredential = credential;
        // The stored account name may be null, and the check below then skips the playlist fetch.
        mCredential.setSelectedAccountName(YoutubeAPIMethods.getUserAccountName(getActivity().getApplicationContext()));
        mProgressDialog = new AppProgressDialog(getActivity());
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(true);
        // This dialog is closed by the first onDataFetched or by errorOnDataFetched.
        mProgressDialog.show();
        HttpTransport transport = new NetHttpTransport();
        JsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        // This service is used only for the playlist model; the root URL can be overridden through
        // the system property youtube.api.url.
        YouTube youtubeService = new YouTube
                .Builder(transport, jsonFactory, null)
                .setApplicationName("rocks-videoplayer")
                .setRootUrl(System.getProperty("youtube.api.url", YouTube.DEFAULT_ROOT_URL))
                .build();

        if (YTubeDataFragment.this.mCredential.getSelectedAccountName() != null) {
            new YTubePlaylistModel(getActivity().getApplicationContext(), youtubeService, this).fetchYTubePlaylistData();
        }

        // Runs on the thread pool rather than AsyncTask's default serial executor, so the request
        // does not wait behind other tasks.
        new MakeRequestTask(getActivity(), this, mCredential, mPageToken, videoCategory).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        FirebaseAnalyticsUtils.sendEvent(getContext(), "YTUBE", "YTUBE_DATA_SCREEN_OPENED");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REGION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            mProgressDialog = new AppProgressDialog(getActivity());
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(true);
            mProgressDialog.show();
            // The page token is cleared here, so the reload starts from the first page of the
            // new region.
            mPageToken = "";
            // A null adapter makes onDataFetched take its first-load branch, which builds a new
            // adapter and scroll listener for the new region.
            mAdapter = null;
            new MakeRequestTask(getActivity(), this, mCredential, mPageToken, videoCategory).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The host activity must implement OnFragmentInteractionListener or attaching throws; the
     * reference is dropped again in onDetach.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof YTubeDataFragment.OnFragmentInteractionListener) {
            mListener = (YTubeDataFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_ytube_data, container, false);
        mRecyclerView = rootView.findViewById(R.id.yvideolist);
        // Must run after rootView is assigned, because it looks up zeroPageView, which
        // onDataFetched later shows or hides.
        setZRPMessage();
        return rootView;
    }

    @Override
    public void onDataFetched(VideoListResponse value) {
        if (mEndlessScrollListenerGeneric != null) {
            // Clearing the loading flag lets the next scroll past the threshold trigger another
            // page.
            mEndlessScrollListenerGeneric.loading = false;
        }
        // No adapter means a first load, or a reset by a region or category change.
        if (mAdapter == null) {
            dismissProgressWheel();
            // A null or empty first response shows the zero-results view instead of the list.
            if (value != null && value.getItems() != null && value.getItems().size() > 0) {
                mVideoList=new ArrayList<>();
                mVideoList.addAll(value.getItems());
                mPageToken = value.getNextPageToken();
                totalResults = value.getPageInfo().getTotalResults();
                perPageItem = value.getPageInfo().getResultsPerPage();
                setColumnCount();
                // Third adapter argument: 1 when the list view is chosen or when the grid is
                // chosen in landscape (configuration 2), otherwise 2.
                if (mColumnCount == 2) {
                    if (configuration == 2) {
                        mAdapter = new YTubeVideoListAdapter(getActivity(), mVideoList, 1);
                    } else {
                       mAdapter = new YTubeVideoListAdapter(getActivity(), mVideoList, 2);
                   }
                } else {
                    mAdapter = new YTubeVideoListAdapter(getActivity(), mVideoList, 1);
                }
                mRecyclerView = rootView.findViewById(R.id.yvideolist);
                // The listener below casts this manager to LinearLayoutManager, so the manager
                // must be one.
                mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                mRecyclerView.setAdapter(mAdapter);
                // Example: a total of 1000000 with a cap of 50 becomes 50.
                if (totalResults > trending_max_result) {
                    totalResults=trending_max_result;
                }
                // how many page after that want see auto scroll
                pagethersold=(totalResults / perPageItem);

                // onLoadMore reads mPageToken and pagethersold at call time, so each scroll
                // request uses the token and limit from the latest response.
                mEndlessScrollListenerGeneric = new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager(), 5) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        Log.d("@MARLOW", " @MARLOW PAGE b4 " + page+"    mPageToken- "+mPageToken+"   - pagethersold "+pagethersold);
                        // Once page reaches pagethersold no more requests are sent; each response
                        // that does arrive appends through the last branch of onDataFetched.
                        if (page < pagethersold) {
                            new MakeRequestTask(getActivity(), YTubeDataFragment.this, mCredential, mPageToken, videoCategory).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            Log.d("@MARLOW", "@MARLOW PAGE After " + page+"    mPageToken- "+mPageToken+"   - pagethersold "+pagethersold);

                        }
                    }
                };

                mRecyclerView.addOnScrollListener(mEndlessScrollListenerGeneric);
                // The list replaces the zero-results view only after a non-empty page arrives.
                zeroPageView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                zeroPageView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            // The adapter and list are rebuilt here, but the existing scroll listener is kept and
            // not re-added.
            if (freshLoad) {
                if (value != null && value.getItems() != null && value.getItems().size() > 0) {
                    mVideoList=new ArrayList<>();
                    mVideoList.clear();
                    mVideoList.addAll(value.getItems());
                    mPageToken = value.getNextPageToken();
                    totalResults = value.getPageInfo().getTotalResults();
                    perPageItem = value.getPageInfo().getResultsPerPage();
                    if (mColumnCount == 2) {
                        if (configuration == 2) {
                            mAdapter = new YTubeVideoListAdapter(getActivity(), mVideoList, 1);
                        } else {
                            mAdapter = new YTubeVideoListAdapter(getActivity(), mVideoList, 2);
                        }
                    } else {
                        mAdapter = new YTubeVideoListAdapter(getActivity(), mVideoList, 1);
                    }
                    mRecyclerView = rootView.findViewById(R.id.yvideolist);
                    mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    mRecyclerView.setAdapter(mAdapter);
                    // Same cap and threshold rule as on first load.
                    if (totalResults > trending_max_result) {
                        totalResults=trending_max_result;
                    }
                    // how many page after that want see auto scroll
                    pagethersold=(totalResults / perPageItem);
                    freshLoad=false;
                    zeroPageView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    zeroPageView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            } else {
                // Append path: token, capped total and threshold are refreshed from this page,
                // then the items are added to the list the adapter already holds.
                dismissProgressWheel();
                mPageToken = value.getNextPageToken();
                totalResults = value.getPageInfo().getTotalResults();
                if (totalResults > trending_max_result) {
                    totalResults=trending_max_result;
                }
                perPageItem = value.getPageInfo().getResultsPerPage();
                // Recomputed on each page, so a changed per-page count shifts the stop point.
                pagethersold=(totalResults / perPageItem);
                if (value != null && value.getItems() != null)
                mVideoList.addAll(value.getItems());
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * A saved true preference selects the list (1 column), and false selects the grid (2); any
     * exception while reading falls back to 2.
     */
    private void setColumnCount() {
        try {
            if (AppThemePrefrences.GetBooleanSharedPreference(getContext(), "YTUVE_VIEW_TYPE_LIST", false)) {
                mColumnCount = 1;
            } else {
                mColumnCount = 2;
            }
        } catch (Exception e) {
            mColumnCount = 2;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }

    /**
     * Only grid layouts react: portrait gives 2 columns and configuration 0, any other orientation
     * gives 1 column and configuration 2. A one-column list is left as it is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        if (mColumnCount > 1) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                configuration = 0;
                if (mAdapter != null) {
                    mAdapter.updateCoutOfColom(2);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                configuration = 2;
                if (mAdapter != null) {
                    mAdapter.updateCoutOfColom(1);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * A non-empty playlist result sets the flag and rebuilds the menu so the playlist entry
     * appears; nothing here sets it back to false.
     */
    @Override
    public void onDataFetched(PlaylistListResponse value) {
        if (value != null && value.getItems() != null && value.getItems().size() > 0) {
            playlistavailable = true;
            if (ThemeUtils.getActivityIsAlive(getActivity())) {
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The playlist menu is used only after a non-empty playlist response has been received.
        if (playlistavailable) {
            inflater.inflate(R.menu.menu_ytube_view_type, menu);
        } else {
            inflater.inflate(R.menu.menu_ytube_view_type_withoutlist, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The string tells the region screen which content to open; its result comes back through
     * onActivityResult with REGION_REQUEST_CODE.
     */
    private void openRegionActivity(String fragment) {
        Intent intent = new Intent(getActivity(), YtubeRegionScreen.class);
        intent.putExtra(YtubeRegionScreen.FRAGMENT, fragment);
        startActivityForResult(intent, REGION_REQUEST_CODE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.region_settings) {
            // Opening regions needs a live activity and network; otherwise an error toast is shown
            // centred.
            if (ThemeUtils.getActivityIsAlive(getActivity()) && ThemeUtils.networkConnectivity(getActivity())) {
                openRegionActivity("regions");
                FirebaseAnalyticsUtils.sendEvent(getContext(), "YTUBE", "YTUBE_REGION");
            } else {
                Toast toast = ToastUtils.error(getActivity(), getActivity().getResources().getString(R.string.no_internet), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            }
        } else if (id == R.id.playlist) {
            // The playlist screen opens without the network check used for regions.
            openRegionActivity("playlist_video");
            FirebaseAnalyticsUtils.sendEvent(getContext(), "YTUBE", "YTUBE_PLAYLIST");
        } else if (id == R.id.list_fulview) {
            // The view type changes only once an adapter exists; the saved preference is what
            // setColumnCount reads on the next first load.
            if (mAdapter != null) {
                mColumnCount = 2;
                mAdapter.updateCoutOfColom(2);
                mAdapter.notifyDataSetChanged();
                item.setChecked(true);
                AppThemePrefrences.SetBooleanSharedPreference(getContext(), "YTUVE_VIEW_TYPE_LIST", false);
            }
        } else if (id == R.id.list_view) {
            if (mAdapter != null) {
                mColumnCount = 1;
                mAdapter.updateCoutOfColom(1);
                mAdapter.notifyDataSetChanged();
                item.setChecked(true);
                AppThemePrefrences.SetBooleanSharedPreference(getContext(), "YTUVE_VIEW_TYPE_LIST", true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void setZRPMessage() {
        if (rootView != null) {
            zeroPageView = rootView.findViewById(R.id.zeropage);
            TextView emptyMsgTxtView = rootView.findViewById(R.id.textEmpty);
            emptyMsgTxtView.setText("No Videos found.");
            ImageView emptyImgView = rootView.findViewById(R.id.imageEmpty);
            emptyImgView.setImageResource(R.drawable.empty_video);
        }
    }

    /**
     * Shows a dialog, stores the category and clears the token. It then resets the scroll listener
     * and drops the adapter, so the next response rebuilds the list from the first page of that
     * category.
     */
    public void updateDataWithCategory(String category) {
        mProgressDialog = new AppProgressDialog(getActivity());
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.show();
        this.videoCategory = category;
        this.mPageToken = "";
        if (mEndlessScrollListenerGeneric != null) {
            mEndlessScrollListenerGeneric.resetState();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        mAdapter = null;
        new MakeRequestTask(getActivity(), this, mCredential, mPageToken, videoCategory).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
