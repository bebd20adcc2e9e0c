/*
 * Lists the signed-in user's YouTube playlists. onCreate reads the column count from the
 * arguments, and onCreateView inflates the list and picks a linear or grid layout.
 * onActivityCreated builds an OAuth credential for the stored account, shows a progress dialog,
 * builds a YouTube client and starts YTubePlaylistModel with this fragment as its listener. When
 * onDataFetched receives the response, it dismisses the dialog and either sets an adapter or shows
 * the zero-result view. The host must implement OnListFragmentInteractionListener; onAttach
 * enforces this, and the adapter uses that listener for row clicks.
 */
package com.ixrovel.music.ytube.playlist;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistListResponse;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.customview.WrapContentLinearLayoutManager;
import com.ixrovel.music.ytube.YTubeConstant;
import com.ixrovel.music.ytube.YoutubeAPIMethods;
import com.ixrovel.themelibrary.BridgeBaseFragment;
import com.ixrovel.themelibrary.WrappableGridLayoutManager;
import com.ixrovel.themelibrary.ui.AppProgressDialog;

import java.util.Arrays;
import java.util.List;
import com.ixrovel.video.downloader.R;

public class YTubePlayListFragment extends BridgeBaseFragment implements YTubePlaylistDataListener{

    /**
     * Bundle key under which newInstance stores the column count and onCreate reads it back.
     */
    public static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Stays 1 when the fragment was created without arguments.
     */
    public int mColumnCount = 1;
    /**
     * Set in onAttach from the host activity and cleared in onDetach; it is handed to the adapter
     * when the data arrives.
     */
    public OnListFragmentInteractionListener mListener;
    public View zeroresultView;
    public RecyclerView recyclerView;
    public GoogleAccountCredential mCredential;
    public AppProgressDialog mProgressDialog;

    public YTubePlayListFragment() {
    }

    /**
     * The count goes into the arguments rather than a field, because the framework restores the
     * arguments when it recreates the fragment.
     */
    public static YTubePlayListFragment newInstance(int columnCount) {
        YTubePlayListFragment fragment = new YTubePlayListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("My playlist");

        // The credential requests the OAuth2 scopes listed in YTubeConstant.SCOPES.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                getActivity().getApplicationContext(),Arrays.asList(YTubeConstant.SCOPES));

        // Gives the credential a back-off policy to use between retries when it fetches a token.
        credential.setBackOff(new ExponentialBackOff());
        mCredential = credential;

        // The account name from YoutubeAPIMethods.getUserAccountName picks which Google account
        // authorizes the requests.
        mCredential.setSelectedAccountName(YoutubeAPIMethods.getUserAccountName(getActivity().getApplicationContext()));

        // The dialog is cancelable and closes on an outside touch, so the user can hide it while
        // the fetch continues. dismissProgressWheel checks isShowing for that reason.
        mProgressDialog = new AppProgressDialog(getActivity());
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(true);

        mProgressDialog.show();

        HttpTransport transport = new NetHttpTransport();
        JsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        // The root URL can be overridden with the system property youtube.api.url; otherwise the
        // library default is used.
        YouTube mService = new YouTube.Builder(
                transport, jsonFactory, mCredential)
                .setApplicationName("rocks-videoplayer")
                .setRootUrl(System.getProperty("youtube.api.url", YouTube.DEFAULT_ROOT_URL))
                .build();

        // The fetch runs on a background thread, and its result comes back on the main thread
        // through onDataFetched below.
        new YTubePlaylistModel(getActivity().getApplicationContext(),mService,this).fetchYTubePlaylistData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here, at attach time, rather than
        // later on a click.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ytube_playlist_item_list, container, false);

        Context context = view.getContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        zeroresultView = view.findViewById(R.id.zeropage);
        // Example: a count of 0 or 1 gives a vertical list; a count of 3 gives a grid with three
        // columns.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new WrappableGridLayoutManager(context, mColumnCount));
        }

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDataFetched(PlaylistListResponse response) {

        //check for dialog is active
        dismissProgressWheel();
        // Both a null response and a null or empty item list lead to the same state: the
        // zero-result view is shown and the list is hidden.
        if(response!=null){
            List<Playlist> itemList = response.getItems();
            if(itemList!=null&&itemList.size()>0){
                // Each successful fetch creates a fresh adapter over the returned items, with the
                // listener as it is at that moment.
                YTubePlaylistRecyclerViewAdapter recyclerViewAdapter = new YTubePlaylistRecyclerViewAdapter(itemList,mListener);
                recyclerView.setAdapter(recyclerViewAdapter);
            }else{
                zeroresultView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }else{
            zeroresultView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * The host activity implements this to receive the playlist the user tapped.
     */
    public interface OnListFragmentInteractionListener {

        void onYTubePlaylistFragmentInteraction(Playlist item);

    }

    /**
     * The dialog is dismissed only while the activity still exists. On API 17 and above this uses
     * isDestroyed, which was added in that level; older versions fall back to isFinishing.
     */
    private void dismissProgressWheel()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            if(getActivity()!=null&&!getActivity().isDestroyed()){
                if(mProgressDialog !=null&&mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }
            }
        }else {
            if(getActivity()!=null&&!getActivity().isFinishing()){
                if(mProgressDialog !=null&&mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }
            }
        }
    }
}
