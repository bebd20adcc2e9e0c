/*
 * Shows a selectable list of YouTube regions or languages for the host activity. onAttach requires
 * the host to implement the interaction interface, and onCreate reads an optional column count.
 * onCreateView sets up the RecyclerView so it exists before onActivityCreated. That method sets
 * the title, builds an OAuth2 YouTube client for the stored account, shows a progress dialog and
 * starts an I18COunteryModel fetch. The fetch calls back into fetchedCountryCode, which dismisses
 * the dialog and attaches a RegionRecyclerViewAdapter.
 */
package com.ixrovel.music.ytube.region;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.model.I18nLanguage;
import com.google.api.services.youtube.model.I18nLanguageListResponse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.music.ytube.YTubeConstant;
import com.ixrovel.music.ytube.YoutubeAPIMethods;
import com.ixrovel.themelibrary.BridgeBaseFragment;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.ui.AppProgressDialog;

import java.util.Arrays;
import java.util.List;
import com.ixrovel.video.downloader.R;

public class YTubeRegionItemFragment extends BridgeBaseFragment implements I18DataListener{

    public static final String ARG_COLUMN_COUNT = "column-count";
    public int mColumnCount = 1;
    public OnListFragmentInteractionListener mListener;
    public GoogleAccountCredential mCredential;
    public RecyclerView recyclerView;
    public AppProgressDialog mProgressDialog;


    /**
     * Dismissal is skipped once the activity is gone, so a late callback does not touch a dead
     * window.
     */
    private void dismissProgressWheel() {
        if (ThemeUtils.getActivityIsAlive(getActivity())) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public YTubeRegionItemFragment() {
    }

    /**
     * The column count goes into the arguments so onCreate can read it back, including when the
     * fragment is re-created.
     */
    @SuppressWarnings("unused")
    public static YTubeRegionItemFragment newInstance(int columnCount) {
        YTubeRegionItemFragment fragment = new YTubeRegionItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The dialog is always dismissed, but the adapter is set only when the response, its items and
     * the listener are all non-null. Otherwise the list stays empty.
     */
    @Override
    public void fetchedCountryCode(I18nLanguageListResponse response) {
        dismissProgressWheel();
        if (response != null) {
            List<I18nLanguage> regionList = response.getItems();
            if (regionList != null) {
                if (mListener != null)
                recyclerView.setAdapter(new RegionRecyclerViewAdapter(regionList,mListener));
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Choose region");
        // The credential is built from the application context with the app's YouTube scopes.
        // Exponential backoff retries failed requests at growing intervals.
        GoogleAccountCredential credential = GoogleAccountCredential
                .usingOAuth2(getActivity().getApplicationContext(), Arrays.asList(YTubeConstant.SCOPES));

        // set exponential backoff policy
        credential.setBackOff(new ExponentialBackOff());

        mCredential = credential;
        // The account comes from the stored user account name that YoutubeAPIMethods looks up.
        mCredential.setSelectedAccountName(YoutubeAPIMethods.getUserAccountName(getActivity().getApplicationContext()));
        mProgressDialog = new AppProgressDialog(getActivity());
        // The user can cancel the dialog, which does not stop the fetch.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.show();
        HttpTransport transport = new NetHttpTransport();
        JsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        // The API root can be overridden with the youtube.api.url system property and otherwise
        // defaults to YouTube.DEFAULT_ROOT_URL.
        YouTube mYouTube = new YouTube.Builder(transport,
                jsonFactory, mCredential).setApplicationName("rocks-videoplayer")
                .setRootUrl(System.getProperty("youtube.api.url", YouTube.DEFAULT_ROOT_URL)).build();
        // The fragment passes itself as the listener, so the result comes back through
        // fetchedCountryCode.
        new I18COunteryModel(getActivity().getApplicationContext(),mYouTube,this).fetchCountryCode();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface makes attachment fail at once, not later on
        // a row tap.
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
        View view = inflater.inflate(R.layout.fragment_region_item_list, container, false);

        // Set the layout manager
        Context context = view.getContext();
        recyclerView = view.findViewById(R.id.list);
        // A column count of 1 or less uses a vertical list; 2 or more uses a grid with that many
        // columns.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        return view;
    }



    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a fetch finishing after detach does not attach an adapter.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        void onRegionListFragmentInteraction(I18nLanguage item);
    }
}
