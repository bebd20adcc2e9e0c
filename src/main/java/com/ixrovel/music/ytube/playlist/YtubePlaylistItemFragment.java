package com.ixrovel.music.ytube.playlist;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.customview.WrapContentLinearLayoutManager;
import com.ixrovel.music.ytube.YTubeConstant;
import com.ixrovel.music.ytube.YoutubeAPIMethods;
import com.ixrovel.themelibrary.BridgeBaseFragment;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.WrappableGridLayoutManager;
import com.ixrovel.themelibrary.ui.AppProgressDialog;
import com.ixrovel.video.downloader.R;

import java.util.Arrays;
import java.util.List;

/**
 * Lists the videos of one playlist; the host activity must implement
 * OnListFragmentInteractionListener.
 */
public class YtubePlaylistItemFragment extends BridgeBaseFragment implements YTubePlaylistItemDataListener {

    public static final String ARG_PLAYLIST_ID = "playlist-id";
    public static final String ARG_COLUMN_COUNT = "column-count";
    public String playlistId;
    public int mColumnCount = 1;
    public OnListFragmentInteractionListener mListener;
    public View zeroresultView;
    public RecyclerView recyclerView;
    public AppProgressDialog mProgressDialog;

    public YtubePlaylistItemFragment() {
    }

    public static YtubePlaylistItemFragment newInstance(String playlistId, int columnCount) {
        YtubePlaylistItemFragment fragment = new YtubePlaylistItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PLAYLIST_ID, playlistId);
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
            playlistId = getArguments().getString(ARG_PLAYLIST_ID);
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ytube_playlist_item_list, container, false);
        Context context = view.getContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        zeroresultView = view.findViewById(R.id.zeropage);
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new WrappableGridLayoutManager(context, mColumnCount));
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                getActivity().getApplicationContext(), Arrays.asList(YTubeConstant.SCOPES));
        credential.setBackOff(new ExponentialBackOff());
        credential.setSelectedAccountName(YoutubeAPIMethods.getUserAccountName(getActivity().getApplicationContext()));

        mProgressDialog = new AppProgressDialog(getActivity());
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.show();

        YouTube mService = new YouTube.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                .setApplicationName("rocks-videoplayer")
                .setRootUrl(System.getProperty("youtube.api.url", YouTube.DEFAULT_ROOT_URL))
                .build();
        new YTubePlaylistItemModel(getActivity().getApplicationContext(), mService, this, playlistId).fetchYTubePlaylistData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDataFetched(PlaylistItemListResponse response) {
        if (ThemeUtils.getActivityIsAlive(getActivity()) && mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        List<PlaylistItem> itemList = response != null ? response.getItems() : null;
        if (itemList != null && itemList.size() > 0 && ThemeUtils.getActivityIsAlive(getActivity())) {
            recyclerView.setAdapter(new YTubeplaylistItemRecyclerViewAdapter(getActivity(), itemList, mListener));
        } else {
            zeroresultView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public interface OnListFragmentInteractionListener {

        void onYTubePlayListItemFragmentInteraction(PlaylistItem item);
    }
}
