/*
 * Shows the static DuplicateGroup.items list as a vertical list or a grid, with the column count
 * taken from the column-count argument. onAttach requires the host context to implement
 * OnDuplicateItemListener and throws otherwise. It runs before onCreateView, so the listener is
 * already set when the adapter is built. The loader callbacks do nothing and no loader is started,
 * so the data comes only from DuplicateGroup.
 */
package com.ixrovel.photosgallery.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import duplicate.DuplicateGroup;
import com.ixrovel.photosgallery.mediadatastore.MediaStoreData;

import java.util.List;

import res.LayoutIds;

public class DuplicatePhotoFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<MediaStoreData>> {

    private int columnCount = 1;
    private OnDuplicateItemListener listener;

    public interface OnDuplicateItemListener {
        void onItemClicked(DuplicateGroup.DuplicateItem item);
    }

    public DuplicatePhotoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key gives 0, which, like 1, selects the linear list.
            columnCount = getArguments().getInt("column-count");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentDuplicatePhoto, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            // Only a layout whose root is itself a RecyclerView gets an adapter; any other root is
            // returned without one.
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            if (columnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
            }
            // The adapter receives whatever DuplicateGroup.items holds at the moment the view is
            // created.
            recyclerView.setAdapter(new DuplicatePhotoAdapter(DuplicateGroup.items, listener));
        }
        return view;
    }

    // Implementasi LoaderCallbacks (wajib walau tidak dipakai)
    @Override
    public Loader<List<MediaStoreData>> onCreateLoader(int id, Bundle args) {
        // Data adapter diambil dari DuplicateGroup.items, bukan dari loader
        return null;
    }

    @Override
    public void onLoadFinished(Loader<List<MediaStoreData>> loader, List<MediaStoreData> data) {
        // Tidak melakukan apa-apa
    }

    @Override
    public void onLoaderReset(Loader<List<MediaStoreData>> loader) {
        // Tidak melakukan apa-apa
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDuplicateItemListener) {
            listener = (OnDuplicateItemListener) context;
        } else {
            // Throws at attach time, so a host without the listener never reaches onCreateView.
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
