/*
 * Hosts one BrowserWindow fragment in the R.id.main2 container and keeps the tab list from
 * TabViewModel in step with it. newWindow builds a window for a URL, swaps it in, stores a new
 * TabModal, and then sets the selected tab index and tab count when the LiveData of tabs arrives.
 * newWindowFormList reopens a stored TabModal in the same container. The window field caches the
 * window currently shown, and clearWindow and init reset it. Ad checks go through AdBlockManager,
 * set up in onActivityCreated with its last-update date kept in the "settings" preferences; the
 * deprecated AdBlocker path serializes its object to ad_filters.dat.
 */
package com.ixrovel.video.downloader.browsing_feature;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.DownloadAdHandlerSingleton;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.video.downloader.LMvdFragment;
import com.ixrovel.video.downloader.R;
import com.ixrovel.video.downloader.TabViewModel;
import com.ixrovel.video.downloader.WebConnect;
import com.ixrovel.video.downloader.browsing_feature.adblock.AdBlockManager;
import com.ixrovel.video.downloader.tab.TabModal;

import prefs.TabPrefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class BrowserManager extends LMvdFragment {

    /**
     * Replaced as a whole by each tab list the LiveData emits in newWindow and
     * handleIncognitoTabManager; init resets it to an empty list.
     */
    public List<TabModal> tabModalList;

    /**
     * The TabModal made by the last newWindow call; init sets it back to null.
     */
    public TabModal tabModal;
    public boolean isFirstTimeLoadPage ;
    /**
     * Null after clearWindow until newWindow, newWindowFormList or getVisibleWindow assigns it
     * again.
     */
    BrowserWindow window;

    public TabViewModel tabViewModel;

    @Deprecated
    private AdBlocker adBlocker ;
    private final AdBlockManager adblock = new AdBlockManager();
    /**
     * Passes the stored last-update date to update, or an empty string if none was saved; each
     * callback checks that the activity is alive before it uses it.
     */
    private void setupAdBlock()
    {
        SharedPreferences settings = getActivity().getSharedPreferences(
                "settings", 0);
        final String lastUpdated = settings.getString(getString(R.string.adFiltersLastUpdated), "");

        adblock.update(lastUpdated, new AdBlockManager.UpdateListener() {
            @Override
            public void onAdBlockUpdateBegins() {

            }

            @Override
            public void onLoadFilters() {
                if (adblock != null && ThemeUtils.getActivityIsAlive(getActivity())) {
                    try {
                        // A failed load is ignored, so adblock keeps whatever filters it already
                        // held.
                        adblock.loadFilters(getActivity());
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onSaveFilters() {
                if (adblock != null && ThemeUtils.getActivityIsAlive(getActivity())) {

                    adblock.saveFilters(getActivity());
                }
            }

            @Override
            public void onUpdateFiltersLastUpdated(String date) {

                try {
                    if (ThemeUtils.getActivityIsAlive(getActivity())) {
                        SharedPreferences settings = getActivity().getSharedPreferences(
                                "settings", 0);
                        if (settings != null) {
                            // Saved under the same key that setupAdBlock reads on its next run.
                            settings.edit().putString(getString(R.string.adFiltersLastUpdated), date).apply();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdBlockUpdateEnds() {

            }
        });
    }

    @Deprecated
    private void setupAdBlocker() {
        try {
            final File adBlockerFile = new File(getActivity().getFilesDir(), "ad_filters.dat");
            if (adBlockerFile.exists()) {
                FileInputStream istream = new FileInputStream(adBlockerFile);
                ObjectInputStream ois = new ObjectInputStream(istream);
                adBlocker = (AdBlocker) ois.readObject();
                ois.close();
                istream.close();
            } else {
                adBlocker = new AdBlocker();
                FileOutputStream ostream = new FileOutputStream(adBlockerFile);
                ObjectOutputStream oos = new ObjectOutputStream(ostream);
                oos.writeObject(adBlocker);
                oos.close();
                ostream.close();
            }
        } catch (IOException | ClassNotFoundException ignored) {
        }
    }

    @Deprecated
    public boolean checkUrlIfAds(String url)
    {
        return adBlocker.checkThroughFilters(url);
    }

    /**
     * Shows the current window's view, then has the window check its bookmark; a null window ends
     * in the catch, so nothing happens.
     */
    public void checkbookMark() {
        try
        {
            BrowserWindow wx = getCurrentItem();
            if (wx.getView() != null) {
                wx.getView().setVisibility(View.VISIBLE);
            }
            if (window != null) {
                window.checkBookMark();
            }
        }
        catch (Throwable ignored) {

        }
    }

    /**
     * Removes the fragment only while this fragment is attached, but always nulls the field so
     * later calls see no window.
     */
    public void clearWindow() {
    try {
        if (isAdded() && getFragmentManager() != null && window != null) {
            getFragmentManager().beginTransaction().remove(window).commit();
            }
        } catch (Throwable ignored) {
        }
        window = null;
    }

    /** Starts again with no window and no tabs, after all tabs were closed. */
    public void init() {
        clearWindow();
        tabModalList = new ArrayList<>();
        tabModal = null;
    }

    /** Opens the incognito tab just stored for url, which TabQueue keeps first. */
    public void handleIncognitoTabManager(String url) {
        if (!isAdded() || tabViewModel == null) {
            return;
        }
        // Loads the incognito tab list; the first entry is opened and becomes the selected tab,
        // index 0.
        tabViewModel.fetchAll(true).observe(this, tabs -> {
            tabModalList = tabs;
            if (!tabs.isEmpty()) {
                getLMvdActivity().selectorTab = 0;
                newWindowFormList(tabs.get(0));
            }
        });
    }

    public List<TabModal> getAllTabInQueue() {
        return tabModalList;
    }

    public BrowserWindow getCurrentItem() {

        return window;
    }

    /**
     * When no window is cached, looks up the fragment now in main2 and caches it if it is a
     * BrowserWindow.
     */
    public BrowserWindow getVisibleWindow() {
        if(window == null && getActivity() != null && isAdded()) {
            try
            {
                if(getFragmentManager() != null)
                {
                    Fragment frag = getFragmentManager().findFragmentById(R.id.main2);
                    if (frag instanceof BrowserWindow) {
                        window = (BrowserWindow) frag;
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return window;

    }

    /**
     * Hides the view without removing the fragment, so unhideCurrentWindow can show it again.
     */
    public void hideCurrentWindow() {
        if(window != null) {
            BrowserWindow b = getCurrentItem();
            if (b.getView() != null)
                b.getView().setVisibility(View.GONE);
        }
    }

    public boolean isUrlAd(String url)
    {
        if(adblock != null)
        {
            return adblock.checkThroughFilters(url);

        }
        return false;
    }

    /**
     * Set true by newOpenWindowLongPress; nothing in this class sets it back to false, so later
     * newWindow calls also copy true into isFirstTimeLoadPage.
     */
    boolean loadUrlOpenFromLongPress = false;

    public void newOpenWindowLongPress(String url) {
        loadUrlOpenFromLongPress = true;
        newWindow(url);
    }

    public void newWindow(String url) {

        try {
            Bundle b = new Bundle();
            b.putString("url",url);
            window = new BrowserWindow();
            window.setArguments(b);
            if(getLMvdActivity() != null) {
                window.setIncognito(getLMvdActivity().isIncognito());
        }

        // This id is stored as the TabModal's generated id, which newWindowFormList later puts
        // back on a rebuilt window.
        window.TagID = ("window:id:" + System.currentTimeMillis());
            isFirstTimeLoadPage = loadUrlOpenFromLongPress;
            try
            {if (getFragmentManager() != null && getFragmentManager().beginTransaction() != null) {
                getFragmentManager().beginTransaction().replace(R.id.main2, window, null).commit();
            }}catch (Throwable ignored){}

            if(isAdded() && tabViewModel != null) {
                // Title starts empty; the URL fills both URL fields.
                tabModal = new TabModal("", url, url, window.TagID, window.getIncognito());
                tabViewModel.addTab(tabModal, getLMvdActivity().isIncognito()).observe(this, tabs -> {
                    tabModalList = tabs;
                    // Example: adding a tab to a list of two gives s = 3, so the count shown is 3
                    // and the selected index is 2.
                    int s = tabModalList.size();
                    if (s > 0) {
                        updateNumWindows(s);
                    }
                    // An empty list gives s = 0, so the count update is skipped and the index
                    // becomes -1.
                    getLMvdActivity().selectorTab = s - 1;
                    // Saved separately for incognito and normal mode, according to the current
                    // mode.
                    TabPrefs.saveSelectedTab(getContext(), getLMvdActivity().isIncognito(), s - 1);

                });
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Reuses the stored generated id as TagID, so the window maps back to the same tab.
     */
    public void newWindowFormList(TabModal modal) {
        try {

            Bundle b = new Bundle();
            b.putString("url", modal.getUrl());
            window = new BrowserWindow();
            window.setArguments(b);
            window.setIncognito(modal.getIncognito());
            window.TagID = modal.getGenerateId();
            try
            {
                // URLs carrying the incognito marker are not treated as a first load
                isFirstTimeLoadPage = !modal.getUrl().contains("@I-?-N-?:C:O-?-@");
            }catch (Exception e)
            {}
            // commitAllowingStateLoss lets the swap go ahead even after the activity has saved its
            // state.
            getFragmentManager().beginTransaction().replace(R.id.main2, window, null).commitAllowingStateLoss();

            if(isAdded() && tabViewModel != null) {
                // The tab count comes from the list of the current mode, not from tabModalList.
                tabViewModel.fetchAll(getLMvdActivity().isIncognito()).observe(this, viewModelClasses -> {
                        updateNumWindows(viewModelClasses.size());
                    }
            );
            }
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
            setupAdBlock();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabModalList = new ArrayList<>();
        // Scoped to the activity, so the same TabViewModel instance is shared with other fragments
        // of that activity.
        tabViewModel = new ViewModelProvider(requireActivity()).get(TabViewModel.class);

        DownloadAdHandlerSingleton.Companion.loadAd(requireActivity());
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    public void openNewTab() {
        if (getLMvdActivity() != null) {
            new WebConnect("",getLMvdActivity()).connect();
        }
    }

    /**
     * Does nothing when no window is cached.
     */
    public void reload(String url) {
        if(window != null)
        {
            window.reloadUrl(url);
        }
    }

    /**
     * Expects window to be set. It makes the window the back-press listener and refreshes its
     * bookmark state.
     */
    public void unhideCurrentWindow() {
        if (window.getView() != null) {

            window.getView().setVisibility(View.VISIBLE);

            if (getLMvdActivity() != null) {
                getLMvdActivity().setOnBackPressedListener(window);
                window.bookMark();
            }


        }

    }

    @Deprecated
    public void updateAdFilters() {
        if (adBlocker != null && ThemeUtils.getActivityIsAlive(getActivity())) {
            adBlocker.update(getActivity());

        } else {

            setupAdBlocker();
            if (adBlocker != null && ThemeUtils.getActivityIsAlive(getActivity())) {

                adBlocker.update(getActivity());
            } else {
                if (ThemeUtils.getActivityIsAlive(getActivity())) {
                    final File adBlockerFile = new File(getActivity().getFilesDir(), "ad_filters.dat");
                    // Rebuilds only if the file existed and was deleted; otherwise adBlocker is
                    // left as it is.
                    boolean result = adBlockerFile.exists() && adBlockerFile.delete();
                    if (result) {
                        setupAdBlocker();
                        if (adBlocker != null) {
                            adBlocker.update(getActivity());
                        }

                    }
                }
            }

        }
    }

    /**
     * Sends the count to the visible window, which may be looked up from the fragment manager;
     * errors are ignored.
     */
    public void updateNumWindows(int num) {
        try {
            if (getVisibleWindow() != null) {

                getVisibleWindow().updateNumWindows(num);
            }
        } catch (Exception ignored) {

        }
    }

}
