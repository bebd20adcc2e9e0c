/*
 * Shows the browsing history for the activity's current incognito mode, with keyword search, a
 * clear-all action and an empty-state page. Data comes from HistoryViewModel LiveData queries
 * observed on the view lifecycle. The first emission of the all-history query creates the adapter.
 * Later keyword queries push their lists into that same adapter through notifyHistory. The
 * inflated view is cached in a field and reused, and a back press is routed to the activity's home
 * action.
 */
package com.ixrovel.video.downloader.history_feature;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.customview.WrapContentLinearLayoutManager;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.video.downloader.BottomSheetUtility;
import com.ixrovel.video.downloader.LMvdActivity;
import com.ixrovel.video.downloader.LMvdFragment;
import com.ixrovel.video.downloader.R;
import com.ixrovel.video.downloader.VisitedPagesAdapter;
import com.ixrovel.video.downloader.utils.Utils;

import java.util.ArrayList;

public class History extends LMvdFragment implements BottomSheetUtility.HistoryEvent, LMvdActivity.OnBackPressedListener {


    private EditText searchText;
    private RecyclerView visitedPagesView;
    private VisitedPagesAdapter visitedPagesAdapter;
    private HistoryViewModel mHistoryViewModel;
    private View view;
    /**
     * Holds the latest keyword query so its observers can be detached before the next search is
     * attached; it is null until the first search.
     */
    private LiveData<?> keywordResults;

    /**
     * Removes the view-lifecycle observers of the previous keyword query before observing the new
     * one, so results from an older search cannot overwrite the list after a newer search has
     * started.
     */
    private <T> void observeKeyword(LiveData<T> results, Observer<T> observer) {
        if (keywordResults != null) {
            keywordResults.removeObservers(getViewLifecycleOwner());
        }
        keywordResults = results;
        results.observe(getViewLifecycleOwner(), observer);
    }
    /**
     * Triggered by the keyboard action and the search icon. It returns without searching when the
     * activity is gone, nothing has focus, or the adapter has not yet been created by the first
     * history emission.
     */
    private void searchGo() {
        if (!ThemeUtils.getActivityIsAlive(getActivity()) || getActivity().getCurrentFocus() == null || visitedPagesAdapter == null) {
            return;
        }

        // The focus check above keeps getCurrentFocus from being null here, and the keyboard is
        // hidden before the query starts.
        Utils.hideSoftKeyboard(getActivity(), getActivity().getCurrentFocus().getWindowToken());

        if (searchText.getText() != null && isAdded() && mHistoryViewModel != null && getLMvdActivity()!=null) {
            observeKeyword(mHistoryViewModel.getVisitedPagesByKeyword(searchText.getText().toString(),getLMvdActivity().isIncognito()), list -> {
                // Results that arrive after the fragment is detached, or before the adapter
                // exists, are dropped, and a null list leaves the shown rows unchanged.
                if (isAdded() && visitedPagesAdapter != null) {
                    if (list != null) {
                        visitedPagesAdapter.notifyHistory(list);
                    }
                }
            });
        }
    }

    @Override
    public void clearHistory() {
        if (mHistoryViewModel != null && visitedPagesAdapter != null  && getLMvdActivity()!=null) {
            mHistoryViewModel.clearAll(getLMvdActivity().isIncognito());
            visitedPagesAdapter.notifyHistory(new ArrayList<>());
            setZeroPage(true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RemotConfigUtils.getVDAdsEnableValue(getActivity());
    }

    @Override
    public void onBackpressed() {
        if(getLMvdActivity() != null){
            getLMvdActivity().homeClicked();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The hierarchy is inflated once, so later calls return the cached view without
        // registering the listeners and observers a second time.
        if (view == null) {
            getLMvdActivity().setOnBackPressedListener(this);
            view = inflater.inflate(R.layout.history, container, false);
            searchText = view.findViewById(R.id.historySearchText);
            ImageView searchIcon = view.findViewById(R.id.historySearchIcon);
            visitedPagesView = view.findViewById(R.id.visitedPages);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && visitedPagesView != null) {
                visitedPagesView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            }
            TextView clear = view.findViewById(R.id.clearHistory);
            TextView title = view.findViewById(R.id.textEmpty);
            ImageView iv = view.findViewById(R.id.imageEmpty);
            iv.setImageResource(R.drawable.zrp_for_history);
            title.setText("Oops!\n\nNo History Found\nMay be you haven't availed video downloader feature yet");
            // The ViewModel is scoped to this fragment, so the queries below share one instance.
            mHistoryViewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
            mHistoryViewModel.getAllHistory(getLMvdActivity().isIncognito()).observe(getViewLifecycleOwner(), visitedPages -> {
                // The adapter is built only on the first emission and later emissions of this
                // query are ignored, so afterwards the rows change only through notifyHistory. For
                // example, a first emission with 0 pages creates an empty adapter and shows the
                // empty page.
                if (isAdded() && visitedPagesAdapter == null) {
                        visitedPagesAdapter = new VisitedPagesAdapter(visitedPages, getLMvdActivity(), mHistoryViewModel.getHistorySQLite(), false);
                        visitedPagesView.setAdapter(visitedPagesAdapter);
                        visitedPagesView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
                        setZeroPage(visitedPages.size() == 0);
                        // After a row is deleted, all history for the current mode is read again
                        // only to decide the empty page; deleting the last entry yields size 0 and
                        // shows it.
                        visitedPagesAdapter.setDeleteListener(historySQLite -> {
                            if(isAdded() && getLMvdActivity()!=null){
                                mHistoryViewModel.getAllHistory(getLMvdActivity().isIncognito()).observe(getViewLifecycleOwner(), visitedPages1 -> {
                                    if(isAdded()){
                                        setZeroPage(visitedPages1.size()==0);
                                    }
                                });
                            }

                        });
                }
            });

            // Clearing needs confirmation, and clearHistory runs only through the bottom sheet's
            // callback to this fragment.
            clear.setOnClickListener(v -> {
                if (ThemeUtils.getActivityIsAlive(getActivity())) {
                    BottomSheetUtility.showDialogConfirmBottomSheet(getActivity(), this);
                }
            });

            searchText.setOnEditorActionListener((v, actionId, event) -> {
                searchGo();
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after the search.
                return false;
            });

            searchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Every keystroke starts a new keyword query and replaces the previous
                    // observer; an empty string is passed through as is.
                    if (isAdded() && mHistoryViewModel != null && getLMvdActivity() != null) {
                        observeKeyword(mHistoryViewModel.getVisitedPagesByKeyword(s.toString(), getLMvdActivity().isIncognito()), list -> {
                            if (isAdded() && visitedPagesAdapter != null) {
                                if (list != null) {
                                    visitedPagesAdapter.notifyHistory(list);
                                }
                            }
                        });
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            searchIcon.setOnClickListener(view -> {
                searchGo();
            });

        }

        return view;

    }

    /**
     * Passing true shows the empty page and hides the list, and false does the reverse. Nothing
     * changes while the activity or the cached view is missing, and the empty page is looked up on
     * each call.
     */
    public void setZeroPage(boolean visibility) {
        if (visibility) {
            if (getActivity() != null && view != null) {
                View zeroView = view.findViewById(R.id.zeropage);
                if (zeroView != null) {
                    zeroView.setVisibility(View.VISIBLE);
                }

                if (visitedPagesView != null) {
                    visitedPagesView.setVisibility(View.GONE);
                }
            }
        } else {
            if (getActivity() != null && view != null) {
                View zeroView = view.findViewById(R.id.zeropage);
                if (zeroView != null) {
                    zeroView.setVisibility(View.GONE);
                }

                if (visitedPagesView != null) {
                    visitedPagesView.setVisibility(View.VISIBLE);
                }
            }

        }
    }


}
