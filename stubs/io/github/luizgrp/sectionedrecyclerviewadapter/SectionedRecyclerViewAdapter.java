// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
// (sectionedrecyclerviewadapter), which no registry here serves: a RecyclerView adapter that lays its
// sections one after another and hands each position to the section that holds it.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 0;
    /**
     * Only header and loaded-item types are produced here; the library's adapter also has footer
     * (1), loading (3), failed (4) and empty (5) types, so each section still reserves six
     * numbers.
     */
    public static final int VIEW_TYPE_ITEM_LOADED = 2;

    /** View types per section: viewType = section index * VIEW_TYPE_QTY + section view type. */
    private static final int VIEW_TYPE_QTY = 6;

    private final Map<String, Section> mSections = new LinkedHashMap<>();
    private final List<Section> mTypeOwners = new ArrayList<>();

    public void addSection(String tag, Section section) {
        mSections.put(tag, section);
        mTypeOwners.add(section);
    }

    public void removeSection(String tag) {
        mSections.remove(tag);
    }

    public void removeSection(Section section) {
        mSections.values().remove(section);
    }

    /** The sections by tag, in adapter order; changing the copy leaves the adapter alone. */
    public Map<String, Section> getCopyOfSectionsMap() {
        return new LinkedHashMap<>(mSections);
    }

    /** The adapter position where the section tagged so starts (its header, if it has one). */
    public int getSectionPosition(String tag) {
        return getSectionPosition(mSections.get(tag));
    }

    public int getSectionPosition(Section section) {
        int position = 0;
        for (Section s : mSections.values()) {
            if (!s.isVisible()) {
                continue;
            }
            if (s == section) {
                return position;
            }
            position += s.getSectionItemsTotal();
        }
        throw new IllegalArgumentException("Invalid section");
    }

    /** VIEW_TYPE_HEADER or VIEW_TYPE_ITEM_LOADED for the row at this adapter position. */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    public void notifyItemChangedInSection(Section section, int position) {
        notifyItemChanged(getSectionPosition(section) + (section.hasHeader() ? 1 : 0) + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : mSections.values()) {
            if (section.isVisible()) {
                count += section.getSectionItemsTotal();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Section section : mSections.values()) {
            if (!section.isVisible()) {
                continue;
            }
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int base = mTypeOwners.indexOf(section) * VIEW_TYPE_QTY;
                return base + (section.hasHeader() && position == start ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM_LOADED);
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = mTypeOwners.get(viewType / VIEW_TYPE_QTY);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % VIEW_TYPE_QTY == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(section.getHeaderResourceId(), parent, false);
            return section.getHeaderViewHolder(view);
        }
        View view = inflater.inflate(section.getItemResourceId(), parent, false);
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : mSections.values()) {
            if (!section.isVisible()) {
                continue;
            }
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                if (section.hasHeader() && position == start) {
                    section.onBindHeaderViewHolder(holder);
                } else {
                    section.onBindItemViewHolder(holder, position - start - (section.hasHeader() ? 1 : 0));
                }
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
