/*
 * Runs the downloader's main screen. A bottom bar swaps fragments into the main container, and a
 * retained BrowserManager fragment owns the browser windows shown in main2. A third container
 * holds the open-tab list. Each navigation method toggles main, main2 and historyShowContainer by
 * hand, then calls setTabTint, which recolours the bar, shows or hides the toolbar and ad, and
 * refreshes the tab count. Links from intent data, EXTRA_TEXT or a "DeepLink" extra are opened in
 * the browser from onStart or onNewIntent, once loadDeepLinkAd calls back. Results from the
 * settings, purchase, history, tab and file-chooser screens return through onActivityResult, and a
 * broadcast receiver counts finished downloads and shows a completion sheet.
 */
package com.ixrovel.video.downloader;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import toast.ToastUtils;

import com.DownloadAdHandlerSingleton;
import com.velvodor.fenster.model.RootHelper;
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.BaseActivityParent;
import com.ixrovel.themelibrary.EntryInterstitialSingletone;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.RateUs;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.UtilsKt;
import com.ixrovel.themelibrary.ad.LoadLargeNativeAd;
import com.ixrovel.themelibrary.engine.Engine;
import com.ixrovel.themelibrary.engine.SearchEngine;
import com.ixrovel.themelibrary.engine.SearchEngineDialog;
import com.ixrovel.themelibrary.extension.ContextKt;
import com.ixrovel.themelibrary.extension.ImageViewKt;
import com.ixrovel.video.downloader.bookmarks_feature.Bookmarks;
import com.ixrovel.video.downloader.browsing_feature.BrowserManager;
import com.ixrovel.video.downloader.browsing_feature.BrowserWebChromeClient;
import com.ixrovel.video.downloader.browsing_feature.BrowserWindow;
import com.ixrovel.video.downloader.download_feature.fragments.DownloadFileFragment;
import com.ixrovel.video.downloader.download_feature.fragments.DownloadsInProgress;
import com.ixrovel.video.downloader.downloaderapi.OpenInWebLister;
import com.ixrovel.video.downloader.downloaderapi.UrlBody;
import com.ixrovel.video.downloader.explore.ExploreFragment;
import com.ixrovel.video.downloader.history_feature.OnShowHistoryListener;
import com.ixrovel.video.downloader.permissoin.AllowedPermissionScreen;
import com.ixrovel.video.downloader.shortcuts.PopupMenuHome;
import com.ixrovel.video.downloader.tab.AllOpenTabFragment;
import com.ixrovel.video.downloader.tab.LoadActivity;
import com.ixrovel.video.downloader.tab.TabModal;
import com.ixrovel.video.downloader.tab.TabQueue;
import com.ixrovel.video.downloader.website.WebSitesFragment;
import com.elbelix.ThemeKt;

import broadcast.BroadcastRegistrar;
import app.compat.ZeroPageListener;
import app.compat.NativeAdCache;

import tabs.TabPrefs;

import app.support.AdGatekeeper;

import app.prefs.SharedPrefs;

import logging.Logger;

import navigation.NavigationKeys;

import java.util.List;

import task.CoroutineThread;
import task.RcMap;

/**
 * Subclasses supply isIncognitoMode. This class tracks its own incognito flag from the INCOGNITO
 * extra, and isIncognito, fetchTabCount and showHome use that flag to pick the tab list.
 */
public abstract class RocksDownloaderMainScreen extends BaseActivityParent
        implements MainScreenFragment.MainFragmentInteractionListener, BrowserWebChromeClient.FileChooseListener
        ,OnShowHistoryListener,NewHomePageFragment.CallbackListener, OpenInWebLister, SearchEngineDialog.OnSearchEngineSelected {

    /** The request of the screens whose RESULT_OK restarts this one: the purchase screen and the settings. */
    public static final int RESTART_REQUEST_CODE = 10000;

    /**
     * Looked up by the tag "BM" in onCreate and created only when absent. An activity recreated
     * with saved state therefore reuses the fragment the fragment manager restored instead of
     * adding a second browser manager.
     */
    public BrowserManager browserManager;
    private ImageView mBrowser;
    private ImageView mDownload;
    private ImageView mHome;
    private ImageView mStorage;
    private ImageView mHistory;
    private RelativeLayout mHistoryRly;
    private TextView mHistoryText;
    private RelativeLayout mStorageRly;
    private TextView mStorageText;
    private TextView mBrowserText;
    private TextView mDownloadText;
    private TextView mHomeText;
    /**
     * checkUrlAvailabilty clears this when it refreshes the home field on focus; nothing in this
     * class sets it back to true.
     */
    public boolean isFocus = true;
    /**
     * Index of the tab last reopened from the stored list. It is written when a stored tab is
     * reopened from the browser tab, or when a saved selection past the end is clamped to the last
     * tab.
     */
    public int selectorTab = 0;
    private ActivityCompat.OnRequestPermissionsResultCallback onRequestPermissionsResultCallback;
    /**
     * Set by the first back press at the root and cleared 2000 ms later by a posted runnable, so
     * only a second press inside that window finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * True while the tab list was opened from the counter on the home toolbar. backTabFragment and
     * showHome read it to return to home instead of the browser, and clear it when they do.
     */
    public boolean fromHome = false;
    /**
     * Tags under which fragments are put into the main container. Lookups by these tags decide
     * whether an existing fragment is reused, as in finishedDownloadedClicked and
     * exploreAndHistoryClick.
     */
    public static String FRAGMENT_A_B_HISTORY = "History_A_B";
    public static String FRAGMENT_HISTORY = "History";
    public static String FRAGMENT_BOOKMARK = "Bookmarks";
    public static String DOWNLOAD_FRAGMENT = "Downloads";
    public static String FRAGMENT_SCREEN_SHOT = "ScreenShot";
    public static String DOWNLOAD_COMPLETED_FRAGMENT = "DownloadsCompleted";
    public static String WEB_SITES = "WEB_SITES";
    public static String PAST_AND_DOWNLOADS = "PAST_AND_DOWNLOADS";
    /**
     * Request codes for LoadActivity: 12 when it is started from the browser's history, 13 when it
     * is started from the home field. onActivityResult handles each one differently.
     */
    public static int HISTORY_RQ = 12;
    public static int HISTORY_FROM_HOME_RQ = 13;
    private TextView mChangeMode;
    private TabViewModel mTabViewModel;
    /**
     * Intent extra keys. onCreate and onNewIntent read them, and allowPermission forwards the four
     * launch flags to the permission screen.
     */
    public static String HOME = "home";
    public static String STORAGE = "storage";
    public static String PROGRESS = "progress";
    public static String PAID = "paid";
    public static String INCOGNITO = "incognito";
    public static String TAB_INDEX = "tabIndex";
    /**
     * URI from the launching intent's data, opened in a new browser window. onStart and
     * onNewIntent reset it to null after use, so a link opens only once.
     */
    private Uri appLinkData;
    /**
     * Set when a side screen is opened from the browser. homeClicked and onBackPressed then return
     * to the browser once and clear the flag, instead of loading home.
     */
    private boolean isFromBrower = false;
    /**
     * Badge counting downloads finished since the finished tab was last opened. The receiver
     * increments it, and loadStorage and finishedDownloadedClicked(boolean, int) empty and hide
     * it.
     */
    private TextView mFinishedTextViewIndicator;
    private boolean incognito;
    /**
     * Read on a background thread in onCreate. The exit native ad is loaded only when this is true
     * and both remote config flags allow it.
     */
    protected boolean isExitAdLoad;
    /**
     * Pending file-chooser callbacks from a web page. onActivityResult answers at most one of them
     * per result and sets it to null, so no callback is called twice.
     */
    private ValueCallback<Uri> fileChooseValueCallbackSingleUri;
    private ValueCallback<Uri[]> fileChooseValueCallbackMultiUri;
    private PopupMenuHome popupMenuHome;
    /**
     * Link taken from the "DeepLink" extra, or from EXTRA_TEXT, which wins when both are present.
     * onStart opens it through loadDeepLinkAd and then empties it.
     */
    private String deepLink;
    /**
     * Incognito tab to reopen, taken from the TAB_INDEX extra. The default of -1 makes onStart
     * open a fresh incognito window instead.
     */
    private int tabIndex = -1;
    private View bottomView;
    private View divider,divider2;
    private View toolbar;
    private ImageView historySearchIcon;

    boolean oneTimeAnimation = true;
    /**
     * Launch flags that choose the first tab shown. onCreate and onNewIntent read them, and
     * allowPermission forwards them to AllowedPermissionScreen.
     */
    public boolean homeFlag = false;
    public boolean storageFlag = false;
    public boolean paidFlag = false;
    public boolean progress = false;
    RelativeLayout mLoading;
    /**
     * historyShowContainer holds the open-tab list. mainViewHolder is hidden while the list is
     * shown and made visible again when leaving it.
     */
    View mainViewHolder,historyShowContainer;
    /**
     * main hosts the swapped fragments and main2 hosts the browser windows. Most navigation
     * methods leave exactly one of the two visible.
     */
    private View main, main2;
    /**
     * Read only in onStart. While it is false, an incognito start opens or restores a window.
     */
    boolean finger = false;
    private RelativeLayout mHomeRly;
    private RelativeLayout mBrowserRly;
    private RelativeLayout mDownloadRly;
    boolean isNavigationSource = false;
    /**
     * Created once in onCreate and loaded into historyShowContainer. onShowTabs and the notify
     * methods only refresh it and change its visibility.
     */
    public AllOpenTabFragment allOpenTabFragment;
    /**
     * Replaced on every loadMainFragment. onBackPressed checks isAdded to tell whether home is the
     * fragment on screen.
     */
    protected NewHomePageFragment newHomePageFragment;
    /**
     * Set when onStart has opened the deepLink text and cleared when onStart finds no link. While
     * it is true, onNewIntent ignores the EXTRA_TEXT and "DeepLink" extras, so a link already
     * handled by onStart is not opened a second time.
     */
    private boolean isOnStart;

    @NonNull
    private FragmentTransaction getFragmentTransaction(int counter) {
        FragmentTransaction xfragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment f = DownloadFileFragment.Companion.getInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("screenId", counter);
        f.setArguments(bundle);
        xfragmentTransaction.replace(R.id.main, f, DOWNLOAD_COMPLETED_FRAGMENT);
        return xfragmentTransaction;
    }

    public abstract boolean isIncognitoMode();

    /**
     * Static flag kept by the app-open manager. It is passed to loadDeepLinkAd, and each deep-link
     * callback resets it to false.
     */
    private boolean getLastShowAppOpen() {
        return AppOpenManager.lastTimeDeepLinkShowAd;
    }

    /**
     * Changes visibility only when it differs from the target, and tolerates views not yet bound.
     * divider2 is hidden and shown together with the toolbar.
     */
    private void hideToolbar(){
        if (toolbar != null && toolbar.getVisibility()==View.VISIBLE){
            toolbar.setVisibility(View.GONE);
        }
        if (divider2 != null&& divider2.getVisibility() == View.VISIBLE){
            divider2.setVisibility(View.GONE);
        }
    }
    private void showToolbar(){
        if (toolbar != null && toolbar.getVisibility()==View.GONE){
            toolbar.setVisibility(View.VISIBLE);
        }
        if (divider2 != null && divider2.getVisibility() == View.GONE){
            divider2.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Hides the bottom tab bar and its divider together. setTabTint shows both again on every
     * call.
     */
    public void hideBottomView(){
        if (bottomView !=null && bottomView.getVisibility()==View.VISIBLE){
            bottomView.setVisibility(View.GONE);
        }
        if (divider!=null && divider.getVisibility()==View.VISIBLE){
            divider.setVisibility(View.GONE);
        }
    }
    public void showBottomView(){
        if (bottomView !=null && bottomView.getVisibility()==View.GONE){
            bottomView.setVisibility(View.VISIBLE);
        }
        if (divider!=null && divider.getVisibility()==View.GONE){
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    /**
     * Does nothing unless focus was gained and the fragment tagged "MAIN" is the home page. The
     * remote config read runs on a background thread, then the home page's edit text is refreshed
     * on the UI side. Both steps check that the activity is still alive, since it may finish in
     * between. Exceptions are logged and reported, not rethrown.
     */
    public void checkUrlAvailabilty(boolean isFocusChange) {
        try {
            final Fragment newHomePageFragment = getSupportFragmentManager().findFragmentByTag("MAIN");
            if (isFocusChange && newHomePageFragment instanceof NewHomePageFragment) {
                isFocus = false;
                new CoroutineThread() {
                    boolean reelsDownloadBottomSheetVisible = false;

                    @Override
                    public void doInBackground() {
                        if (ThemeUtils.getActivityIsAlive(RocksDownloaderMainScreen.this)) {
                            reelsDownloadBottomSheetVisible = RemotConfigUtils.reelsDownloadBottomSheetVisible(getApplicationContext());
                        }
                    }

                    @Override
                    public void onPostExecute() {
                        if (ThemeUtils.getActivityIsAlive(RocksDownloaderMainScreen.this)) {
                            ((NewHomePageFragment) newHomePageFragment).setTextOnEditText();
                        }
                    }
                }.execute();
            }
        } catch (Exception e) {
            Logger.log("Window focus change Error", e.getMessage());
            ExtensionKt.logException(new Throwable("On window focus issue ", e));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        checkUrlAvailabilty(hasFocus);
    }

    @Override
    public void optionsClicked() {

        popupMenuHome.hide();
        startActivityForResult(new Intent(this, DownloaderSettingsScreen.class), RESTART_REQUEST_CODE);
    }

    /**
     * Offline, only the no-internet sheet is shown and the containers stay as they are. Online,
     * the websites fragment replaces main's content and both bars are hidden. Errors in the
     * transaction are caught and ignored.
     */
    public void showWebsites() {
        if (ThemeUtils.isDeviceOnline(this)) {
            try {
                FragmentTransaction webSitesFragment = getSupportFragmentManager().beginTransaction();
                webSitesFragment.replace(R.id.main, WebSitesFragment.Companion.getInstance(), WEB_SITES);
                webSitesFragment.commit();
                main.setVisibility(View.VISIBLE);
                main2.setVisibility(View.GONE);
                hideToolbar();
                hideBottomView();

            } catch (Throwable e) {

            }
        }else {
            ThemeKt.showNoInternetSheet(this);
        }
    }

    /**
     * setTabTint(-1) matches no tab index, so every tab is drawn unselected. setTabTint also shows
     * the toolbar, which is why hideToolbar has to come after it here.
     */
    public void showPasteAndDownloads(String tag) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            PasteAndDownloadFragment transactionFragment = PasteAndDownloadFragment.Companion.getInstance();
            ft.replace(R.id.main, transactionFragment, tag);
            ft.commit();
            main.setVisibility(View.VISIBLE);
            main2.setVisibility(View.GONE);
            setTabTint(-1);
            hideToolbar();

        } catch (Throwable e) {

        }
    }

    /**
     * Forwards each launch flag that is set, plus any deep link, to the permission screen, then
     * finishes this activity. When called from onCreate, finish() does not return from onCreate,
     * so the rest of setup still runs on this finishing instance.
     */
    private void allowPermission() {
        Intent splashScreen = new Intent(this, AllowedPermissionScreen.class);
        if(homeFlag) {
            splashScreen.putExtra(HOME, true);
        }
        if(storageFlag) {
            splashScreen.putExtra(STORAGE, true);
        }
        if(progress) {
            splashScreen.putExtra(PROGRESS, true);
        }
        if(paidFlag) {
            splashScreen.putExtra(PAID, true);
        }
        if(!TextUtils.isEmpty(deepLink)) {
            splashScreen.putExtra(Intent.EXTRA_TEXT, deepLink);
        }
        startActivity(splashScreen);
        finish();
    }

    /**
     * With a listener and an app instance, the listener receives later back presses. With null, as
     * homeClicked and the home tab pass, only the containers change: main is shown and main2
     * hidden. The listener already stored is not cleared.
     */
    public void setOnBackPressedListener(LMvdActivity.OnBackPressedListener onBackPressedListener) {
        if (onBackPressedListener!=null&& LMvdApp.getInstance()!=null) {
            LMvdApp.getInstance().setOnBackPressedListener(onBackPressedListener);
        } else {
            main2.setVisibility(View.GONE);
            main.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call builds a new home fragment, registers this activity as its callback, and puts it
     * in main under "MAIN", the tag that checkUrlAvailabilty looks up. Before that it raises the
     * rate-us flag and offers the rate-us layer.
     */
    public void loadMainFragment() {

        try {
            RateUs.User_IS_HAPPY_FLAG = true;
            RateUs.showRateUsLayer(this);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            newHomePageFragment = NewHomePageFragment.newInstance();
            newHomePageFragment.setCallback(this);
            ft.replace(R.id.main, newHomePageFragment, "MAIN");
            ft.commit();
            main.setVisibility(View.VISIBLE);
            main2.setVisibility(View.GONE);
        } catch (Throwable e) {

        }


    }

    @Override
    public void bookmarksClicked() {
        try {


            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Bookmarks bookmarks = new Bookmarks();
            //Setting zero page
            bookmarks.setZeroPage(new ZeroPageListener() {
                @Override
                public void onZeroPageShow() {
                    resumeAndShowAd();
                }

                @Override
                public void onZeroPageHide() {
                    hideAd();
                }
            });
            ft.replace(R.id.main, bookmarks, FRAGMENT_BOOKMARK);
            ft.commit();
            main.setVisibility(View.VISIBLE);
            main2.setVisibility(View.GONE);

            hideToolbar();



        } catch (Throwable e) {

        }
    }

    /**
     * Same as bookmarksClicked(), and also records isFromBrower so that back or home returns to
     * the browser once.
     */
    public void bookmarksClicked(boolean isFromBrower) {
        try {
            this.isFromBrower = isFromBrower;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Bookmarks bookmarks = new Bookmarks();
            //Setting zero page
            bookmarks.setZeroPage(new ZeroPageListener() {
                @Override
                public void onZeroPageShow() {
                    resumeAndShowAd();
                }

                @Override
                public void onZeroPageHide() {
                    hideAd();
                }
            });
            ft.replace(R.id.main, bookmarks, FRAGMENT_BOOKMARK);
            ft.commit();
            main.setVisibility(View.VISIBLE);
            main2.setVisibility(View.GONE);

            hideToolbar();

        } catch (Throwable e) {

        }
    }

    /**
     * Puts ExploreFragment under FRAGMENT_A_B_HISTORY. When the tag lookup finds an existing
     * fragment, the support manager's instance under that tag is put back instead of a new one.
     */
    public void exploreAndHistoryClick() {
        try {


            if (getFragmentManager().findFragmentByTag(FRAGMENT_A_B_HISTORY) == null) {
                main.setVisibility(View.VISIBLE);
                main2.setVisibility(View.GONE);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.main, ExploreFragment.newInstance(), FRAGMENT_A_B_HISTORY);
                ft.commit();
            } else {
                main.setVisibility(View.VISIBLE);
                main2.setVisibility(View.GONE);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.main, getSupportFragmentManager().findFragmentByTag(FRAGMENT_A_B_HISTORY), FRAGMENT_A_B_HISTORY);
                ft.commit();
            }


        } catch (Throwable e) {

        }
    }


    /**
     * Records isFromBrower, shows the downloaded-files fragment and selects tab 3, the finished
     * tab.
     */
    public void finishedDownloadedClicked(boolean isFromBrower) {
        try {

            this.isFromBrower = isFromBrower;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.main, DownloadFileFragment.Companion.getInstance(), DOWNLOAD_COMPLETED_FRAGMENT);
            ft.commit();
            main.setVisibility(View.VISIBLE);
            main2.setVisibility(View.GONE);
            setTabTint(3);

        } catch (Throwable e) {

        }
    }

    /**
     * counter reaches the fragment as its "screenId" argument when the fragment is new, or through
     * onRefresh when it already exists. Only the new-fragment path resumes the ad. Both paths hide
     * the current browser window and the loading overlay, and commit with state loss allowed, so
     * the call does not throw after state is saved.
     */
    public void finishedDownloadedClicked(boolean isFromBrower, int counter) {
        this.isFromBrower = isFromBrower;
        if (mFinishedTextViewIndicator != null) {
            mFinishedTextViewIndicator.setText("");
            mFinishedTextViewIndicator.setVisibility(View.GONE);
        }
        if (getSupportFragmentManager().findFragmentByTag(DOWNLOAD_COMPLETED_FRAGMENT) == null) {
            resumeAndShowAd();
            if (browserManager != null) {
                browserManager.hideCurrentWindow();
            }
            findViewById(R.id.main2).setVisibility(View.GONE);
            if (mLoading != null) mLoading.setVisibility(View.GONE);
            findViewById(R.id.main).setVisibility(View.VISIBLE);
            getFragmentTransaction(counter).commitAllowingStateLoss();
        } else {
            if (browserManager != null) {
                browserManager.hideCurrentWindow();
            }
            findViewById(R.id.main2).setVisibility(View.GONE);
            if (mLoading != null) mLoading.setVisibility(View.GONE);
            findViewById(R.id.main).setVisibility(View.VISIBLE);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(DOWNLOAD_COMPLETED_FRAGMENT);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.main, fragment, DOWNLOAD_COMPLETED_FRAGMENT);
            ft.commitAllowingStateLoss();
            // The fragment was found by tag and is already added, so it can be refreshed right
            // away while the queued replace runs later.
            if (fragment instanceof DownloadFileFragment && fragment.isAdded()) {
                ((DownloadFileFragment) fragment).onRefresh(counter);
            }
        }
        setTabTint(3);
    }

    /**
     * Unlike browserClicked, this also refreshes the bookmark state and the tab count.
     * setTabTint(1) hides the ad and the toolbar, and the visible window's view is made visible
     * again.
     */
    public void browserClick() {
        main2.setVisibility(View.VISIBLE);
        main.setVisibility(View.GONE);
        browserManager.checkbookMark();
        setTabTint(1);

        Fragment window = browserManager.getVisibleWindow();
        if(window != null) {
            if (window.getView() != null) {
                window.getView().setVisibility(View.VISIBLE);
            }
        }
        fetchTabCount();

    }




    /**
     * Shows the browser container and selects tab 1, then makes the visible window's view visible
     * if there is one. The bookmark check and tab count refresh done by browserClick are left out.
     */
    public void browserClicked() {
        main2.setVisibility(View.VISIBLE);
        main.setVisibility(View.GONE);
        setTabTint(1);
        Fragment window = browserManager.getVisibleWindow();
        if(window != null) {
            if (window.getView() != null) {
                window.getView().setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Each call creates a new DownloadsInProgress fragment under DOWNLOAD_FRAGMENT. The caller
     * sets the tab tint.
     */
    public void downloadsClicked() {

        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.main, new DownloadsInProgress(), DOWNLOAD_FRAGMENT);
            ft.commit();
            main.setVisibility(View.VISIBLE);
            main2.setVisibility(View.GONE);

        } catch (Throwable e) {

        }
    }


    /**
     * Sets no tab tint; loadStorage selects tab 3 and clears the badge after calling this.
     */
    public void finishedDownloadedClicked() {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.main, DownloadFileFragment.Companion.getInstance(), DOWNLOAD_COMPLETED_FRAGMENT);
            ft.commit();
            main.setVisibility(View.VISIBLE);
            main2.setVisibility(View.GONE);


        } catch (Throwable e) {

        }
    }

    /**
     * Captures the web view or, when it is missing or gone, the page holder, through the view
     * drawing cache. The bitmap is copied before the cache is disabled, since disabling it
     * destroys the cached bitmap. If the capture fails, nothing changes on screen. Otherwise the
     * copy goes to the crop fragment in main.
     */
    public void screenShot(BrowserWindow browserWindow) {
        try {
            View view = browserWindow.getWebView();
            View view2 = browserWindow.pageHolder();
            if (view == null || view.getVisibility() == View.GONE) {
                view = view2;
            }
            if (view == null) {
                return;
            }
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = view.getDrawingCache();
            Bitmap bitmap2 = null;
            if (bitmap != null) {
                bitmap2 = Bitmap.createBitmap(bitmap);
            }
            view.setDrawingCacheEnabled(false);
            if (bitmap2 == null) {
                return;
            }
            findViewById(R.id.main2).setVisibility(View.GONE);
            if (mLoading != null) mLoading.setVisibility(View.GONE);
            findViewById(R.id.main).setVisibility(View.VISIBLE);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ScreenshotFragment transactionFragment = ScreenshotFragment.Companion.getInstance();
            transactionFragment.setImageToBeCropped(bitmap2);
            ft.replace(R.id.main, transactionFragment, FRAGMENT_SCREEN_SHOT);
            ft.commit();

        } catch (Throwable e) {

        }
    }

    /**
     * Clears fromHome, so a later back from the tab list goes to the browser, then shows the
     * browser and hides the tab list.
     */
    public void newTab() {
        if (fromHome) {
            fromHome = false;
        }
        browserClicked();
        mainViewHolder.setVisibility(View.VISIBLE);
        ContextKt.gone(historyShowContainer);


    }

    /**
     * Leaves the tab list. When it was opened from home, home and the toolbar come back, and all
     * windows are cleared if no normal tab remains. Otherwise the browser comes back and, with no
     * tabs left, openUrlInBrowser("") starts a new window. Each call adds another observer, owned
     * by this activity's lifecycle, to a new fetchAll result.
     */
    public void backTabFragment() {
        mainViewHolder.setVisibility(View.VISIBLE);
        ContextKt.gone(historyShowContainer);
        if (fromHome) {
            fromHome = false;
            main2.setVisibility(View.GONE);
            main.setVisibility(View.VISIBLE);
            showToolbar();
            mTabViewModel.fetchAll(false).observe(this, tabModals -> {
                if (tabModals.isEmpty()){
                    if (browserManager!=null) {
                        browserManager.clearWindow();
                    }
                }
            });

        } else {
            main2.setVisibility(View.VISIBLE);
            main.setVisibility(View.GONE);
            hideToolbar();
            mTabViewModel.fetchAll(false).observe(this, tabModals -> {
                        if (tabModals.isEmpty()){
                            openUrlInBrowser("");
                        }
                    });
        }
        fetchTabCount();
    }


    /**
     * Passes WebConnect the same marker string that getIncognitoUrl returns.
     */
    public void plusIncognitoWindow() {
        String incognitoUrl = "@I-?-N-?:C:O-?-@";
        new WebConnect(incognitoUrl, this).connect();
    }

    /**
     * Offline, shows the no-internet sheet and stops. Otherwise it reads the "DefaultPackJsonData"
     * config string on a background thread and launches billing with RESTART_REQUEST_CODE, so a
     * RESULT_OK purchase restarts the screen. Errors are ignored.
     */
    public void launchIapBillingActivity(){
        try {
            if (!ThemeUtils.isDeviceOnline(this)){
                ThemeKt.showNoInternetSheet(this);
               return;
            }
            ContextKt.executeOnBackGroundThread(() -> {
                try {
                    String dynamicString_ = AdGatekeeper.INSTANCE.getConfigString(RocksDownloaderMainScreen.this,"DefaultPackJsonData");
                    IapBillingActivity.Companion.launch(
                            RocksDownloaderMainScreen.this,
                            RESTART_REQUEST_CODE,
                            new IapBillingActivity.Params(
                                    dynamicString_
                            )
                    );
                } catch (Exception e) {

                }
                return null;
            });
        }catch (Exception e){

        }
    }

    /**
     * After 400 ms, and only if the activity is still alive, it finishes and starts
     * MainBrowserActivity with CLEAR_TOP and CLEAR_TASK, so the task holds only the new instance.
     * The scale animations replace the default transition.
     */
    private void restartApp(AppCompatActivity activity) {
        new Handler().postDelayed(() -> {
            if (ThemeUtils.getActivityIsAlive(activity)) {
                finish();
                Intent intent = new Intent(activity, MainBrowserActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.scale_to_center, R.anim.scaleup);
            }
        }, 400);
    }

    /**
     * The chrome client stores the page's pending chooser callbacks through these accessors, and
     * onActivityResult answers them.
     */
    @Override
    public ValueCallback<Uri> getValueCallbackSingleUri() {
        return fileChooseValueCallbackSingleUri;
    }

    @Override
    public void setValueCallbackSingleUri(ValueCallback<Uri> uploadMsg) {
        fileChooseValueCallbackSingleUri = uploadMsg;
    }

    @Override
    public ValueCallback<Uri[]> getValueCallbackMultiUri() {
        return fileChooseValueCallbackMultiUri;
    }

    @Override
    public void setValueCallbackMultiUri(ValueCallback<Uri[]> uploadMsg) {
        fileChooseValueCallbackMultiUri = uploadMsg;
    }

    /**
     * Tab indices are 0 home, 1 browser, 2 downloads in progress, 3 finished, and 4 the explore
     * slot. The arrays are filled on the first call, so the views must be bound by then, and pairs
     * with a null view are skipped. For example, setTabTint(3) gives the finished icon and label
     * tab_color and every other pair grey 100 at night or grey 500 by day. Since 3 is not 1, the
     * ad then resumes and the toolbar shows.
     */
    public void setTabTint(int tabId) {
        try {
            if (setTintId == null) {
                setTintId = new ImageView[]{mHome, mBrowser, mDownload, mStorage,mHistory};
            }
            if (setTextId == null) {
                setTextId = new TextView[]{mHomeText, mBrowserText, mDownloadText, mStorageText,mHistoryText};
            }
            for (int i = 0; i < setTintId.length; i++) {
                if ((setTintId[i] != null) && (setTextId[i] != null)) {
                    if (tabId == i) {
                        ImageViewKt.setTintColor(setTintId[i], getApplicationContext(), R.color.tab_color);
                        setTextId[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_color));

                    } else {
                        if (ThemeUtils.checkNightMode(this)) {
                            ImageViewKt.setTintColor(setTintId[i], getApplicationContext(), R.color.material_gray_100);
                            setTextId[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_gray_100));
                        } else {
                            ImageViewKt.setTintColor(setTintId[i], getApplicationContext(), R.color.material_gray_500);
                            setTextId[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_gray_500));
                        }
                    }
                    setTextId[i].setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        } catch (Exception e) {

        }
        // Only the browser tab hides the ad and the toolbar. Every call, including -1, shows the
        // bottom bar again and refreshes the tab count.
        if (tabId == 1){
            hideAd();
            hideToolbar();
        }else {
            resumeAndShowAd();
            showToolbar();
        }
        showBottomView();
        fetchTabCount();
    }

    /**
     * Icon and label arrays in tab-index order, filled lazily by setTabTint.
     */
    ImageView[] setTintId;
    TextView[] setTextId;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getCurrentFragment(main);
        if ((fragment instanceof ExploreFragment) && fragment.isAdded()){
            fragment.onActivityResult(requestCode,resultCode,data);
        }
        if (newHomePageFragment != null && newHomePageFragment.isAdded()){
            newHomePageFragment.onActivityResult(requestCode,resultCode,data);
        }
        if (requestCode == RESTART_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            RcMap.Companion.clear();
            NativeAdCache.setAd(null);
            EntryInterstitialSingletone.setInterstitial(null);
            restartApp(RocksDownloaderMainScreen.this);
        }
        // File chooser result for a web page upload
        if (requestCode == 69125) {
            // The single-URI callback is answered first. The multi-URI one gets a one-element
            // array, or null when parsing fails. A cancel still sends null to whichever callback
            // is pending, since WebView expects each chooser callback to be answered once.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && fileChooseValueCallbackSingleUri != null) {
                    fileChooseValueCallbackSingleUri.onReceiveValue(data.getData());
                    fileChooseValueCallbackSingleUri = null;
                } else if (data != null && fileChooseValueCallbackMultiUri != null) {
                    // Uri.parse throws on a null data string. The catch leaves participant null,
                    // which is then delivered as no selection.
                    Uri[] participant = null;
                    try {
                        participant = new Uri[]{
                                Uri.parse(data.getDataString())
                        };
                    } catch (Exception e) {

                    }
                    fileChooseValueCallbackMultiUri.onReceiveValue(participant);
                    fileChooseValueCallbackMultiUri = null;
                }
            } else {
                if (fileChooseValueCallbackSingleUri != null) {
                    fileChooseValueCallbackSingleUri.onReceiveValue(null);
                    fileChooseValueCallbackSingleUri = null;
                } else if (fileChooseValueCallbackMultiUri != null) {
                    fileChooseValueCallbackMultiUri.onReceiveValue(null);
                    fileChooseValueCallbackMultiUri = null;
                }

            }
        } else if (requestCode == HISTORY_RQ) {
            // Result 1 reloads the "reloadLink" extra in the current window, and result 2 opens a
            // new tab. Whatever the result, the search icon and the tab count are refreshed.
            if (resultCode == 1) {
                if (data != null) {
                    if (getBrowserManager()!=null) {
                        getBrowserManager().reload(WebConnect.connectReloadUrl(this, data.getStringExtra("reloadLink")));
                    }

                }
            } else if (resultCode == 2) {
                if (getBrowserManager()!=null) {
                    getBrowserManager().openNewTab();
                }
            }
            onSearchEngineSelected(Engine.Companion.getEngine());
            fetchTabCount();
        }
        else if (requestCode == 210){
            // Request 210 first registers the tab-count check. Then result 10 opens a new tab, 20
            // switches to the "gid" tab unless the check has already set the flag, 30 clears every
            // stored tab and goes home, 50 runs showHome, and 560 goes home.
            deleteTabWhenDeletedIncognito();
            if (resultCode == 10) {
                if (getBrowserManager()!=null) {
                    getBrowserManager().openNewTab();
                    browserClicked();
                }
            } else if (resultCode == 20) {
                if (getBrowserManager()!=null && data!=null) {
                    if (!deleteTabWhenDeletedIncognito) {
                        switchWindow(data.getStringExtra("gid"), data.getIntExtra("index", 0));
                    }
                }
            } else if (resultCode == 30) {
                if (mTabViewModel != null) mTabViewModel.clearAll();
                homeClicked();
            } else if (resultCode==50){
               showHome();
            }else if (resultCode==560){
                homeClicked();
            }

        } else if (requestCode == HISTORY_FROM_HOME_RQ) {
            // Result 2 starts an empty window. Any other result that carries data opens its
            // "reloadLink". Both paths select the browser tab.
            if (resultCode == 2) {
                new WebConnect("", this).connect();
                browserClicked();
                setTabTint(1);
            } else if (data != null) {
                new WebConnect(data.getStringExtra("reloadLink"), this).connect();
                browserClicked();
                setTabTint(1);
            }
            onSearchEngineSelected(Engine.Companion.getEngine());
            fetchTabCount();
        }
        // Request 201 is passed to every fragment in the support manager. Exceptions from any of
        // them stop the loop and are ignored.
        if (requestCode == 201){
            try
            {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment xfragment : fragments)
                {
                    xfragment.onActivityResult(requestCode, resultCode, data);
                }
            }
            catch (Exception e)
            {

            }
        }
        // Reset after every result, so the flag never carries over from one result to the next.
        deleteTabWhenDeletedIncognito = false;
    }

    @Override
    public void onBackPressed() {
        try {
            if (popupMenuHome != null && popupMenuHome.isShow()) {
                popupMenuHome.hide();
                return;
            }

            // While the tab list is shown, back always stops here. The previous container is
            // restored only when the tab fragment's onBackPress returns true.
            if (historyShowContainer.getVisibility()==View.VISIBLE){
                if (allOpenTabFragment.onBackPress()){
                    backTabFragment();
                }
                return;
            }
            // While the browser is shown, the visible window is made the back listener so it
            // handles the press. If it throws, the user is sent home.
            if ((main2.getVisibility() == View.VISIBLE || historyShowContainer.getVisibility()==View.VISIBLE)
                    && LMvdApp.getInstance().getOnBackPressedListener()!=null) {
                if (browserManager != null && browserManager.getVisibleWindow() != null) {
                    try {
                        LMvdApp.getInstance().setOnBackPressedListener(browserManager.getVisibleWindow());
                        LMvdApp.getInstance().getOnBackPressedListener().onBackpressed();
                    }catch (Throwable e){
                        homeClicked();
                    }

                } else if (LMvdApp.getInstance() != null && LMvdApp.getInstance().getOnBackPressedListener() != null) {
                    try {
                        LMvdApp.getInstance().getOnBackPressedListener().onBackpressed();
                    }catch (Throwable e){
                        homeClicked();
                    }

                } else {
                    homeClicked();
                }

            } else if (main.getVisibility() == View.VISIBLE && this.newHomePageFragment!=null && !this.newHomePageFragment.isAdded() && LMvdApp.getInstance().getOnBackPressedListener() != null) {  // If Home fragment is not in foregraound
                if (isFromBrower) {
                    browserClick();
                    isFromBrower = false;
                } else {
                    if (LMvdApp.getInstance() != null && LMvdApp.getInstance().getOnBackPressedListener() != null) {
                        try {
                            LMvdApp.getInstance().getOnBackPressedListener().onBackpressed();
                        } catch (Throwable e) {
                            homeClicked();
                        }

                    }
                }
            } else {
                // At the root, a loaded exit ad shows the exit sheet instead of leaving. Incognito
                // uses the default back. Otherwise a second press within 2000 ms of the first
                // finishes the activity.
                if (loadLargeNativeAd!=null && loadLargeNativeAd.getAdIsLoad()){
                    BottomSheetUtility.exitNativeAdBottomSheet(this,loadLargeNativeAd);
                }else {
                    if (isIncognito()){
                        super.onBackPressed();
                    }else {
                        if (doubleBackToExitPressedOnce) {
                           finish();
                        }else {
                            this.doubleBackToExitPressedOnce = true;
                            try {
                                ToastUtils.makeToast(this, "Press again to exit", Toast.LENGTH_SHORT).show();
                            }catch (Throwable e){

                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    doubleBackToExitPressedOnce = false;
                                }
                            }, 2000);
                        }
                    }
                }

            }
        } catch (Throwable e) {
            homeClicked();
        }

    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        try {
            RemotConfigUtils.setFirebaseRemoteConfig(this);
        }catch (Exception e){
            ExtensionKt.logException(new Exception("CUSTOM ERROR RemoteConfig error "+e.getMessage()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (onRequestPermissionsResultCallback != null) {
            onRequestPermissionsResultCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void setOnRequestPermissionsResultListener(ActivityCompat.OnRequestPermissionsResultCallback callback) {
        this.onRequestPermissionsResultCallback = callback;
    }


    @Override
    public void onResume() {
        UtilsKt.backGroundThread(p -> {
            try {
                CookieManager.getInstance();
                CookieSyncManager.createInstance(RocksDownloaderMainScreen.this);
                CookieManager.getInstance().setAcceptCookie(true);
            }catch (Exception e){

            }
            return null;
        });

        super.onResume();
        checkUrlAvailabilty(true);
        DownloadAdHandlerSingleton.INSTANCE.onScreenResumed();
    }

    /**
     * Compares the browser's queue with the stored normal tabs. When the counts differ, it shows
     * the browser and reopens the saved selected tab, clamped to the last one. For example, with 3
     * stored tabs and a saved index of 5, tab 2 opens and 2 is written back. With no tabs, it goes
     * home. It then sets the flag that onActivityResult reads.
     */
    private void deleteTabWhenDeletedIncognito() {
        if (mTabViewModel != null) {
            mTabViewModel.fetchAll(false).observe(this, tabModels -> {
                if (getBrowserManager().getAllTabInQueue().size()!= tabModels.size()){
                    int currentTabt= TabPrefs.readSelectedTab(this,false);
                    main2.setVisibility(View.VISIBLE);
                    main.setVisibility(View.GONE);
                    setTabTint(1);

                        if (tabModels.size() > 0) {
                            if (tabModels.size() > currentTabt) {
                                getBrowserManager().newWindowFormList(tabModels.get(currentTabt));

                            } else {
                                getBrowserManager().newWindowFormList(tabModels.get(tabModels.size() - 1));
                                selectorTab = tabModels.size() - 1;
                                TabPrefs.writeSelectedTab(this,false,selectorTab);
                            }
                        }else {
                           homeClicked();
                        }

                    deleteTabWhenDeletedIncognito = true;
                }

            });
        }
    }

    /**
     * Set by the tab-count check when the tabs were rebuilt. The 210 result then skips switching
     * windows, and onActivityResult resets it at the end.
     */
    boolean deleteTabWhenDeletedIncognito = false;

    /**
     * Forwards a tab list change to the tab fragment once it exists.
     */
    public void notifyAdapter(int position, List<TabModal> allOpenWebSites) {
        if (allOpenTabFragment!=null){
            allOpenTabFragment.notifyDataFromTab(position,allOpenWebSites);
        }
    }

    /**
     * Refreshes the tab list only while it is added and on screen; otherwise nothing happens.
     */
    public void notifyAllTabWhenCloseNotification() {
        if (allOpenTabFragment!=null && allOpenTabFragment.isAdded()){
            if (historyShowContainer!=null && historyShowContainer.getVisibility()==View.VISIBLE){
                allOpenTabFragment.notifyDataFromTab(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (videoDownloadFinishedReceiver != null) {
                unregisterReceiver(videoDownloadFinishedReceiver);
            }
        }catch (Exception e){

        }
        super.onDestroy();
    }

    @Override
    public void onShowHistory(@NonNull String url, @NonNull String incognitoString) {
        isOpenSearch = true;
        ContextKt.sendIntent(this,LoadActivity.class,HISTORY_RQ,INCOGNITO,incognito,url, incognitoString);
    }

    /**
     * Same as onShowHistory, but with HISTORY_FROM_HOME_RQ, an empty url and the isChanged flag.
     */
    public void onFromHomeHistory(boolean isChanged) {
        isOpenSearch = true;
        ContextKt.sendIntent(this,LoadActivity.class,HISTORY_FROM_HOME_RQ,INCOGNITO,incognito,"","",isChanged);
    }

    @Override
    public void onSearchEngineSelected(@NonNull SearchEngine searchEngine) {
        if (historySearchIcon != null) {
            historySearchIcon.setImageResource(searchEngine.getSrc());
        }
    }

    @Override
    public void onShowTabs(boolean isChanged) {
        if (allOpenTabFragment != null) {
            allOpenTabFragment.notifyDataFromTab(isChanged);
        }
        mainViewHolder.setVisibility(View.GONE);
        main2.setVisibility(View.GONE);
        main.setVisibility(View.GONE);
        ContextKt.visible(historyShowContainer);
        if (allOpenTabFragment != null && allOpenTabFragment.isAdded()) {
            allOpenTabFragment.loadAds();
        }
        hideToolbar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableAutofill();
        setContentView(R.layout.activity_rocks_downloader_main_screen);
        checkUrlAvailabilty(true);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle!=null && bundle.containsKey(NavigationKeys.INSTANCE.getExtraKey())){
            isNavigationSource = bundle.getBoolean(NavigationKeys.INSTANCE.getExtraKey(), false);
        }
        // The URL field isn't focusable, so a tap opens the LoadActivity history screen instead of
        // a keyboard.
        final EditText ed = findViewById(R.id.et_url);
        ed.setFocusable(false);
        ed.setOnClickListener(view -> {
           onFromHomeHistory(false);
        });
        lottieView = findViewById(R.id.overlay);
        // Starts loading the recommended websites into their view model early; this screen does
        // not use the result.
        new ViewModelProvider(this).get(RecommendedLinkViewModel.class).getAllWebSites();
        popupMenuHome = new PopupMenuHome(findViewById(R.id.frmlPopupMenu), new PopupMenuHome.OnPopUpMenuListener() {
            @Override
            public void onGoVideoTabsActivity() {
                popupMenuHome.hide();
                VideosTabActivity.Companion.goVideoTabsActivity(RocksDownloaderMainScreen.this);
            }

            @Override
            public void onHidePopupMenu() {
                popupMenuHome.hide();
            }

            @Override
            public void onLock() {
                popupMenuHome.hide();
                NewHomePageFragment.Companion.callPrivateVideoScreen(RocksDownloaderMainScreen.this);
            }

            @Override
            public void onSettings() {
                optionsClicked();
            }

            @Override
            public void onBookmark() {
                popupMenuHome.hide();
                bookmarksClicked();
            }

            @Override
            public void showHistory() {
                onFromHomeHistory(true);
                if (popupMenuHome != null) {
                    popupMenuHome.hide();
                }
                FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), DownloaderFirebaseEventName.HISTORY_TAB + DownloaderFirebaseEventName.EVENT_CLICK, DownloaderFirebaseEventName.HISTORY_TAB);
            }
            @Override
            public void goIncognito() {
                try {
                    boolean isFingerPrint = getSharedPreferences("settings", 0).getBoolean(
                            getString(R.string.finger_print), true);
                    IncognitoActivity.Companion.openIncognito(RocksDownloaderMainScreen.this,isFingerPrint);
                }catch (Throwable e){

                }
            }

            @Override
            public void goPremium() {
                if(!AdGatekeeper.INSTANCE.isPremiumUser()) {
                    launchIapBillingActivity();
                    if (popupMenuHome != null) {
                        popupMenuHome.hide();
                    }
                }
            }
        });
        mTabViewModel = new ViewModelProvider(this).get(TabViewModel.class);

        // The first-open time is stored only when no positive value exists yet, so later launches
        // keep the original time.
        long lastOpenTime = SharedPrefs.readLong(getApplicationContext(), "LASTOPENTIME");


        if (lastOpenTime <= 0) {
            AppThemePrefrences.SetLongSharedPreference(getApplicationContext(), "LASTOPENTIME", System.currentTimeMillis());
        }
        homeFlag = getIntent().getBooleanExtra(HOME, false);
        storageFlag = getIntent().getBooleanExtra(STORAGE, false);
        paidFlag = getIntent().getBooleanExtra(PAID, false);
        progress = getIntent().getBooleanExtra(PROGRESS, false);
        // EXTRA_TEXT, when present, overwrites the "DeepLink" value read just before.
        deepLink = getIntent().getStringExtra("DeepLink");
        if(getIntent().hasExtra(Intent.EXTRA_TEXT)) {
            deepLink = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        }
        incognito = getIntent().getBooleanExtra(INCOGNITO, false);
        tabIndex= getIntent().getIntExtra(TAB_INDEX,-1);
        if (!ThemeUtils.checkPermission(this)) {
            allowPermission();
        }

        mBannerAdmobUnitId = getApplicationContext().getResources().getString(R.string.video_downloader_banner_unit_id);
       browserManager = (BrowserManager) getSupportFragmentManager().findFragmentByTag("BM");
        if (null == browserManager) {
            browserManager = new BrowserManager();
            getSupportFragmentManager().beginTransaction().add(browserManager, "BM").commit();
        }
        appLinkData = getIntent().getData();

        mHome = findViewById(R.id.home);
        main = findViewById(R.id.main);
        main2 = findViewById(R.id.main2);
        mHomeRly = findViewById(R.id.homeholder);
        mBrowser = findViewById(R.id.browser);
        mBrowserRly = findViewById(R.id.browserholder);

        mDownload = findViewById(R.id.download);
        mDownloadRly = findViewById(R.id.dwnholder);
        mStorage = findViewById(R.id.finished);
        mStorageRly = findViewById(R.id.finishedholder);
        mHistory = findViewById(R.id.history);
        mHistoryRly = findViewById(R.id.historyholder);
        mHomeText = findViewById(R.id.homeText);
        mBrowserText = findViewById(R.id.browserText);
        mStorageText = findViewById(R.id.finishedText);
        mDownloadText = findViewById(R.id.downloadText);
        mHistoryText = findViewById(R.id.historyText);
        mChangeMode=findViewById(R.id.changeMode);
        toolbar = findViewById(R.id.toolbar);
        divider2=findViewById(R.id.divider_2);
        divider = findViewById(R.id.divider);
        bottomView = findViewById(R.id.bottomVieHolder);
        // The counter shows the number of open tabs. Tapping it opens the tab list, marked as
        // coming from home.
        mChangeMode.setOnClickListener(view -> {
            fromHome = true;
            onShowTabs(false);
        });
        fetchTabCount();
        findViewById(R.id.downloadButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideosTabActivity.Companion.goVideoTabsActivity(RocksDownloaderMainScreen.this);
            }
        });
        historySearchIcon=findViewById(R.id.historySearchIcon);
        // The saved engine is read on a background thread, and its icon is set on the UI thread.
        UtilsKt.backGroundThread(p -> {
            SearchEngine searchEngine = Engine.Companion.getEngine();
            UtilsKt.uiThread(() -> {
                try {
                    if (historySearchIcon != null) {
                        historySearchIcon.setImageResource(searchEngine.getSrc());
                    }
                }catch (Throwable e){

                }
              return null;
            });
            return null;
        });
        // The dialog is told whether this instance is an IncognitoActivity.
        historySearchIcon.setOnClickListener(view -> {
          SearchEngineDialog.Companion.show(getSupportFragmentManager(), this instanceof IncognitoActivity);
        });
        findViewById(R.id.multipleOption).setOnClickListener(v->{
            onPopupCallback();
        });
        // The fifth slot is relabelled and given the explore icon; its tab opens ExploreFragment
        // through exploreAndHistoryClick.
        mHistoryText.setText(R.string.me);
        mHistory.setImageResource(R.drawable.explore_icon);
        mFinishedTextViewIndicator = findViewById(R.id.newFinishedTextView);
         historyShowContainer=findViewById(R.id.historyShowContainer);
        mainViewHolder=findViewById(R.id.mainViewHolder);
        // Checked on a background thread. The exit ad is created on the UI thread only if the
        // activity is still alive. loadLargeNativeAd stays null otherwise, and onBackPressed then
        // skips the exit sheet.
        UtilsKt.backGroundThread(p -> {

            if (isExitAdLoad && RemotConfigUtils.getEnableExitAd(this) && RemotConfigUtils.getVDAdsEnableValue(this)) {
                UtilsKt.uiThread(() -> {
                    if (ThemeUtils.getActivityIsAlive(this)) {
                        loadLargeNativeAd = new LoadLargeNativeAd(this);
                        loadLargeNativeAd.lodNativeExitAd();
                    }
                    return null;
                });
            }
            return null;
        });
         mDownloadRly.setOnClickListener((View.OnClickListener) view -> {
            showSavedInterstitialAd();
            downloadsClicked();
            setTabTint(2);
            FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), DownloaderFirebaseEventName.INPROGRESS_TAB + DownloaderFirebaseEventName.EVENT_CLICK, DownloaderFirebaseEventName.INPROGRESS_TAB);
        });
        // The config flag is read on a background thread. On the UI thread, a tap while the
        // browser shows opens the tab list. Otherwise a visible window is resumed, or the last
        // opened tab id is restored, or, when no tab matches, a new window opens at a fixed start
        // page. A failure there shows an error toast.
        mBrowserRly.setOnClickListener((View.OnClickListener) view -> {
            UtilsKt.backGroundThread(p -> {
                boolean isBrowserInterstitialEnable = RemotConfigUtils.getBrowserInterstitialEnable(getApplicationContext());
                UtilsKt.uiThread(() -> {
                    if (!ThemeUtils.getActivityIsAlive(RocksDownloaderMainScreen.this)) {
                        return null;
                    }
                    if(isBrowserInterstitialEnable) {
                        showSavedInterstitialAd();
                    }
                    FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), DownloaderFirebaseEventName.BROWSER_TAB + DownloaderFirebaseEventName.EVENT_CLICK, DownloaderFirebaseEventName.BROWSER_TAB);
                    if (main2.getVisibility() == View.VISIBLE) {
                        onShowTabs(false);
                    }else {
                        if (browserManager != null) {
                            Fragment fragment = browserManager.getVisibleWindow();
                            if (fragment != null && fragment.isAdded()) {
                                browserClicked();
                                return null;
                            }
                            String windowId = SharedPrefs.readString(getApplication(), "LAST_TIME_OPEN_TAB_ID");
                            mTabViewModel.findTab(windowId).observe(this, tabModalIntegerPair -> {
                                TabModal tabModal = tabModalIntegerPair.getFirst();
                                if (tabModal != null) {
                                    selectorTab = tabModalIntegerPair.getSecond();
                                    browserManager.newWindowFormList(tabModal);
                                    browserClicked();
                                }else {
                                    try {
                                        main.setVisibility(View.GONE);
                                        main2.setVisibility(View.VISIBLE);
                                        new WebConnect("https://www.google.com", this).connect();
                                        setTabTint(1);
                                    }catch (Exception e){
                                        ToastUtils.makeErrorToast(getApplicationContext(),"No browser found. Please click on website link first").show();
                                    }

                                }
                            });
                        }
                    }
                    return null;
                });
                return null;
            });

        });
        mHistoryRly.setOnClickListener((View.OnClickListener) view -> {
            showSavedInterstitialAd();
            exploreAndHistoryClick();
            setTabTint(4);
            FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), DownloaderFirebaseEventName.HISTORY_TAB + DownloaderFirebaseEventName.EVENT_CLICK, DownloaderFirebaseEventName.HISTORY_TAB);
        });


        // Passing null shows main, then a new home fragment is loaded and tab 0 is selected.
        mHomeRly.setOnClickListener((View.OnClickListener) v -> {
            setOnBackPressedListener(null);
            loadMainFragment();
            setTabTint(0);
        });
        mStorageRly.setOnClickListener((View.OnClickListener) view -> {
            showSavedInterstitialAd();
            loadStorage();
        });

        FirebaseAnalyticsUtils.sendScreen(this, "VIDEO_DOWNLOADER_SCREEN");
        // The receiver stays registered for this activity's life and is unregistered in onDestroy.
        if (videoDownloadFinishedReceiver != null) {
            BroadcastRegistrar.register(this, videoDownloadFinishedReceiver, new IntentFilter("com.video.download.finished_video_action"));
        }
        // Home is loaded at start unless a URI link or incognito mode will show the browser
        // instead.
        if (appLinkData == null && !isIncognito()) {
            loadMainFragment();
        }
        allOpenTabFragment = AllOpenTabFragment.Companion.newInstance();
        ContextKt.loadFragment(allOpenTabFragment,this,R.id.historyShowContainer);
        // Only one launch flag applies, in the order home, storage, in progress. Home only needs
        // the tint, since the home fragment was loaded above.
        if (homeFlag) {
            setTabTint(0);
        } else if (storageFlag) {
            loadStorage();
        } else if (progress) {
            downloadsClicked();
            FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), DownloaderFirebaseEventName.INPROGRESS_TAB + DownloaderFirebaseEventName.EVENT_CLICK, DownloaderFirebaseEventName.INPROGRESS_TAB);
            setTabTint(2);
        }

        // With no flag and no deep link, tab 0 is selected. A deep link leaves the tint to the
        // browser opening in onStart.
        if (!homeFlag && !storageFlag && !progress && TextUtils.isEmpty(deepLink)) {
            setTabTint(0);
        }

        // Incognito shows only the browser with both bars hidden. isOpenSearch is false, so the
        // first onStart opens or restores an incognito window.
        if (incognito){
            isOpenSearch = false;
            main2.setVisibility(View.VISIBLE);
            main.setVisibility(View.GONE);
            findViewById(R.id.bottomVieHolder).setVisibility(View.GONE);
            findViewById(R.id.divider).setVisibility(View.GONE);
            hideToolbar();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            appLinkData = intent.getData();
            if (appLinkData != null) {
                // loadDeepLinkAd gets whether an app-open ad was just shown. The callback clears
                // that flag and the pending deep-link ad state before opening the link.
                loadDeepLinkAd(getLastShowAppOpen(), () -> {
                    AppOpenManager.lastTimeDeepLinkShowAd = false;
                    DownloadAdHandlerSingleton.INSTANCE.setDeepLinkAdPending(false);
                    try {
                        if (ThemeUtils.getActivityIsAlive(RocksDownloaderMainScreen.this)) {
                            main2.setVisibility(View.VISIBLE);
                            main.setVisibility(View.GONE);

                            // Reads the field, not the intent, when the callback runs, and then
                            // sets it to null, so each link is opened once.
                            if (browserManager != null && appLinkData != null) {
                                browserManager.newWindow(appLinkData.toString());
                            }
                            appLinkData = null;
                        }
                    }catch (Throwable e){
                        appLinkData = null;
                    }
                    return null;
                });
            } else if (intent.hasExtra(Intent.EXTRA_TEXT) && !isOnStart) {
                loadDeepLinkAd(getLastShowAppOpen(), () -> {
                    AppOpenManager.lastTimeDeepLinkShowAd = false;
                    DownloadAdHandlerSingleton.INSTANCE.setDeepLinkAdPending(false);
                    try {
                        if (ThemeUtils.getActivityIsAlive(RocksDownloaderMainScreen.this)) {
                            deepLink = intent.getStringExtra(Intent.EXTRA_TEXT);
                            // The "http" prefix check also matches "https" links, so any http or
                            // https link passes.
                            if (!TextUtils.isEmpty(deepLink) && (deepLink.startsWith("https") || deepLink.startsWith("http"))) {
                                openWebsiteLink(deepLink);
                                deepLink = "";
                            }
                        }
                    }catch (Throwable e){
                        deepLink = "";
                    }
                    return null;
                });
            }
            if (intent.hasExtra("DeepLink") && !isOnStart) {
                loadDeepLinkAd(getLastShowAppOpen(), () -> {
                    AppOpenManager.lastTimeDeepLinkShowAd = false;
                    DownloadAdHandlerSingleton.INSTANCE.setDeepLinkAdPending(false);
                    try {
                        if (ThemeUtils.getActivityIsAlive(RocksDownloaderMainScreen.this)) {
                            deepLink = intent.getStringExtra("DeepLink");
                            if (!TextUtils.isEmpty(deepLink)) {
                                openWebsiteLink(deepLink);
                                deepLink = "";
                            }
                        }
                    }catch (Throwable e){
                        deepLink = "";
                    }
                    return null;
                });
            }
            if (intent.hasExtra(HOME) || intent.hasExtra(STORAGE) || intent.hasExtra(PAID) || intent.hasExtra(PROGRESS)) {
                homeFlag = false;
                storageFlag = false;
                paidFlag = false;
                progress = false;
                homeFlag = intent.getBooleanExtra(HOME, false);
                storageFlag = intent.getBooleanExtra(STORAGE, false);
                paidFlag = intent.getBooleanExtra(PAID, false);
                progress = intent.getBooleanExtra(PROGRESS, false);
                if (homeFlag) {
                    setTabTint(0);
                    homeClicked();
                } else if (storageFlag) {
                    loadStorage();
                } else if (progress) {
                    downloadsClicked();
                    FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), DownloaderFirebaseEventName.INPROGRESS_TAB + DownloaderFirebaseEventName.EVENT_CLICK, DownloaderFirebaseEventName.INPROGRESS_TAB);
                    setTabTint(2);
                }
            }
            if (!ThemeUtils.checkPermission(this)) {
                allowPermission();
            }
        }
    }

    /**
     * Set to false only by an incognito onCreate. onStart's incognito window setup runs only while
     * it is false, and onStart sets it back to true at the end.
     */
    boolean isOpenSearch = true;

    /**
     * The exit-screen native ad, null until onCreate loads it.
     */
    LoadLargeNativeAd loadLargeNativeAd;
    /**
     * Opens the finished tab, records the click, selects tab 3, and empties and hides the badge.
     */
    private void loadStorage() {

        finishedDownloadedClicked();
        FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), DownloaderFirebaseEventName.FINISHED_TAB + DownloaderFirebaseEventName.EVENT_CLICK, DownloaderFirebaseEventName.FINISHED_TAB);
        setTabTint(3);
        if (mFinishedTextViewIndicator != null) {
            mFinishedTextViewIndicator.setText("");
            mFinishedTextViewIndicator.setVisibility(View.GONE);
        }
    }

    public BrowserManager getBrowserManager() {
        return browserManager;
    }


    /**
     * Acts only on the finished-download action with a non-empty "PATH". The badge adds one to its
     * current text, treating empty or non-numeric text as 0, so "4" becomes "5". Then, unless an
     * ad is showing, the open sheet is updated or a new one is shown. The type is 0 for video or
     * paths containing "mp4", 1 for audio or "mp3", and 2 otherwise; for example, "/d/clip.mp4"
     * gives 0.
     */
    private final BroadcastReceiver videoDownloadFinishedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("com.video.download.finished_video_action")) {
                //Here got the response that downlload is finished
                String videoPath = intent.getStringExtra("PATH");
                if (!TextUtils.isEmpty(videoPath)) {
                    //Show new message to the user

                    if (mFinishedTextViewIndicator != null) {
                        String incremtnString = mFinishedTextViewIndicator.getText().toString();
                        int incrementCount = 0;
                        if (!TextUtils.isEmpty(incremtnString)) {
                            try {
                                incrementCount = Integer.parseInt(incremtnString);
                            } catch (Exception e) {

                            }
                        }
                        incrementCount = incrementCount + 1;
                        // Badge text "-1" parses to -1, becomes 0 here, and hides the badge.
                        if (incrementCount > 0) {
                            mFinishedTextViewIndicator.setText("" + incrementCount);
                            mFinishedTextViewIndicator.setVisibility(View.VISIBLE);
                        } else {
                            mFinishedTextViewIndicator.setVisibility(View.GONE);
                        }
                    }

                    if (ThemeUtils.getActivityIsAlive(RocksDownloaderMainScreen.this)) {
                        try {
                            if (DownloadAdHandlerSingleton.INSTANCE.isAdShowing()) {
                                return;
                            }
                            Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_bottom_sheet");
                            if (fragment != null && fragment.isAdded()) {
                                if (fragment instanceof DownloadFinishSheet) {
                                    if (RootHelper.isVideoFile(videoPath) || videoPath.contains("mp4")) {
                                        ((DownloadFinishSheet) fragment).checkAndShowComplete(videoPath, 0);
                                    } else if (RootHelper.isAudioFile(videoPath) || videoPath.contains("mp3")) {
                                        ((DownloadFinishSheet) fragment).checkAndShowComplete(videoPath, 1);
                                    } else {
                                        ((DownloadFinishSheet) fragment).checkAndShowComplete(videoPath, 2);
                                    }
                                }
                            } else {
                                if (RootHelper.isVideoFile(videoPath) || videoPath.contains("mp4")) {
                                    DownloadFinishSheet.Companion.showSheet(getSupportFragmentManager(), videoPath, 0);
                                } else if (RootHelper.isAudioFile(videoPath) || videoPath.contains("mp3")) {
                                    DownloadFinishSheet.Companion.showSheet(getSupportFragmentManager(), videoPath, 1);
                                } else {
                                    DownloadFinishSheet.Companion.showSheet(getSupportFragmentManager(), videoPath, 2);
                                }
                            }
                        } catch (Throwable ignored) {

                        }
                    }
                }
            }
        }
    };



    /**
     * Coming from home's tab list, it returns home. Otherwise it reads the current mode's tabs: if
     * any exist, or in incognito, the browser is shown, and incognito with no tabs also finishes
     * the activity. Normal mode with no tabs goes home and clears the windows.
     */
    public void showHome() {
            if (fromHome) {
                fromHome = false;
                mainViewHolder.setVisibility(View.VISIBLE);
                ContextKt.gone(historyShowContainer);
                homeClicked();
                setTabTint(0);
            } else if (mTabViewModel != null) {
                mTabViewModel.fetchAll(isIncognito()).observe(this, (tabList) -> {
                    if (tabList.size() > 0 || isIncognito()) {
                        if (isIncognito() && tabList.size() <= 0){
                            finish();
                        }
                        browserClicked();

                        mainViewHolder.setVisibility(View.VISIBLE);
                        ContextKt.gone(historyShowContainer);
                    } else {
                        homeClicked();
                        if (browserManager!=null){
                            browserManager.clearWindow();
                        }
                        mainViewHolder.setVisibility(View.VISIBLE);
                        ContextKt.gone(historyShowContainer);
                        setTabTint(0);
                    }
                });
            }

    }

    /**
     * Returns once to the browser if the screen was opened from there. Otherwise it loads a new
     * home fragment and selects tab 0.
     */
    public void homeClicked() {
        if (isFromBrower) {
            browserClick();
            isFromBrower = false;
        } else {
            loadMainFragment();
            setOnBackPressedListener(null);
            setTabTint(0);
            main.setVisibility(View.VISIBLE);
            main2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPopupCallback() {
        if (popupMenuHome != null) {
            popupMenuHome.show();
            if(AdGatekeeper.INSTANCE.isPremiumUser()) {
                popupMenuHome.setData();
            }
        }
    }

    @Override
    public void openHowToUseScreen() {
        startActivity(new Intent(RocksDownloaderMainScreen.this, HowToUseScreen.class));
    }

    @Override
    public void openUrlInBrowser(String key) {
        new WebConnect(key, this).connect();
        main2.setVisibility(View.VISIBLE);
        main.setVisibility(View.GONE);
        setTabTint(1);
    }

    @Override
    public void openUrl(@NonNull UrlBody url) {
        openUrlInBrowser(url.getUrl());
    }

    public boolean isIncognito() {
        return incognito;
    }

    public void setIncognito(boolean incognito) {
        this.incognito = incognito;
    }

    /**
     * The same marker string that plusIncognitoWindow passes to WebConnect.
     */
    public String getIncognitoUrl() {
        return "@I-?-N-?:C:O-?-@";
    }

    /** The tab record of a new incognito window opened at url. */
    public TabModal getUpdateIncognitoTab(String url) {
        // The title is empty, url fills both address fields, and the window id is "window:id:"
        // followed by the current time in milliseconds.
        return new TabModal("", url, url, "window:id:" + System.currentTimeMillis(), true);
    }

    /** The browser's holder goes dark in incognito mode. */
    public void updateBackGroundColor() {
        // Does nothing before onCreate binds main2.
        if (main2 != null) {
            main2.setBackgroundColor(ContextCompat.getColor(this, incognito ? R.color.black : R.color.white));
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (appLinkData!= null) {
            loadDeepLinkAd(getLastShowAppOpen(), () -> {
                AppOpenManager.lastTimeDeepLinkShowAd = false;
                DownloadAdHandlerSingleton.INSTANCE.setDeepLinkAdPending(false);
                try {
                    if (ThemeUtils.getActivityIsAlive(RocksDownloaderMainScreen.this)) {
                        main2.setVisibility(View.VISIBLE);
                        main.setVisibility(View.GONE);

                        // An empty link string is skipped, but appLinkData is still cleared.
                        if (browserManager != null && appLinkData != null && !TextUtils.isEmpty(appLinkData.toString())) {
                            browserManager.newWindow(appLinkData.toString());
                        }
                        appLinkData = null;
                    }
                }catch (Throwable e){
                    appLinkData = null;
                }

                return null;
            });
        }
        else if(!TextUtils.isEmpty(deepLink)) {
            loadDeepLinkAd(getLastShowAppOpen(), () -> {
                AppOpenManager.lastTimeDeepLinkShowAd = false;
                DownloadAdHandlerSingleton.INSTANCE.setDeepLinkAdPending(false);
                try {
                    if (ThemeUtils.getActivityIsAlive(RocksDownloaderMainScreen.this)) {
                        if (!TextUtils.isEmpty(deepLink)) {
                            openWebsiteLink(deepLink);
                            isOnStart = true;
                            deepLink = "";
                        }
                    }
                }catch (Throwable e){
                    deepLink = "";
                }
                return null;
            });
        } else {
            isOnStart = false;
        }

        if (incognito) {
            if (!isOpenSearch) {
                if (!finger) {
                    if (tabIndex < 0) {
                        plusIncognitoWindow();
                    } else {
                        UtilsKt.backGroundThread(p -> {
                            List<TabModal> tabModelList = getListTabModeWise(true);
                            UtilsKt.uiThread(() -> {
                                if (tabModelList.size() > tabIndex) {
                                    TabPrefs.writeSelectedTab(this,true,tabIndex);
                                    getBrowserManager().newWindowFormList(tabModelList.get(tabIndex));

                                } else {
                                    getBrowserManager().openNewTab();
                                }
                                return null;
                            });
                            return null;
                        });

                    }
                }
            }

        }
        isOpenSearch = true;
    }

    /**
     * Loads the stored tab queue and returns the list for the given mode. onStart calls it on a
     * background thread.
     */
    public List<TabModal> getListTabModeWise(boolean isIcognito){
        return TabQueue.Companion.load(this).getList(isIcognito);
    }

    /**
     * Each call adds a lifecycle-bound observer to a new fetchAll for the current mode. The
     * counter shows the size, and the browser manager receives it only once the counter view is
     * bound.
     */
    private void fetchTabCount() {
        if (mTabViewModel != null) {
            mTabViewModel.fetchAll(isIncognito()).observe(this, tabList -> {
                if (mChangeMode != null) {
                    mChangeMode.setText(tabList.size() + "");
                    if (getBrowserManager()!=null) {
                        getBrowserManager().updateNumWindows(tabList.size());
                    }
                }
            });
        }
    }

    /**
     * Looks up the tab with id gid and opens it as a window. An unknown id, or no browser manager,
     * does nothing, and errors are ignored.
     */
    private void switchWindow(String gid, final int index) {
      try {
          if (mTabViewModel!=null) {
              mTabViewModel.findTab(gid).observe(this, tabModalIntegerPair -> {
                  TabModal tabModal = tabModalIntegerPair.getFirst();
                  if (getBrowserManager() != null) {
                      if (tabModal != null) {
                          getBrowserManager().newWindowFormList(tabModal);
                      }
                  }
              });
          }
      }catch (Throwable e){

      }

    }
    /**
     * Opens link in a new window only when a browser manager exists. The browser container is
     * shown and tab 1 selected either way.
     */
    public void openWebsiteLink(String link) {
        if (getBrowserManager()!=null) {
            getBrowserManager().newWindow(link);
        }
        browserClicked();
        setTabTint(1);
    }
}
