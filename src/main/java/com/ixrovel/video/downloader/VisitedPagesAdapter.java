/*
 * Keeps its own copy of the page list, which notifyHistory replaces as a whole, and binds each
 * VisitedPage into a HistoryItemBinding row. A tap on a row and the long-press sheet's new-tab
 * choice both go through open. The row's delete button and the sheet's delete both go through
 * delete, which removes the row from the list first, then from the history database, and only then
 * tells the delete listener. The reload listener is optional; without it, a link opens only when
 * the activity is the main screen.
 */
package com.ixrovel.video.downloader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.video.downloader.bookmarks_feature.BookmarksSQLite;
import com.ixrovel.video.downloader.databinding.HistoryItemBinding;
import com.ixrovel.video.downloader.history_feature.HistorySQLite;
import com.ixrovel.video.downloader.history_feature.VisitedPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of visited pages. A tap hands the link to the reload listener, or, without one, opens it in
 * a new browser window of the main screen; the delete button removes the page from the history, and
 * a long press offers opening, bookmarking and deleting it.
 */
public class VisitedPagesAdapter extends RecyclerView.Adapter<VisitedPageItem> {

    /**
     * Receives the adapter's own HistorySQLite after each deletion from the database; it is not
     * called when the adapter was given no database.
     */
    public interface OnDeleteHistoryListener {
        void onDelete(HistorySQLite historySQLite);
    }

    /**
     * When set, it takes over opening links from this adapter; the adapter itself never calls
     * onShowBrowserFragment.
     */
    public interface OnReloadWebPageListener {
        void onReloadWebView(String link);

        void onShowBrowserFragment();
    }

    /**
     * The constructor and notifyHistory copy the lists they are given, so later changes to those
     * lists don't reach the rows; getVisitedPages hands out this live list.
     */
    private List<VisitedPage> visitedPages;
    private final Activity activity;
    private final HistorySQLite historySQLite;
    private boolean abTestingFlag;
    private OnDeleteHistoryListener deleteListener;
    private OnReloadWebPageListener reloadListener;

    public VisitedPagesAdapter(List<VisitedPage> visitedPages, Activity activity, HistorySQLite historySQLite,
                               boolean abTestingFlag) {
        // A null list becomes an empty one, so getItemCount and delete never meet null.
        this.visitedPages = visitedPages != null ? new ArrayList<>(visitedPages) : new ArrayList<>();
        this.activity = activity;
        this.historySQLite = historySQLite;
        this.abTestingFlag = abTestingFlag;
    }

    /**
     * Returns the live list, not a copy, so removals made by delete show up in it.
     */
    public List<VisitedPage> getVisitedPages() {
        return visitedPages;
    }

    public void notifyHistory(List<VisitedPage> pages) {
        visitedPages = pages != null ? new ArrayList<>(pages) : new ArrayList<>();
        // Every row is redrawn, since the new list may differ at any position.
        notifyDataSetChanged();
    }

    public void setABTestingFlag(boolean abTestingFlag) {
        this.abTestingFlag = abTestingFlag;
    }

    public void setDeleteListener(OnDeleteHistoryListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnReloadListener(OnReloadWebPageListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    @NonNull
    @Override
    public VisitedPageItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VisitedPageItem(HistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VisitedPageItem holder, int position) {
        VisitedPage page = visitedPages.get(position);
        HistoryItemBinding binding = holder.getMBinding();
        // Falls back to the link when the title is null or empty.
        binding.visitedPageTitle.setText(TextUtils.isEmpty(page.title) ? page.link : page.title);
        binding.visitedPageLink.setText(page.link);
        binding.getRoot().setOnClickListener(v -> open(page.link));
        // The position is read at click time rather than bind time, so a row shifted by earlier
        // deletions still deletes its own entry; NO_POSITION (-1) is caught by delete's range
        // check.
        binding.visitedPageDelete.setOnClickListener(v -> delete(holder.getBindingAdapterPosition()));
        binding.getRoot().setOnLongClickListener(v -> {
            // The sheet needs an AppCompatActivity; with any other activity the long press is
            // still consumed but shows nothing.
            if (activity instanceof AppCompatActivity) {
                BottomSheetUtility.showHistoryBottomSheet((AppCompatActivity) activity, page.link,
                        new BottomSheetUtility.OnClickHistoryPopup() {
                            @Override
                            public void onClickDelete() {
                                delete(holder.getBindingAdapterPosition());
                            }

                            @Override
                            public void onClickNewTab(boolean isIncognito) {
                                // The incognito choice is ignored: both kinds of tab open exactly
                                // as a tap does.
                                open(page.link);
                            }

                            @Override
                            public void onClickBookMark() {
                                // A new helper's constructor selects the root folder, so the
                                // bookmark always lands there; the helper is closed right after
                                // the insert.
                                BookmarksSQLite bookmarks = new BookmarksSQLite(activity);
                                // Stored without an icon, with the same title fallback to the link
                                // that the row uses.
                                bookmarks.add(null, TextUtils.isEmpty(page.title) ? page.link : page.title, page.link);
                                bookmarks.close();
                            }

                            @Override
                            public void onClickShare() {
                            }

                            @Override
                            public void onClickCopyLink() {
                            }
                        });
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    private void open(String link) {
        // The listener takes priority; when one is set, the main-screen path is never used.
        if (reloadListener != null) {
            reloadListener.onReloadWebView(link);
        } else if (activity instanceof RocksDownloaderMainScreen && link != null) {
            // Without a listener, only the main screen can open the link: WebConnect gets the link
            // and the activity, and then the browser is brought forward. A null link is dropped.
            new WebConnect(link, activity).connect();
            ((RocksDownloaderMainScreen) activity).browserClicked();
        }
    }

    private void delete(int position) {
        // Rejects stale positions, for example -1 for a row that is already being removed, or a
        // second tap after the first removal.
        if (position < 0 || position >= visitedPages.size()) {
            return;
        }
        // The row is removed from the list and announced before the database call, so it
        // disappears even when no database was given.
        VisitedPage page = visitedPages.remove(position);
        notifyItemRemoved(position);
        // Without a database the removal only changes the list, and the delete listener is not
        // called.
        if (historySQLite != null) {
            historySQLite.deleteFromHistory(page.link);
            if (deleteListener != null) {
                deleteListener.onDelete(historySQLite);
            }
        }
    }

    @Override
    public int getItemCount() {
        return visitedPages.size();
    }
}
