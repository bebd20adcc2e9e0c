/*
 * setUpPage installs the WebView settings and clients, setUpControls wires the buttons, and then
 * the url loads unless it is empty or the incognito marker. The WebViewClient drives the rest:
 * each page start updates the address bar and star, and each finish saves the visit and the tab
 * record and then adds a site script. That script calls back through PageDownloader. Requests that
 * BrowserManager judges to be ads get an empty response. The url and title fields are shared by
 * the client, the menu actions, the saves and the file names.
 */
package com.ixrovel.video.downloader.browsing_feature;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.themelibrary.extension.ContextKt;
import com.ixrovel.video.downloader.BottomSheetUtility;
import com.ixrovel.video.downloader.DownloaderSettingsScreen;
import com.ixrovel.video.downloader.IncognitoActivity;
import com.ixrovel.video.downloader.LMvdActivity;
import com.ixrovel.video.downloader.LMvdFragment;
import com.ixrovel.video.downloader.R;
import com.ixrovel.video.downloader.ScriptModel;
import com.ixrovel.video.downloader.RocksDownloaderMainScreen;
import com.ixrovel.video.downloader.bookmarks_feature.BookmarksSQLite;
import com.ixrovel.video.downloader.databinding.BrowserBinding;
import com.ixrovel.video.downloader.databinding.FindPageLayoutBinding;
import com.ixrovel.video.downloader.databinding.ZoomInOutLayoutBinding;
import com.ixrovel.video.downloader.history_feature.HistorySQLite;
import com.ixrovel.video.downloader.js.FacebookJs;
import com.ixrovel.video.downloader.js.Gag9js;
import com.ixrovel.video.downloader.js.InstagramJs;
import com.ixrovel.video.downloader.js.PinterestJs;
import com.ixrovel.video.downloader.js.RedditJs;
import com.ixrovel.video.downloader.js.TwitterJs;
import com.ixrovel.video.downloader.tab.CreateBitmapFromView;
import com.ixrovel.video.downloader.tab.TabModal;
import com.ixrovel.video.downloader.tab.TabQueue;
import com.ixrovel.video.downloader.utils.BrowserBottomSheet;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.prefs.SharedPrefs;
import kotlin.Unit;
import toast.ToastUtils;

/**
 * One browser tab: its WebView with address bar, tab count, bookmark star and controls. The tab's
 * url comes in the "url" argument; TagID ties the window to its TabModal in TabQueue, whose title,
 * url and picture follow each loaded page. Pages seen outside incognito go to the history. On the
 * sites that js/ has scripts for, the script's download buttons are added to each loaded page.
 */
public class BrowserWindow extends LMvdFragment implements LMvdActivity.OnBackPressedListener {

    /** Incognito flag of the window last created; HistoryFragment resets it when it closes. */
    public static boolean cIncognito = false;
    /**
     * Marker url of the incognito start page: a url containing it is never loaded, and the address
     * bar passes "" to the history screen instead.
     */
    private static final String INCOGNITO_PAGE = "@I-?-N-?:C:O-?-@";

    /**
     * Id of this window's TabModal; while it is null, saveTab and the LAST_TIME_OPEN_TAB_ID write
     * are skipped.
     */
    public String TagID;
    private BrowserBinding binding;
    /**
     * Starts as the "url" argument, then follows every page start and finish and every reloadUrl.
     */
    private String url;
    /**
     * Set by onReceivedTitle and again from the WebView at page finish; used for bookmarks,
     * history, the tab record and file names.
     */
    private String title;
    /**
     * Cached result of checkBookMark; addBookmark refuses to add while it is true.
     */
    private boolean bookmarked;
    /**
     * Toggled by the menu; while true, the desktop user agent below is sent.
     */
    private boolean desktopSite;
    /**
     * A desktop browser's user agent; setting null instead restores the WebView default.
     */
    private static final String DESKTOP_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment has no arguments, which leads to the blank or incognito page in
        // onCreateView.
        url = getArguments() != null ? getArguments().getString("url") : null;
        // Static, so the most recently created window sets it for all windows.
        cIncognito = getIncognito();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = BrowserBinding.inflate(inflater, container, false);
        // Settings and clients have to be in place before loadUrl below, or the first page would
        // load without the ad filter and the script interfaces.
        setUpPage();
        setUpControls();
        BrowserManager manager = getLMvdActivity() != null ? getLMvdActivity().getBrowserManager() : null;
        // The count is set only when tabs exist; otherwise the layout's own text stays.
        if (manager != null && manager.tabModalList != null && !manager.tabModalList.isEmpty()) {
            updateNumWindows(manager.tabModalList.size());
        }
        // Nothing loads for an empty url or the incognito marker: the WebView is hidden, and the
        // incognito description shows only in incognito mode.
        if (TextUtils.isEmpty(url) || url.contains(INCOGNITO_PAGE)) {
            binding.incognitoDiscription.getRoot().setVisibility(getIncognito() ? View.VISIBLE : View.GONE);
            binding.page.setVisibility(View.GONE);
        } else {
            binding.page.loadUrl(url);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible window takes back presses; a hidden tab that resumes does not claim them.
        if (getLMvdActivity() != null && !isHidden()) {
            getLMvdActivity().setOnBackPressedListener(this);
        }
        if (TagID != null && getContext() != null) {
            // Records this tab as the one last opened.
            SharedPrefs.writeString(getContext(), "LAST_TIME_OPEN_TAB_ID", TagID);
        }
        // Checked again on resume because bookmarks may have changed while the window was away.
        checkBookMark();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            // Loading is stopped before the WebView is destroyed; the destroyed WebView can no
            // longer be used.
            binding.page.stopLoading();
            binding.page.destroy();
        }
        super.onDestroyView();
    }

    private void setUpPage() {
        WebView page = binding.page;
        WebSettings settings = page.getSettings();
        // JavaScript is needed for the site scripts and for their calls into PageDownloader.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays on, but the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        if (getIncognito()) {
            // Incognito pages skip the cache and always load from the network.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        page.setWebChromeClient(new BrowserWebChromeClient(this));
        PageDownloader downloader = new PageDownloader();
        // One object is registered under every name the site scripts use, so whichever script runs
        // finds its methods on the same PageDownloader.
        for (String name : new String[]{"InstaDownloader", "Gng9Downloader", "PinDownloader", "RedditDownloader",
                "FBDownloader", "TwitterDownloader"}) {
            page.addJavascriptInterface(downloader, name);
        }
        page.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Runs on a WebView worker thread for every request, sub-resources included; an ad
                // gets an empty plain-text body instead of being fetched.
                BrowserManager manager = getLMvdActivity() != null ? getLMvdActivity().getBrowserManager() : null;
                if (manager != null && manager.isUrlAd(request.getUrl().toString())) {
                    return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String scheme = request.getUrl().getScheme();
                // Web links stay in this WebView; returning false lets it load them itself.
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    return false;
                }
                // Links of other apps (intent:, mailto:, market: ...) are handed to Android.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                } catch (Exception ignored) {
                }
                // The link is consumed even when no app can handle it, so the page never tries to
                // load it.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                // The address bar and the star follow the page as soon as it starts, redirects
                // included.
                url = pageUrl;
                if (binding != null) {
                    binding.searchEngine.setText(pageUrl);
                    binding.loadingPageProgress.setVisibility(View.VISIBLE);
                    // Hides the error page left over from an earlier failed load.
                    binding.zrp.getRoot().setVisibility(View.GONE);
                    checkBookMark();
                }
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                url = pageUrl;
                // Takes the title from the WebView itself in case onReceivedTitle never came.
                title = view.getTitle();
                if (binding != null) {
                    binding.loadingPageProgress.setVisibility(View.GONE);
                }
                // History and the tab record are saved with the final url and title before the
                // site script is added.
                saveVisit();
                saveTab();
                injectDownloadScript(view, pageUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the main page shows the error page; failing images or scripts
                // do not.
                if (request.isForMainFrame() && binding != null) {
                    binding.zrp.getRoot().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setUpControls() {
        binding.ivIncognito.setVisibility(getIncognito() ? View.VISIBLE : View.GONE);
        binding.loadingPageProgress.setVisibility(View.GONE);
        // Not focusable, so a tap opens the search screen instead of typing here.
        binding.searchEngine.setFocusable(false);
        // The address bar opens the search and history screen, whose choice comes back to the
        // main screen and is loaded here through BrowserManager.reload.
        binding.searchEngine.setOnClickListener(v -> {
            if (getLMvdActivity() != null) {
                // Empty strings stand in for a missing title and for a missing or incognito-marker
                // url.
                getLMvdActivity().onShowHistory(url == null || url.contains(INCOGNITO_PAGE) ? "" : url,
                        title == null ? "" : title);
            }
        });
        binding.closeWindow.setOnClickListener(v -> closeWindow());
        View.OnClickListener showTabs = v -> {
            if (getLMvdActivity() != null) {
                getLMvdActivity().onShowTabs(false);
            }
        };
        binding.count.setOnClickListener(showTabs);
        binding.tvShowTabList.setOnClickListener(showTabs);
        binding.goHome.setOnClickListener(v -> {
            if (getLMvdActivity() != null) {
                getLMvdActivity().homeClicked();
            }
        });
        binding.ivReload.setOnClickListener(v -> binding.page.reload());
        // The retry button on the error page reloads just like the reload button.
        binding.zrp.mRetry.setOnClickListener(v -> binding.page.reload());
        binding.prevButton.setOnClickListener(v -> {
            // At the start of history this button does nothing, while the hardware back goes home
            // instead.
            if (binding.page.canGoBack()) {
                binding.page.goBack();
            }
        });
        binding.bookmark.setOnClickListener(v -> addBookmark());
        binding.menu.setOnClickListener(this::showMenu);
        binding.page.setOnLongClickListener(this::onPageLongClick);
    }

    /** The browser's menu: BrowserBottomSheet's buttons act on this window. */
    private void showMenu(View anchor) {
        BrowserBottomSheet sheet = new BrowserBottomSheet();
        sheet.setIncognito(getIncognito());
        sheet.setCallback((button, view) -> {
            // The sheet is dismissed first, so the chosen action's own screens show over the page.
            sheet.dismissAllowingStateLoss();
            onMenuButton(button);
            return Unit.INSTANCE;
        });
        sheet.show(getChildFragmentManager(), "browser_menu");
    }

    private void onMenuButton(BrowserBottomSheet.Button button) {
        RocksDownloaderMainScreen activity = getLMvdActivity();
        // The menu can answer after the view or activity is gone, and nothing is done then.
        if (activity == null || binding == null) {
            return;
        }
        switch (button) {
            case RELOAD:
                binding.page.reload();
                break;
            case BOOKMARK:
                addBookmark();
                break;
            case NEW_TAB:
                // A new tab keeps this window's mode.
                openNewTab(getIncognito(), null);
                break;
            case INCOGNITO:
                // Always incognito; from a normal screen this takes openNewTab's separate
                // incognito-activity branch.
                openNewTab(true, null);
                break;
            case HISTORY:
                activity.onFromHomeHistory(true);
                break;
            case DOWNLOADS:
                activity.finishedDownloadedClicked(true);
                break;
            case COPY_LINK:
                copyLink(url);
                break;
            case SHARE_LINK:
                shareLink(url);
                break;
            case SCREEN_SHOOT:
                activity.screenShot(this);
                break;
            case FIND_IN_PAGE:
                showFindInPage();
                break;
            case PDF:
                savePdf();
                break;
            case OFFLINE:
                saveOffline();
                break;
            case SETTING:
                // Settings open for a result, so the main screen sees RESTART_REQUEST_CODE when
                // they close.
                activity.startActivityForResult(new Intent(activity, DownloaderSettingsScreen.class), RocksDownloaderMainScreen.RESTART_REQUEST_CODE);
                break;
            case DESKTOP_SITE:
                desktopSite = !desktopSite;
                // A null user agent restores the default, the wide viewport stays on, and the
                // reload makes the server see the new agent.
                binding.page.getSettings().setUserAgentString(desktopSite ? DESKTOP_USER_AGENT : null);
                binding.page.getSettings().setUseWideViewPort(true);
                binding.page.reload();
                break;
            case HELP:
                activity.openHowToUseScreen();
                break;
            case ZOOM_TEXT:
                showZoomText();
                break;
        }
    }

    /** A new tab with link (or a blank one); incognito tabs open in the incognito screen. */
    private void openNewTab(boolean incognito, @Nullable String link) {
        RocksDownloaderMainScreen activity = getLMvdActivity();
        if (activity == null || activity.getBrowserManager() == null) {
            return;
        }
        // Incognito from a normal screen opens the incognito activity, and any link is not passed
        // on; the finger-print setting defaults to true when unset.
        if (incognito && !activity.isIncognito()) {
            boolean fingerPrint = activity.getSharedPreferences("settings", 0)
                    .getBoolean(getString(R.string.finger_print), true);
            IncognitoActivity.Companion.openIncognito(activity, fingerPrint);
        } else if (link != null) {
            activity.getBrowserManager().newOpenWindowLongPress(link);
        } else if (incognito) {
            activity.plusIncognitoWindow();
        } else {
            activity.getBrowserManager().openNewTab();
        }
    }

    private void copyLink(String link) {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("url", link));
        ToastUtils.makeText(requireContext(), "URL has been copied to the clipboard").show();
    }

    private void shareLink(String link) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, link);
        try {
            startActivity(Intent.createChooser(share, null));
        } catch (Exception ignored) {
        }
    }

    /** The menu of a long-pressed link: open it in a new or incognito tab, bookmark, copy or share it. */
    private boolean onPageLongClick(View view) {
        WebView.HitTestResult hit = binding.page.getHitTestResult();
        final String link = hit.getExtra();
        // Only text or image links with a target get the menu; returning false leaves other long
        // presses to the WebView.
        if (link == null || (hit.getType() != WebView.HitTestResult.SRC_ANCHOR_TYPE
                && hit.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            return false;
        }
        BottomSheetUtility.showBrowser(view, getIncognito(), new BottomSheetUtility.OnClickBrowserPopupMenu() {
            @Override
            public void onClickNewTab(boolean isIncognito) {
                openNewTab(isIncognito, link);
            }

            @Override
            public void onClickBookMark() {
                BookmarksSQLite bookmarks = new BookmarksSQLite(requireContext());
                // The link doubles as the title, and no icon is stored.
                bookmarks.add(null, link, link);
                bookmarks.close();
            }

            @Override
            public void onClickShare() {
                shareLink(link);
            }

            @Override
            public void onClickCopyLink() {
                copyLink(link);
            }
        });
        return true;
    }

    private void showFindInPage() {
        FindPageLayoutBinding find = FindPageLayoutBinding.inflate(getLayoutInflater());
        // Each call adds a new bar, and its close button removes only that bar.
        addBar(find.getRoot());
        binding.page.setFindListener((active, count, done) ->
                find.findCount.setText(count == 0 ? "0/0" : (active + 1) + "/" + count));
        find.mFindPageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke restarts the search with the whole text, and the results arrive
                // at the find listener.
                binding.page.findAllAsync(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        find.nextFind.setOnClickListener(v -> binding.page.findNext(true));
        find.previousFind.setOnClickListener(v -> binding.page.findNext(false));
        find.mCloseFind.setOnClickListener(v -> {
            binding.page.clearMatches();
            binding.getRoot().removeView(find.getRoot());
        });
    }

    private void showZoomText() {
        ZoomInOutLayoutBinding zoom = ZoomInOutLayoutBinding.inflate(getLayoutInflater());
        addBar(zoom.getRoot());
        WebSettings settings = binding.page.getSettings();
        // Text zoom moves in steps of 10 percent, kept within 50 to 300: from 295 a press gives
        // 300, not 305.
        zoom.mZoomIncrease.setOnClickListener(v -> settings.setTextZoom(Math.min(300, settings.getTextZoom() + 10)));
        zoom.mZoomDecrease.setOnClickListener(v -> settings.setTextZoom(Math.max(50, settings.getTextZoom() - 10)));
        zoom.mResetPageText.setOnClickListener(v -> settings.setTextZoom(100));
        zoom.mDoneZoomText.setOnClickListener(v -> binding.getRoot().removeView(zoom.getRoot()));
    }

    private void addBar(View bar) {
        // Overlaid over the page at the bottom, full width.
        binding.getRoot().addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Writes the page, as far as it is drawn, into a PDF file in the app's PDF folder. */
    private void savePdf() {
        File dir = StorageUtils.getPdfSavePath(requireContext());
        WebView page = binding.page;
        // A width of 0 means the WebView is not laid out yet, so nothing is written.
        if (dir == null || page.getWidth() == 0) {
            return;
        }
        dir.mkdirs();
        File file = new File(dir, fileName() + ".pdf");
        // Content height is scaled by density into screen pixels, for example 2000 at density 2.5
        // gives 5000, and is used when it is taller than the view.
        int height = Math.max(page.getHeight(), (int) (page.getContentHeight() * page.getResources().getDisplayMetrics().density));
        PdfDocument document = new PdfDocument();
        PdfDocument.Page pdfPage = document.startPage(new PdfDocument.PageInfo.Builder(page.getWidth(), height, 1).create());
        page.draw(pdfPage.getCanvas());
        document.finishPage(pdfPage);
        // Write failures pass silently, and the document is closed either way.
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
            ToastUtils.makeText(requireContext(), file.getName()).show();
        } catch (Exception ignored) {
        } finally {
            document.close();
        }
    }

    /** Keeps the page as a web archive in the offline pages folder. */
    private void saveOffline() {
        String dir = StorageUtils.getOfflinePath(requireContext());
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        new File(dir).mkdirs();
        String path = new File(dir, fileName() + ".mht").getAbsolutePath();
        // The callback gets the saved path, or null on failure; the toast shows only while the
        // fragment still has a context.
        binding.page.saveWebArchive(path, false, saved -> {
            if (saved != null && getContext() != null) {
                ToastUtils.makeText(getContext(), new File(saved).getName()).show();
            }
        });
    }

    private String fileName() {
        // An untitled page gets a millisecond timestamp, and every character other than letters,
        // digits, space, _ and - becomes _, so "A/B: C" gives "A_B_ C".
        String name = TextUtils.isEmpty(title) ? String.valueOf(System.currentTimeMillis()) : title;
        return name.replaceAll("[^A-Za-z0-9 _-]", "_");
    }

    /** Closes this tab: the next tab of the same mode takes its place, or home shows when none is left. */
    private void closeWindow() {
        RocksDownloaderMainScreen activity = getLMvdActivity();
        if (activity == null || activity.getBrowserManager() == null) {
            return;
        }
        BrowserManager manager = activity.getBrowserManager();
        // The observer receives the tabs of this mode that remain after the removal.
        manager.tabViewModel.removeAndUpdateCloseTab(TagID, getIncognito()).observe(activity, tabs -> {
            manager.tabModalList = tabs;
            // With no tab of this mode left, the window is cleared and home is shown.
            if (tabs.isEmpty()) {
                manager.clearWindow();
                activity.showHome();
            } else {
                // Otherwise the first remaining tab is selected and shown.
                activity.selectorTab = 0;
                manager.newWindowFormList(tabs.get(0));
            }
        });
    }

    /** Adds the download buttons of the site's script from js/ to the page. */
    private static void injectDownloadScript(WebView view, String pageUrl) {
        // The host decides the script, and endsWith also matches subdomains such as
        // m.facebook.com.
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        if (host == null) {
            return;
        }
        if (host.endsWith("instagram.com")) {
            InstagramJs.INSTANCE.getScript(view);
        } else if (host.endsWith("facebook.com")) {
            FacebookJs.INSTANCE.getScriptVideo(view);
            FacebookJs.INSTANCE.getScriptImage(view);
        } else if (host.endsWith("twitter.com") || host.equals("x.com") || host.endsWith(".x.com")) {
            TwitterJs.INSTANCE.getScript(view);
        } else if (host.contains("pinterest.")) {
            PinterestJs.INSTANCE.getScript(view);
        } else if (host.endsWith("reddit.com")) {
            RedditJs.INSTANCE.getScript(view);
        } else if (host.endsWith("9gag.com")) {
            Gag9js.INSTANCE.getScript(view);
        }
    }

    /**
     * The page object that the scripts of js/ call, under each name they use: media found in a post
     * (a JSON array of entries with type, thumb and variants of url and quality) or a post's link
     * open the download sheets of BottomSheetUtility.
     */
    private class PageDownloader {
        @JavascriptInterface
        public void instagramPostLoader() {
        }

        @JavascriptInterface
        public void instagramPostJson(String json) {
            // Without a site argument, the current page's host stands in.
            instagramPostJson(json, url == null ? null : Uri.parse(url).getHost());
        }

        @JavascriptInterface
        public void instagramPostJson(String json, String site) {
            // Calls from JavaScript arrive on a bridge thread, not the main thread.
            Activity activity = getActivity();
            if (activity == null || TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONArray media = new JSONArray(json);
                // Entries without variants are skipped, and the first entry that has variants
                // opens the sheet and ends the loop.
                for (int i = 0; i < media.length(); i++) {
                    JSONObject entry = media.getJSONObject(i);
                    JSONArray variants = entry.optJSONArray("variants");
                    if (variants == null || variants.length() == 0) {
                        continue;
                    }
                    List<ScriptModel> links = new ArrayList<>();
                    for (int v = 0; v < variants.length(); v++) {
                        JSONObject variant = variants.getJSONObject(v);
                        // The fourth value is true only for the first variant, whose url is also
                        // the one handed to the sheet below.
                        links.add(new ScriptModel(variant.optString("url"), variant.optString("quality"), "", v == 0));
                    }
                    BottomSheetUtility.showParseDirectVideo(activity, links.get(0).getStr(), entry.optString("thumb"),
                            TextUtils.isEmpty(title) ? site : title, site, null, links, null);
                    return;
                }
            } catch (Exception ignored) {
            }
        }

        @JavascriptInterface
        public void instagramPostUrl(String link) {
            showLink(link);
        }

        @JavascriptInterface
        public void fbPostUrl(String link) {
            showLink(link);
        }

        @JavascriptInterface
        public void processTwitterVideo(String link) {
            showLink(link);
        }

        @JavascriptInterface
        public void processFacebookImage(String link) {
            Activity activity = getActivity();
            if (activity != null && !TextUtils.isEmpty(link)) {
                BottomSheetUtility.imageParserBottomSheet(activity, link, url, title);
            }
        }

        @JavascriptInterface
        public void process9GangImage(String link) {
            // 9GAG images use the same sheet as Facebook images.
            processFacebookImage(link);
        }

        private void showLink(String link) {
            Activity activity = getActivity();
            if (activity != null && !TextUtils.isEmpty(link)) {
                // The link fills both link slots, and its own host stands for the site.
                BottomSheetUtility.showParseBottomSheet(activity, link, link, title, Uri.parse(link).getHost(), null);
            }
        }
    }

    private void saveVisit() {
        final String pageUrl = url;
        final String pageTitle = title;
        final Context context = getContext();
        // Skips incognito, a missing url and any url not starting with "http" (which https also
        // does).
        if (getIncognito() || context == null || pageUrl == null || !pageUrl.startsWith("http")) {
            return;
        }
        // The values are copied before the background hop so that later page changes don't alter
        // what is saved; the helper is opened and closed on that thread.
        ContextKt.executeOnBackGroundThread(() -> {
            HistorySQLite history = new HistorySQLite(context.getApplicationContext(), false);
            history.addPageToHistory(pageUrl, pageTitle);
            history.close();
            return null;
        });
    }

    /** Stores the page's url, title and a picture of it in this window's TabModal. */
    private void saveTab() {
        if (binding == null || TagID == null || getContext() == null) {
            return;
        }
        final Context context = getContext().getApplicationContext();
        final String pageUrl = url;
        final String pageTitle = title;
        // The picture is made first, then the queue is loaded, edited and saved off the main
        // thread; a null path keeps the old picture.
        new CreateBitmapFromView(binding.page).createBitmapForTabs(path -> ContextKt.executeOnBackGroundThread(() -> {
            TabQueue queue = TabQueue.Companion.load(context);
            if (queue.getList() != null) {
                for (TabModal modal : queue.getList()) {
                    // Only the TabModal with this window's id changes; when none matches, nothing
                    // is saved.
                    if (TagID.equals(modal.getGenerateId())) {
                        modal.setUrl(pageUrl);
                        modal.setTitle(TextUtils.isEmpty(pageTitle) ? pageUrl : pageTitle);
                        if (path != null) {
                            modal.setImagePath(path);
                        }
                        queue.save(context);
                        break;
                    }
                }
            }
            return null;
        }));
    }

    private void addBookmark() {
        // A page already shown as starred is not bookmarked a second time.
        if (getContext() == null || TextUtils.isEmpty(url) || bookmarked) {
            return;
        }
        BookmarksSQLite bookmarks = new BookmarksSQLite(getContext());
        // Saved in the root folder with the favicon, which may be null and is then stored as NULL.
        bookmarks.add(binding.page.getFavicon(), TextUtils.isEmpty(title) ? url : title, url);
        bookmarks.close();
        checkBookMark();
    }

    /** Shows a filled star when the page is among the root folder's bookmarks. */
    public void checkBookMark() {
        if (binding == null || getContext() == null) {
            return;
        }
        // Reset first, so a missing url shows an empty star.
        bookmarked = false;
        if (!TextUtils.isEmpty(url)) {
            BookmarksSQLite bookmarks = new BookmarksSQLite(getContext());
            // A new helper starts at the root folder, so only that folder is searched, by exact
            // string match on the url.
            try (Cursor cursor = bookmarks.getBookmarks()) {
                int link = cursor.getColumnIndex("link");
                // Stops at the first match.
                while (!bookmarked && cursor.moveToNext()) {
                    bookmarked = url.equals(cursor.getString(link));
                }
            } catch (Exception ignored) {
            }
            bookmarks.close();
        }
        binding.bookmark.setImageResource(bookmarked ? R.drawable.star_yellow : R.drawable.star_grey);
    }

    /** Called when the window is shown again. */
    public void bookMark() {
        checkBookMark();
    }

    public void reloadUrl(String url) {
        // The url is stored even without a view, so a later onCreateView loads it.
        this.url = url;
        if (binding != null) {
            // Replaces the blank or incognito placeholder with the page.
            binding.incognitoDiscription.getRoot().setVisibility(View.GONE);
            binding.page.setVisibility(View.VISIBLE);
            binding.page.loadUrl(url);
        }
    }

    public void updateNumWindows(int num) {
        if (binding != null) {
            binding.count.setText(String.valueOf(num));
        }
    }

    public WebView getWebView() {
        return binding != null ? binding.page : null;
    }

    public View pageHolder() {
        return binding != null ? binding.pageHolder : null;
    }

    void onPageProgress(int progress) {
        if (binding != null) {
            binding.loadingPageProgress.setProgress(progress);
            // The bar hides once progress reaches 100.
            binding.loadingPageProgress.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    void onPageTitle(String title) {
        // Only stored; the address bar is left as it is.
        this.title = title;
    }

    @Override
    public void onBackpressed() {
        // Goes back in the page first, and at the start of history the back press goes home.
        if (binding != null && binding.page.canGoBack()) {
            binding.page.goBack();
        } else if (getLMvdActivity() != null) {
            getLMvdActivity().homeClicked();
        }
    }
}
