/*
 * Lists the i18n language entries from the YouTube API as rows with a language code and a name. It
 * also gives FastScrollRecyclerView each row's first letter for the scroll bubble. A tap on a row
 * hands that I18nLanguage to the fragment's listener.
 */
package com.ixrovel.music.ytube.region;

import com.google.api.services.youtube.model.I18nLanguage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.video.downloader.R;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that displays the supported regions.
 */
public class RegionRecyclerViewAdapter extends RecyclerView.Adapter<RegionRecyclerViewAdapter.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter {

    /**
     * Must be non-null; getItemCount reads its size directly.
     */
    public final List<I18nLanguage> mValues;
    public final YTubeRegionItemFragment.OnListFragmentInteractionListener mListener;

    public RegionRecyclerViewAdapter(List<I18nLanguage> items,YTubeRegionItemFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        // The fast-scroll section is the first character of the entry's name, and a null name
        // gives a null section.
        String countryName = mValues.get(position).getSnippet().getName();
        return countryName != null ? countryName.substring(0, 1) : null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        // The hl code goes in the id view and the readable name in the content view.
        holder.mIdView.setText(mValues.get(position).getSnippet().getHl());
        holder.mContentView.setText(mValues.get(position).getSnippet().getName());

        // Reports holder.mItem, so the click always matches the row's current binding.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onRegionListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.yregion_fragment_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView mContentView;
        public I18nLanguage mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = (TextView) view.findViewById(R.id.item_number);
            mContentView = (TextView) view.findViewById(R.id.content);
        }

        /**
         * Adds the row's displayed name, for debugging output.
         */
        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }
}
