package com.ixrovel.music.ytube.playlist;

import a.g.c.a.b.c.a.b.a.a_2;
import a.g.c.a.c.s;
import a.g.c.a.f.k_2;
import a.g.c.b.a.c.h_2;
import a.g.c.b.a.c.o;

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

/**
 * Lists the signed in user's playlists; the host activity must implement
 * OnListFragmentInteractionListener.
 */
public class YTubePlayListFragment extends BridgeBaseFragment implements YTubePlaylistDataListener{

    public static final String ARG_COLUMN_COUNT = "column-count";
    public int mColumnCount = 1;
    public OnListFragmentInteractionListener mListener;
    public View zeroresultView;
    public RecyclerView recyclerView;
    public a_2 mCredential;
    public AppProgressDialog mProgressDialog;

    public YTubePlayListFragment() {
    }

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

        // The credential uses the YouTube scopes and the account name saved earlier; the fetch
        // runs as that account.
        a_2 credential = a_2.a(
                getActivity().getApplicationContext(),Arrays.asList(YTubeConstant.SCOPES));

        credential.a(new k_2());
        mCredential = credential;

        mCredential.a(YoutubeAPIMethods.getUserAccountName(getActivity().getApplicationContext()));

        // The dialog can be cancelled by the user, which does not stop the running fetch.
        mProgressDialog = new AppProgressDialog(getActivity());
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(true);

        mProgressDialog.show();

        s transport = a.g.c.a.a.a.b.a_2.a();
        a.g.c.a.d.i.a_2 jsonFactory = a.g.c.a.d.i.a_2.a();
        a.g.c.b.a.a_2 mService = new a.g.c.b.a.a_2.a_3(
                transport, jsonFactory, mCredential)
                .a_7("rocks-videoplayer")
                .a();

        // The fetch is started here, after the views exist, because onDataFetched writes straight
        // into recyclerView and zeroresultView.
        new YTubePlaylistModel(getActivity().getApplicationContext(),mService,this).fetchYTubePlaylistData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            // Failing on attach makes a missing listener show up at once rather than on the first
            // tap.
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
        // A column count of 1 or less gives a linear list; larger values give a grid with that
        // many columns.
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
    public void onDataFetched(o response) {

        //check for dialog is active
        dismissProgressWheel();
        // A null response and an empty playlist list both show the empty page and hide the list.
        if(response!=null){
            List<h_2> itemList = response.c();
            if(itemList!=null&&itemList.size()>0){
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

    public interface OnListFragmentInteractionListener {

        void onYTubePlaylistFragmentInteraction(h_2 item);

    }

    private void dismissProgressWheel()
    {
        // isDestroyed exists only from API 17; older versions fall back to isFinishing. Dismissing
        // after the activity is gone would throw.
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
