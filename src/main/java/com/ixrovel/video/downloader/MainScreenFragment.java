/*
 * Builds the downloader's home screen: an address box, recent browsing history, a grid of sites, a
 * theme toggle and several menu and tile buttons. onAttach requires the host context to implement
 * MainFragmentInteractionListener, and opening a URL, help, settings and bookmarks are all
 * forwarded to that host. onCreateView wires the views, then onActivityCreated fills the history
 * list, starts watching the clipboard and loads a native ad. The clipboard listener added by
 * clipboardManager stays registered until onDestroyView removes it. pasteData keeps the last
 * non-empty clip text between checks.
 */
package com.ixrovel.video.downloader;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.music.videoplayer.PrivateVideoActivity;
import com.ixrovel.themelibrary.AndroidRKt;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.GridManagerSpacingItemDecoration;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.WrappableGridLayoutManager;
import com.ixrovel.themelibrary.ad.LoadLargeNativeAd;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.themelibrary.extension.ContextKt;
import com.ixrovel.video.downloader.history_feature.HistorySQLite;
import com.ixrovel.video.downloader.history_feature.VisitedPage;
import com.ixrovel.video.downloader.utils.Utils;

import java.util.List;

import analytics.AnalyticsLogger;
import toast.ToastUtils;

/**
 * The fragment is its own click listener only for the go button, which shares goToUrl with the
 * keyboard search action.
 */
public class MainScreenFragment extends LMvdFragment implements View.OnClickListener
{
    /**
     * Filled by the paste button and by the clipboard watch, and read by goToUrl.
     */
    private EditText webBox;
    private ImageView mDarkMode, showDownloads,more_options,lock;
    private RecyclerView recentRv;
    /**
     * System clipboard service, set in onCreateView; clipboardManager and onDestroyView skip their
     * work when it is null.
     */
    ClipboardManager clipboard;
    /**
     * Recreated on every historyRv call with the browser's current incognito flag.
     */
    private HistorySQLite historySQLite;
    private TextView mViewAll;
    /**
     * Shown only while the visited history has at least one entry.
     */
    private View mAllViewHistoryLayout;

    public MainScreenFragment()
    {
        // Required empty public constructor
    }

    /**
     * Promotional tiles; each click passes a fixed package name to appLaunch.
     */
    View fmAd;
    View findDiffGameAd;
    View shareOnAd;

    /**
     * Attaches an empty argument bundle, so getArguments() is non-null for fragments made here.
     */
    public static MainScreenFragment getInstance()
    {
        MainScreenFragment fragment = new MainScreenFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Host callbacks set in onAttach, which throws rather than leave this unset; the click
     * handlers still null-check it.
     */
    private MainFragmentInteractionListener mListener;
    /**
     * Latest history list, replaced when the adapter reports a deletion.
     */
    private List<VisitedPage> visitedPages;

    /**
     * When the package is installed, getLaunchIntentForPackage starts its launch intent; otherwise
     * the store page opens.
     */
    private void appLaunch(String packageName) {

        // The installed check runs on every click and nothing is cached, so an app installed later
        // is picked up on the next tap.
        if(ContextKt.isAppInstalled(getContext(),packageName))
            ContextKt.getLaunchIntentForPackage(getContext(),packageName);

        else
            ContextKt.gotoPlayStore(getContext(),packageName);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment manager adds the returned view itself.
        View rootView = inflater.inflate(R.layout.main_option_screen, container, false);

        // getContext() is usable here because onCreateView runs only while the fragment is
        // attached.
        clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        webBox = rootView.findViewById(R.id.web);
        recentRv = rootView.findViewById(R.id.recentHistory);
        mAllViewHistoryLayout = rootView.findViewById(R.id.history_view_all_holder);
        fmAd = rootView.findViewById(R.id.add_fm);
        findDiffGameAd = rootView.findViewById(R.id.add_games_diff);
        shareOnAd = rootView.findViewById(R.id.add_share);

        mViewAll = rootView.findViewById(R.id.viewAll);
        mDarkMode = rootView.findViewById(R.id.dark_mode);
        showDownloads = rootView.findViewById(R.id.show_downloads);
        more_options = rootView.findViewById(R.id.moreOptions);
        lock= rootView.findViewById(R.id.lock_video);
        TextView historyTitle = rootView.findViewById(R.id.historyTitle);
        // Joins two string resources with a space and lowercases the second, e.g. "Browser" and
        // "History" give "Browser history".
        historyTitle.setText(getContext().getString(R.string.browser)+" "+getContext().getString(R.string.history).toLowerCase());
        // The icon matches the stored NIGHT_MODE flag at creation; a toggle restarts the activity,
        // so the icon is not changed in place.
        boolean nightMode = AppThemePrefrences.GetBooleanSharedPreference(getLMvdApp(), "NIGHT_MODE");
        if (nightMode)
        {
            mDarkMode.setImageResource(R.drawable.ic_theme_white);
        }
        else
        {
            mDarkMode.setImageResource(R.drawable.ic_dark_light1);
        }

        mDarkMode.setOnClickListener(v -> {

            // Reads the stored flag again instead of reusing nightMode, so each tap before the
            // restart flips the current stored value.
            boolean nightMode1 = AppThemePrefrences.GetBooleanSharedPreference(getLMvdApp(), "NIGHT_MODE");
           AppThemePrefrences.SetBooleanSharedPreference(getContext(), "NIGHT_MODE", !nightMode1);
            // restartApp only posts a delayed restart, so the analytics event below still runs
            // first.
            restartApp();
            FirebaseAnalyticsUtils.sendEvent(getActivity(), "MAIN_HOME_PAGE", "DARK_MODE");
        });

        rootView.findViewById(R.id.pasteUrl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = Utils.readFromClipboard(getContext());
                // An empty clipboard or a missing box shows an info toast and leaves the box
                // unchanged.
                if(TextUtils.isEmpty(link) || webBox == null)
                {
                    ToastUtils.makeInfoToast(getContext(),"No text copied").show();
                }
                else
                {
                    webBox.setText(link);
                }
            }
        });

        showDownloads.setOnClickListener(v -> {

            VideosTabActivity.Companion.goVideoTabsActivity(getContext());
        });

        fmAd.setOnClickListener(v -> { appLaunch("radio.fm.mytunner.gaana.liveradio.radiostation.pocketfm"); });

        shareOnAd.setOnClickListener(v -> { appLaunch("shareit.sharefiles.filetransfer.easyshare.copydata"); });

        findDiffGameAd.setOnClickListener(v -> { appLaunch("games.find.diff.gamma"); });

        lock.setOnClickListener(v -> {
            callPrivateVideoScreen();
        });

        more_options.setOnClickListener(v -> {
            // The popup is anchored to the more options button and inflated from the more_options
            // menu.
            PopupMenu popupMenu = BottomSheetUtility.createPopupMenu(more_options, R.menu.more_options);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    // Only the settings, bookmark and share ids act, but every item is reported as
                    // handled by returning true.
                    if (item.getItemId() == R.id.settings) {
                        if (mListener != null)
                            mListener.optionsClicked();
                    } else if (item.getItemId() == R.id.bookmark) {
                        if (mListener != null) {
                            mListener.bookmarksClicked();

                            // The event name is the tab name concatenated with the click suffix.
                            FirebaseAnalyticsUtils.sendEvent(getContext(), DownloaderFirebaseEventName.BOOKMARK_TAB +DownloaderFirebaseEventName.EVENT_CLICK, DownloaderFirebaseEventName.BOOKMARK_TAB);
                        }
                    } else if(item.getItemId() == R.id.share)
                    {
                        shareApp();
                    }
                    return true;
                }
            });
            popupMenu.show();
        });

        rootView.findViewById(R.id.gotoHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The help event is sent only when a host listener exists.
                if (mListener != null)
                {
                    mListener.openHowToUseScreen();
                    FirebaseAnalyticsUtils.sendEvent(getContext(), DownloaderFirebaseEventName.HOW_TO_USE_TAB +DownloaderFirebaseEventName.EVENT_CLICK, DownloaderFirebaseEventName.HOW_TO_USE_TAB);

                }
            }
        });

        // Routed to this fragment's onClick, which calls goToUrl.
        ImageButton imageButton = rootView.findViewById(R.id.go);
        imageButton.setOnClickListener(this);


        RecyclerView webSiteList = rootView.findViewById(R.id.webSiteList);
        int spanCount = 2;
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing8);
        boolean includeEdge = true;
        // Spacing is spacing8 in pixels, applied with edge padding on a two-span basis.
        webSiteList.addItemDecoration(new GridManagerSpacingItemDecoration(spanCount, spacing, includeEdge));
        // Fixed size lets RecyclerView skip relayout of itself on adapter changes; up to 20
        // off-screen tile views are kept bound.
        webSiteList.setHasFixedSize(true);
        webSiteList.setItemViewCacheSize(20);
        webSiteList.setDrawingCacheEnabled(true);

        webSiteList.setAdapter(new VideoStreamingSitesList(getActivity()));

        webSiteList.setLayoutManager(new WrappableGridLayoutManager(getContext(),3));

        webBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action opens the URL; other actions return false so the
                // default editor handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    goToUrl();
                    return true;
                }
                return false;
            }

        });

        return rootView;
    }

    /**
     * When isR() is true and no HIDER_URI is stored, it asks for persistable folder access and
     * does not open the screen; otherwise it starts PrivateVideoActivity with an album path and a
     * title.
     */
    private void callPrivateVideoScreen() {
        String str = AppThemePrefrences.GetSharedPreference(getActivity(), "HIDER_URI");
        if(AndroidRKt.isR() && TextUtils.isEmpty(str)) {
            ThemeUtils.takePersistablePermission(getActivity(),ThemeUtils.FOR_PRIVATE);
        }
        else {
            Intent intent =  new Intent(getActivity(), PrivateVideoActivity.class);
            // The path depends on isR(): one storage helper takes no context, the other takes
            // getContext().
            if(AndroidRKt.isR())
                intent.putExtra("Path", StorageUtils.getPrivateAlbumStorageDirR().getPath());
            else
                intent.putExtra("Path", StorageUtils.getPrivateAlbumStorageDir(getContext()).getPath());

            intent.putExtra("Title", getContext().getResources().getString(R.string.private_videos));
            // Request code 2001 lets a result handler tell this launch apart from others.
            startActivityForResult(intent, 2001);
            AnalyticsLogger.logEvent(getContext(),"PRIVATE_VIDEO_LOCK","PRIVATE_VIDEO_LOCK_TAP");
        }

    }

    /**
     * Waits 400 ms on the calling thread's looper, then finishes the activity and starts
     * MainBrowserActivity with CLEAR_TOP and CLEAR_TASK, so the old task's activities are cleared.
     */
    private void restartApp() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {

                // The delayed run checks that the activity is still alive, because the user may
                // leave within the 400 ms.
                if (ThemeUtils.getActivityIsAlive(getActivity())) {
                    getActivity().finish();
                    Intent intent = new Intent(getActivity(), MainBrowserActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // Fade animations replace the default transition for the relaunch.
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        }, 400);
    }

    /**
     * Hides the keyboard and focuses the box so getCurrentFocus is non-null, then hands non-empty
     * text to the host and sets the host's tab tint.
     */
    private void goToUrl() {

        ThemeUtils.hideKeyboard(getActivity());
        webBox.setFocusable(true);
        webBox.requestFocus();
        if (ThemeUtils.getActivityIsAlive(getActivity()))
        {
            if (getActivity().getCurrentFocus() != null)
            {
                // Empty text shows a toast; otherwise the raw text is passed unchanged to
                // openUrlInBrowser.
                if (!TextUtils.isEmpty(webBox.getText().toString()))
                {
                    if (mListener != null)
                    {
                        mListener.openUrlInBrowser(webBox.getText().toString());

                        if (getActivity() != null && getActivity()!= null)
                        {
                            RocksDownloaderMainScreen activity = (RocksDownloaderMainScreen) getActivity();
                            // After the URL opens, index 1 is passed to setTabTint on the host
                            // cast to RocksDownloaderMainScreen.
                            activity.setTabTint(1);
                        }


                    }
                }
                else
                {
                    ToastUtils.makeToast(getContext(),"Please enter the text or valid url").show();
                }
            }
        }
    }

    /**
     * Registered only on the go button, so no view id check is needed.
     */
    @Override
    public void onClick(View v)
    {
        goToUrl();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so historyRv can use recentRv and mAllViewHistoryLayout.
        historyRv();
        clipboardManager();
        // A new ad loader is made on each activity creation and is not kept in a field.
        LoadLargeNativeAd loadLargeNativeAd = new LoadLargeNativeAd(getActivity());
        loadLargeNativeAd.lodNativeAd();

    }

    /**
     * Loads all visited pages from the store; with at least one page it shows the section and
     * binds a LinearLayoutManager list, otherwise it hides the section.
     */
    public void historyRv() {
        historySQLite = new HistorySQLite(getActivity(),getLMvdActivity().getBrowserManager().getIncognito());
        visitedPages = historySQLite.getAllVisitedPages();
        VisitedPagesAdapter visitedPagesAdapter = new VisitedPagesAdapter(visitedPages,(RocksDownloaderMainScreen) getActivity(),historySQLite,true);

        visitedPagesAdapter.setABTestingFlag(false);

        if (visitedPages.size() > 0)
        {
            mAllViewHistoryLayout.setVisibility(View.VISIBLE);
            if (recentRv != null)
            {
                recentRv.setAdapter(visitedPagesAdapter);
                recentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            }

            // After a deletion the adapter passes its store back, the list is reloaded, and the
            // section is hidden once it is empty; it shows again only when historyRv runs.
            visitedPagesAdapter.setDeleteListener(lite -> {

                visitedPages = lite.getAllVisitedPages();
                if (visitedPages.size() <= 0) {
                    mAllViewHistoryLayout.setVisibility(View.GONE);
                }

            });
        }
        else
        {
            mAllViewHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Last non-empty clip text; it is kept when a new clip has no text, so the same link can be
     * set again.
     */
    String pasteData;
    /**
     * A single listener instance held in a field, so the remove and add calls refer to the same
     * object; each clipboard change runs clipboardManager again.
     */
    private final ClipboardManager.OnPrimaryClipChangedListener clipChangedListener = () -> clipboardManager();
    public void clipboardManager() {
        // Returns without registering the listener when there is no clip, so changes go unwatched
        // until this runs again with a clip present.
        if ((clipboard == null) || (!clipboard.hasPrimaryClip())) {
            return;
        }
        // Puts a copied http(s) link into the address box and re-checks on every clipboard change.
        new Handler().postDelayed(() -> {

            // A delay of 0 still defers the read to a later main-thread message.
            try {
                ClipboardManager clipboard1 = clipboard;
                ClipData primaryClip = clipboard1.getPrimaryClip();
                if(primaryClip == null)
                    return;
                // Only the first clip item is read; getText is null for non-text items, and
                // isEmpty treats that as empty.
                ClipData.Item clipboardItem = primaryClip.getItemAt(0);
                CharSequence copy = clipboardItem.getText();
                if (!TextUtils.isEmpty(copy)) {
                    pasteData = copy.toString();

                }
                if (webBox != null && !TextUtils.isEmpty(pasteData) && (pasteData.startsWith("https") || pasteData.startsWith("http")))
                webBox.setText(pasteData);

                // A single listener is kept registered; it is removed before being added again.
                clipboard1.removePrimaryClipChangedListener(clipChangedListener);
                clipboard1.addPrimaryClipChangedListener(clipChangedListener);
            }
            catch (Exception e) {
                // Any failure while reading is logged, and the listener step is then skipped.
                ExtensionKt.logException(e);
            }

        }, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        // Removes the same instance added in clipboardManager, so later clipboard changes no
        // longer reach this fragment's views.
        if (clipboard != null)
            clipboard.removePrimaryClipChangedListener(clipChangedListener);
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interface, or attaching fails with a RuntimeException.
        if (context instanceof MainFragmentInteractionListener)
        {
            mListener = (MainFragmentInteractionListener) context;
        }
        else
            {
            throw new RuntimeException(context
                    + " must implement OnListFragmentInteractionListener");
             }
    }

    /**
     * Callbacks the host supplies; each is invoked from a tap on this screen.
     */
    public interface MainFragmentInteractionListener {

        void openUrlInBrowser(String url);

        void openHowToUseScreen();

        void optionsClicked();

        void bookmarksClicked();

    }

    /**
     * Sends plain text carrying a store link built from this app's package name, through a
     * chooser.
     */
    private void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "All Video downloader is the best video downloader app I have ever used. Download and try it!");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "All Video downloader is the best video downloader app I have ever used. Download and try it! \n https://play.google.com/store/apps/details?id=" + requireActivity().getApplication().getPackageName());
        sharingIntent.setType("text/plain");

        // When isOreo() is true, a read URI grant is added and any exception shows a toast and is
        // logged; otherwise only ActivityNotFoundException is caught.
        if (ThemeUtils.isOreo()) {
            try {
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                getActivity().startActivity(Intent.createChooser(sharingIntent, "Invite friend(s)"));
            } catch (Exception e) {
                Toast.makeText(getActivity().getApplicationContext(), "Error in sharing!.", Toast.LENGTH_LONG).show();
                ExtensionKt.logException(new Throwable("Sharing issue",e));
            }
        } else {
            try {
                startActivity(Intent.createChooser(sharingIntent, "Invite a Friend"));
           } catch (ActivityNotFoundException e) {
                ToastUtils.makeToastWithDuration(getContext(),"This app is not installed",Toast.LENGTH_LONG).show();
            }
         }
     }
}
