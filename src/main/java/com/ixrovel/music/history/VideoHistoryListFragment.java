/*
 * Shows the watch history as a RecyclerView. newInstance stores the column count in the arguments,
 * onCreate reads it back, and onCreateView picks a linear layout or a grid. It then loads the
 * history through VideoHistoryDbUtility and builds a VideoHistoryAdapter around it. onAttach
 * requires the host context to implement OnListFragmentInteractionListener, and onDetach drops
 * that reference.
 */
package com.ixrovel.music.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.model.VideoHistoryDbUtility;

import java.util.List;

import app.prefs.LayoutRes;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class VideoHistoryListFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    public int mColumnCount = 1;
    public OnListFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public VideoHistoryListFragment() {
    }

    public static VideoHistoryListFragment newInstance(int columnCount) {
        VideoHistoryListFragment fragment = new VideoHistoryListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        // The value goes into the arguments and not a field because the fragment manager keeps the
        // arguments when it recreates the fragment through the empty constructor.
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentInteractionListener) {
            // Keeps the attaching context as the listener; the adapter later casts this same
            // object to Context, Activity and AppCompatActivity.
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            // Throwing here stops a wrong host at attach time instead of at the first tap.
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments mColumnCount keeps its default of 1, which gives a linear list.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.layoutVideoHistoryList, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            // The adapter is only set when the inflated root is itself a RecyclerView; any other
            // root is returned with no list set up.
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // A count of 0 or 1 gives a vertical list; 3, for example, gives a grid of three
            // columns.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            // History is read again each time the view is created, so returning to this fragment
            // shows the current records.
            List<VideoFileInfo> videoFileInfoList = VideoHistoryDbUtility.getVideoHistoryFromDB();

            // The activity and the listener are passed separately but must be the same host
            // object, since the adapter uses each for different casts.
            recyclerView.setAdapter(new VideoHistoryAdapter(getActivity(),videoFileInfoList, mListener));
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer holds the activity after detaching.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentInteractionListener {

        /**
         * The full list is passed with the tapped index into it, so the receiver can open the
         * entry and move through the rest.
         */
        void onListFragmentInteraction(List<VideoFileInfo> videoFileInfos, int position);

        /**
         * Called by the adapter after a history entry is removed, and after a deletion confirmed
         * through the dialog.
         */
        void onRemoveItemFromVideoList();
    }
}
