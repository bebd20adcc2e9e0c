/*
 * Builds and wires the app's bottom sheets and popup menus: confirm and message sheets, option
 * sheets for history, bookmark and downloaded items, an exit sheet with a native ad, and sheets
 * that preview a found video or image and queue it for download. Callers pass in listener
 * interfaces, and most buttons forward to one callback and then close their sheet. All download
 * buttons follow one path: read the title, then on a background thread load DownloadQueues, insert
 * at the top, save, and start the download service only when DownloadManager isn't running and the
 * queue holds fewer than two entries. Ads pass through NativeAdCache and loadAdDataInView.
 */
package com.ixrovel.video.downloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import toast.ToastUtils;

import com.DownloadAdHandlerSingleton;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.UtilsKt;
import com.ixrovel.themelibrary.ad.LoadLargeNativeAd;
import com.ixrovel.themelibrary.extension.BitmapKt;
import com.ixrovel.themelibrary.extension.ImageViewKt;
import com.ixrovel.video.downloader.browsing_feature.VideoDetailsFetcher;
import com.ixrovel.video.downloader.browsing_feature.VideoDetailsModel;
import com.ixrovel.video.downloader.coroutines.Presenter;
import com.ixrovel.video.downloader.databinding.BookmarkBottomsheetBinding;
import com.ixrovel.video.downloader.download_feature.DownloadManager;
import com.ixrovel.video.downloader.download_feature.DownloadVideo;
import com.ixrovel.video.downloader.download_feature.lists.DownloadQueues;
import com.ixrovel.video.downloader.extractKit.ProgressCallback;
import com.ixrovel.video.downloader.extractKit.dataholders.Result;
import com.ixrovel.video.downloader.utils.AdapterScript;
import com.ixrovel.video.downloader.utils.Utils;
import com.elbelix.ThemeKt;

import app.compat.NativeAdCache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BottomSheetUtility {

    /**
     * Callbacks for the two downloaded-file option sheets. showStorageBottomSheet calls the
     * boolean onClickShareVideo overload with its openWithPic flag, and picks onClickPlay or
     * onClickMusixPlay from the file type. showMoreOptionForDownloadImage calls the no-argument
     * share and is the only caller of onClickRepostVideo. Both sheets close after the callback
     * returns.
     */
    public interface OnMoreOptionClickListener {
        void onClickShareVideo();

        void onClickShareVideo(boolean openWithPic);

        void onClickRepostVideo();

        void onClickCopyUrl();

        void onClickDelete();

        void onClickPlay();

        void onClickMusixPlay();

        void openWithPic();
    }

    /**
     * Receives the choices made in the browser overflow popup that showBrowser builds. The two
     * new-tab items share onClickNewTab and differ only in the flag: the plain item passes false
     * and the incognito item passes true.
     */
    public interface OnClickBrowserPopupMenu {
        void onClickNewTab(boolean isIncognito);

        void onClickBookMark();

        void onClickShare();

        void onClickCopyLink();
    }

    /**
     * Root of the listeners that browserItemBottomSheet accepts. That method picks its layout from
     * the runtime type: an IHistoryListener gets the add-bookmark row, and any other
     * implementation gets the copy-link row. onDelete is called for every type.
     */
    public interface BaseBottomSheetListener {

        void onDelete();


    }

    /**
     * browserItemBottomSheet checks for this type with instanceof before calling either method. A
     * plain BaseBottomSheetListener therefore gets no call for copy or share, but the sheet still
     * closes.
     */
    public interface IBookMarkListener extends BaseBottomSheetListener {


        void onCopyLink();

        void onShareLink();
    }


    /**
     * onAddBookMark can only be reached through the add-bookmark row, and browserItemBottomSheet
     * shows that row only when the listener is of this type.
     */
    public interface IHistoryListener extends BaseBottomSheetListener {


        void onAddBookMark();

        void onShareLink();
    }

    /**
     * showHistoryPopupWindow and showHistoryBottomSheet use this type, and between them they call
     * only onClickDelete, onClickBookMark and onClickNewTab(false). Neither of them triggers the
     * share or copy-link callbacks inherited from OnClickBrowserPopupMenu.
     */
    public interface OnClickHistoryPopup extends OnClickBrowserPopupMenu {

        void onClickDelete();
    }

    public interface YoutubeAlternateOptionListener {
        void openWebkit(String url);
    }


    /**
     * Looks up the platform dimension named navigation_bar_height and returns it in pixels.
     * getIdentifier returns 0 when no such resource exists, so the method returns 0 in that case
     * rather than throwing. It reads the resource value only and doesn't check whether a bar is
     * actually on screen.
     */
    public static int getNavBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Every sheet in this class comes from here except the one in browserItemBottomSheet, which
     * uses the transparent variant below. Changing this style changes the look of all the other
     * sheets at once.
     */
    public static BottomSheetDialog createBottomSheet(Activity context) {
        return new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
    }


    /**
     * Same dialog with a transparent theme; only browserItemBottomSheet uses it.
     */
    public static BottomSheetDialog createBottomSheetTransParent(Activity context) {
        return new BottomSheetDialog(context, R.style.TransparentBottomSheetDialogTheme);

    }

    /**
     * The popup takes its look from the BrowserPopupMenu style because the anchor's context is
     * wrapped in a ContextThemeWrapper before the PopupMenu is built. The menu resource is
     * inflated straight into the popup's own menu, so callers can tint and show it without further
     * setup.
     */
    public static PopupMenu createPopupMenu(View v, int menuId) {
        ContextThemeWrapper context = new ContextThemeWrapper(v.getContext(), R.style.BrowserPopupMenu);
        PopupMenu popupMenu = new PopupMenu(context, v);
        popupMenu.getMenuInflater().inflate(menuId, popupMenu.getMenu());
        return popupMenu;
    }


    /**
     * Twin of createPopupMenu that wraps the context with the IncognitoPopupMenu style instead.
     * showBrowser picks between the two using its incognito flag.
     */
    public static PopupMenu createIncognitoPopupMenu(View v, int menuId) {
        ContextThemeWrapper context = new ContextThemeWrapper(v.getContext(), R.style.IncognitoPopupMenu);
        PopupMenu popupMenu = new PopupMenu(context, v);
        popupMenu.getMenuInflater().inflate(menuId, popupMenu.getMenu());
        return popupMenu;
    }

    /**
     * Shows the exit sheet and wires its ways out: the exit label, the cancel button and any key
     * press. The dialog is shown before the ad is touched. A null ad skips the three ad calls,
     * which otherwise run in order: enable the body, hand the ad the inflated view through
     * intiView, then showExitAd.
     */
    public static void exitNativeAdBottomSheet(Activity activity, LoadLargeNativeAd ad) {
        View inflatedView = activity.getLayoutInflater().inflate(R.layout.exit_native_ad_screen, null);
        BottomSheetDialog dialog = createBottomSheet(activity);
        dialog.setContentView(inflatedView);
        dialog.show();

        if (ad != null) {
            ad.setEnableBody(true);
            ad.intiView(inflatedView);
            ad.showExitAd();
        }

        View mainView = inflatedView.findViewById(R.id.main);
        TextView tapOnExit = inflatedView.findViewById(R.id.tvTapExit);

        // Night mode gets the dark player background with white text, and day mode gets white with
        // black text, so the exit label contrasts with the sheet in both themes.
        boolean isNightMode = ThemeUtils.checkNightMode(activity);

        if (isNightMode) {
            mainView.setBackgroundColor(ContextCompat.getColor(activity, R.color.player_bg_color_dark));
            tapOnExit.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            mainView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            tapOnExit.setTextColor(ContextCompat.getColor(activity, R.color.black));
        }

        // Tapping the exit label closes the sheet, sends a TAP_TO_EXIT_CLICK analytics event and
        // then finishes the activity, so the event is sent before finish is called.
        tapOnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (activity != null) {
                    FirebaseAnalyticsUtils.sendEvent(activity, "TAP_TO_EXIT_CLICK", "TAP_TO_EXIT");
                    activity.finish();
                }
            }
        });

        // Cancel only closes the sheet and leaves the activity running. It is the one way out of
        // this sheet that keeps the user in the screen.
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // Any key event that reaches the dialog finishes the activity, and this includes both the
        // down and up events of the back key. Returning false leaves the event unconsumed, so the
        // dialog still runs its default key handling, such as closing on back.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (activity != null) {
                activity.finish();
            }

            return false;
        });


    }


    /**
     * Shows the row sheet for a history or bookmark entry, built from BookmarkBottomsheetBinding
     * inside the transparent dialog. The listener's runtime type decides which of the add-bookmark
     * and copy-link rows appears. The delete and share rows keep the visibility their layout gives
     * them.
     */
    public static void browserItemBottomSheet(Activity activity, BaseBottomSheetListener baseBottomSheetListener) {
        BookmarkBottomsheetBinding binding = BookmarkBottomsheetBinding.inflate(activity.getLayoutInflater());
        BottomSheetDialog dialog = createBottomSheetTransParent(activity);
        dialog.setContentView(binding.getRoot());
        boolean isHistory = baseBottomSheetListener instanceof IHistoryListener;

        if (isHistory) {
            binding.mAddBookMark.setVisibility(View.VISIBLE);
            binding.mCopyLink.setVisibility(View.GONE);
        } else {
            binding.mAddBookMark.setVisibility(View.GONE);
            binding.mCopyLink.setVisibility(View.VISIBLE);
        }


        // The cast is only reached for history listeners, because this row is GONE for every other
        // type. If the row were shown for a different listener type, a click would throw
        // ClassCastException.
        binding.mAddBookMark.setOnClickListener(view1 -> {
            ((IHistoryListener) baseBottomSheetListener).onAddBookMark();
            dialog.dismiss();
        });
        binding.mCopyLink.setOnClickListener(view1 -> {
            if (baseBottomSheetListener instanceof IBookMarkListener) {
                ((IBookMarkListener) baseBottomSheetListener).onCopyLink();
            }

            dialog.dismiss();
        });
        binding.mDelete.setOnClickListener(view1 -> {
            baseBottomSheetListener.onDelete();
            dialog.dismiss();
        });
        // Both checks run independently, so a listener implementing both IBookMarkListener and
        // IHistoryListener has its single onShareLink method called twice. A plain
        // BaseBottomSheetListener gets no call, and the sheet still closes.
        binding.mShareLink.setOnClickListener(view1 -> {
            if (baseBottomSheetListener instanceof IBookMarkListener) {
                ((IBookMarkListener) baseBottomSheetListener).onShareLink();
            }
            if (isHistory) {
                ((IHistoryListener) baseBottomSheetListener).onShareLink();
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Confirmation sheet for clearing all tabs. OK calls clearHistory when a HistoryEvent was
     * passed and always closes the sheet. The catch swallows every Throwable from inflating,
     * showing or wiring the sheet, so a failure here leaves the user with no sheet and no message.
     */
    public static void clearAllTab(Activity activity, HistoryEvent historyEvent) {
        try {
            View inflatedView = activity.getLayoutInflater().inflate(R.layout.clear_tabs, null);
            BottomSheetDialog dialog = createBottomSheet(activity);
            dialog.setContentView(inflatedView);
            dialog.show();
            dialog.findViewById(R.id.ok).setOnClickListener(view -> {
                if (historyEvent != null) {
                    historyEvent.clearHistory();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.bs_cancel).setOnClickListener(view -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        } catch (Throwable ignore) {
        }
    }

    /**
     * Shows the download guide until the user opts out. When the DOWNLOAD_GUIDE_DIALOG preference
     * reads true, the method returns before inflating anything. A BadTokenException, which the
     * window manager throws when the activity's window can no longer host a dialog, is logged
     * instead of crashing.
     */
    public static void showDownloadGuide(Activity activity) {
        try {
            if (AppThemePrefrences.GetBooleanSharedPreference(activity, "DOWNLOAD_GUIDE_DIALOG")) {
                return;
            }
            View inflatedView = activity.getLayoutInflater().inflate(R.layout.facebook_insta_guilde_one, null);
            BottomSheetDialog dialog = BottomSheetUtility.createBottomSheet(activity);
            dialog.setContentView(inflatedView);
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            Button button = dialog.findViewById(R.id.positive_button);
            CheckBox donotshowagain = dialog.findViewById(R.id.donotshowagain);

            // Each toggle writes the checkbox state at once. Ticking and then unticking before
            // closing therefore stores false again, and an outside tap keeps whatever the last
            // toggle wrote.
            donotshowagain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    AppThemePrefrences.SetBooleanSharedPreference(activity, "DOWNLOAD_GUIDE_DIALOG", b);
                }
            });
            // The button writes true only while the box is still ticked, which matches what the
            // toggle listener already stored. The sheet closes either way.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (donotshowagain != null && donotshowagain.isChecked()) {
                        AppThemePrefrences.SetBooleanSharedPreference(activity, "DOWNLOAD_GUIDE_DIALOG", true);
                    }
                    dialog.dismiss();
                }
            });
        } catch (WindowManager.BadTokenException ex) {
            ExtensionKt.logException(new Throwable("Bad token exception in BT"));
        }
    }

    /**
     * Fills the ad slot inside the given view in two steps. First, a cached ad from NativeAdCache,
     * if there is one, is bound at once. Then a new request for one ad is made; when it arrives it
     * replaces the cache and is bound into the same view, so later callers get the newer ad. The
     * remote-config switch turns all of this off, and any exception during setup is swallowed.
     */
    public static void loadNativeAdsOnDownloader(View view, Context context) {
        if (!RemotConfigUtils.getVDAdsEnableValue(context)) {
            return;
        }
        try {
            NativeAd nativeAd = NativeAdCache.getNativeAd();
            if (nativeAd != null) {
                loadAdDataInView(view, nativeAd);
            }
            AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(R.string.downloader_native_ad_unit_id));

            // The load callback hands its work to UtilsKt.uiThread before touching views. The
            // lambda returns null because that helper takes a function that returns a value. A
            // null ad leaves both the cache and the view as they were.
            builder.forNativeAd(ad -> {
                UtilsKt.uiThread(() -> {
                    if (ad != null) {
                        NativeAdCache.setNativeAd(ad);
                        BottomSheetUtility.loadAdDataInView(view, ad);

                    }
                    return null;
                });

            });
            // A failed load is only logged. Any cached ad bound earlier stays on screen.
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("MainActivity", "The previous native ad failed to load. Attempting"
                            + " to load another.");

                }
            }).build();

            // One ad is requested per call. Each call therefore makes a new request, even when a
            // cached ad was just shown.
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        } catch (Exception e) {
        }

    }


    /**
     * Switches the main screen to its downloads view by calling downloadsClicked and then
     * setTabTint. On any other activity type the method does nothing.
     */
    private static void openDownloads(Activity activity) {
        if (activity instanceof RocksDownloaderMainScreen) {
            RocksDownloaderMainScreen rocksPlayerMainScreen = (RocksDownloaderMainScreen) activity;
            rocksPlayerMainScreen.downloadsClicked();
            rocksPlayerMainScreen.setTabTint(2);
        }
    }


    /**
     * Shows the browser overflow popup anchored to the view. Icons are tinted dark gray only in
     * day mode outside incognito; night mode or incognito gets white icons. showForceIcon runs
     * after show(), and menu item ids are dispatched to the listener.
     */
    public static void showBrowser(View view, boolean incognito, OnClickBrowserPopupMenu onClickBrowserPopupMenu) {
        PopupMenu popup;
        if (incognito) {
            popup = createIncognitoPopupMenu(view, R.menu.poupup_menu_browser);
        } else {
            popup = createPopupMenu(view, R.menu.poupup_menu_browser);
        }
        Menu menu = popup.getMenu();
        if (!ThemeUtils.checkNightMode(view.getContext()) && !incognito) {
            BottomSheetUtility.tintAllIcons(menu, ContextCompat.getColor(view.getContext(), R.color.material_gray_900));
        } else {
            BottomSheetUtility.tintAllIcons(menu, ContextCompat.getColor(view.getContext(), R.color.white));
        }
        popup.show();
        showForceIcon(popup);
        // The newTab ids come from the theme library's R class while the other ids come from this
        // module's R. The menu resource must therefore use those library ids for the two new-tab
        // items to match. Returning true marks every click as handled, including ids that have no
        // case.
        popup.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.bookmark: {
                    onClickBrowserPopupMenu.onClickBookMark();
                    break;
                }
                case com.ixrovel.themelibrary.R.id.newTab: {
                    onClickBrowserPopupMenu.onClickNewTab(false);
                    break;
                }
                case com.ixrovel.themelibrary.R.id.newTabIncognito: {
                    onClickBrowserPopupMenu.onClickNewTab(true);
                    break;
                }

                case R.id.copylink: {
                    onClickBrowserPopupMenu.onClickCopyLink();
                    break;
                }

                case R.id.shareLink: {
                    onClickBrowserPopupMenu.onClickShare();
                    break;
                }
            }
            return true;
        });
    }

    /**
     * Option sheet for a finished download. openWithPic swaps the play row for the open-with row
     * and is also passed to the share callback. resharetype hides the copy-URL row. The size label
     * and thumbnail are filled only when storagePath is set.
     */
    public static void showStorageBottomSheet(Activity activity, boolean resharetype, boolean openWithPic, DownloadVideo completedVideo, OnMoreOptionClickListener onMoreOptionClickListener) {
        View inflatedView = activity.getLayoutInflater().inflate(R.layout.more_option_in_complete_video, null);
        BottomSheetDialog dialog = createBottomSheet(activity);
        dialog.setContentView(inflatedView);
        dialog.show();
        TextView tvShare = dialog.findViewById(R.id.tvShare);
        TextView filename = dialog.findViewById(R.id.fileName);
        TextView tvCopyURL = dialog.findViewById(R.id.tvCopyURL);
        TextView tvPlay = dialog.findViewById(R.id.tvPlay);
        TextView tvDelete = dialog.findViewById(R.id.tvDelete);


        TextView byFilesize = dialog.findViewById(R.id.byfileSize);
        TextView openWitPic = dialog.findViewById(R.id.openWith);
        if (openWithPic) {
            openWitPic.setVisibility(View.VISIBLE);
            tvPlay.setVisibility(View.GONE);
        } else {
            openWitPic.setVisibility(View.GONE);
            tvPlay.setVisibility(View.VISIBLE);
        }


        if (!TextUtils.isEmpty(completedVideo.name)) {
            filename.setText(completedVideo.name);
        }
        if (resharetype) {
            if (tvCopyURL != null) {
                tvCopyURL.setVisibility(View.GONE);
            }
        } else {
            if (tvCopyURL != null) {
                tvCopyURL.setVisibility(View.VISIBLE);
            }
        }

        ImageView thumnail = dialog.findViewById(R.id.videoThumbNail);
        try {
            if (completedVideo.storagePath != null) {
                try {
                    // size is stored as text and parsed with Long.parseLong. A null or non-numeric
                    // value throws, and this inner catch leaves the label with its layout text
                    // while the thumbnail below still loads.
                    byFilesize.setText(Formatter.formatFileSize(activity, Long.parseLong(completedVideo.size)));
                } catch (Exception e) {
                }

                ImageViewKt.loadImageCenterCrop(thumnail,completedVideo.storagePath);
            }
        } catch (Exception e) {
        }


        if (!TextUtils.isEmpty(completedVideo.name)) {
            filename.setText(completedVideo.name);
        }

        // tvCopyURL is null-checked above, but its click listener below is set without a check, so
        // the more_option_in_complete_video layout must contain that view.
        ExtensionKt.setTypeFaceOpenSensSmBold(filename,tvShare, tvCopyURL, tvPlay, tvDelete, openWitPic);

        tvShare.setOnClickListener(view -> {
            onMoreOptionClickListener.onClickShareVideo(openWithPic);
            dialog.dismiss();
        });
        tvCopyURL.setOnClickListener(view -> {
            onMoreOptionClickListener.onClickCopyUrl();
            dialog.dismiss();
        });
        // The file type picks the player: "video" in any letter case calls onClickPlay, and
        // anything else calls onClickMusixPlay. A null fileType throws inside the try, so neither
        // callback runs, but the sheet still closes.
        tvPlay.setOnClickListener(view -> {

            try {
                if (completedVideo.fileType.equalsIgnoreCase("video")) {
                    onMoreOptionClickListener.onClickPlay();
                } else {
                    onMoreOptionClickListener.onClickMusixPlay();

                }
            } catch (Exception ignore) {

            }
            dialog.dismiss();
        });
        tvDelete.setOnClickListener(view -> {
            onMoreOptionClickListener.onClickDelete();
            dialog.dismiss();
        });
        openWitPic.setOnClickListener(view -> {
            onMoreOptionClickListener.openWithPic();
            dialog.dismiss();
        });


    }

    /**
     * Option sheet for a downloaded image, built on the more_option layout. The play row is hidden
     * and its listener only closes the sheet. The re-share row calls onClickRepostVideo, and an
     * empty fileName leaves the title showing the layout's text.
     */
    public static void showMoreOptionForDownloadImage(Activity activity, String fileName, OnMoreOptionClickListener onMoreOptionClickListener) {
        View inflatedView = activity.getLayoutInflater().inflate(R.layout.more_option, null);
        BottomSheetDialog dialog = createBottomSheet(activity);
        dialog.setContentView(inflatedView);
        dialog.show();
        TextView tvShare = dialog.findViewById(R.id.tvShare);
        TextView filename = dialog.findViewById(R.id.fileName);
        TextView tvCopyURL = dialog.findViewById(R.id.tvCopyURL);
        TextView tvPlay = dialog.findViewById(R.id.tvPlay);
        TextView tvDelete = dialog.findViewById(R.id.tvDelete);
        TextView openWithPic = dialog.findViewById(R.id.openWith);
        View tvShareOption = dialog.findViewById(R.id.tvReShare);
        tvPlay.setVisibility(View.GONE);
        tvShareOption.setOnClickListener(view -> {
            onMoreOptionClickListener.onClickRepostVideo();
            dialog.dismiss();
        });

        if (!TextUtils.isEmpty(fileName)) {
            filename.setText(fileName);
        }


        tvShare.setOnClickListener(view -> {
            onMoreOptionClickListener.onClickShareVideo();
            dialog.dismiss();
        });
        tvCopyURL.setOnClickListener(view -> {
            onMoreOptionClickListener.onClickCopyUrl();
            dialog.dismiss();
        });
        tvPlay.setOnClickListener(view -> {
            dialog.dismiss();
        });
        tvDelete.setOnClickListener(view -> {
            onMoreOptionClickListener.onClickDelete();
            dialog.dismiss();
        });
        openWithPic.setOnClickListener(view -> {
            onMoreOptionClickListener.openWithPic();
            dialog.dismiss();
        });


    }


    /**
     * History item popup. It always uses the normal style, never the incognito one, and skips the
     * icon tinting that showBrowser applies. Only three ids are handled: delete, bookmark and a
     * non-incognito new tab. Other items reach no callback.
     */
    public static void showHistoryPopupWindow(View v, OnClickHistoryPopup onClickHistoryPopup) {
        PopupMenu popup = createPopupMenu(v, R.menu.poupup_menu_history);

        popup.show();
        showForceIcon(popup);
        popup.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.action_delete: {
                    onClickHistoryPopup.onClickDelete();
                    break;
                }
                case R.id.bookmark: {
                    onClickHistoryPopup.onClickBookMark();
                    break;
                }
                case com.ixrovel.themelibrary.R.id.newTab: {
                    onClickHistoryPopup.onClickNewTab(false);

                    break;
                }
            }
            return true;

        });
    }


    /**
     * Sheet form of the history options, with the same three actions as showHistoryPopupWindow:
     * new tab (never incognito), bookmark and delete, each followed by dismiss. The link label
     * keeps the layout's text when urlName is null or empty.
     */
    public static void showHistoryBottomSheet(AppCompatActivity activity, String urlName, OnClickHistoryPopup onClickHistoryPopup) {
        View inflatedView = activity.getLayoutInflater().inflate(R.layout.browser_sheet, null);
        BottomSheetDialog dialog = createBottomSheet(activity);
        dialog.setContentView(inflatedView);
        dialog.show();


        TextView linkName = inflatedView.findViewById(R.id.linkName);
        if (!TextUtils.isEmpty(urlName)) {
            linkName.setText(urlName);
        }
        View tvNewTabOpen = inflatedView.findViewById(R.id.tvNewTabOpen);
        View tvAddBookMark = inflatedView.findViewById(R.id.tvAddBookMark);
        View tvDelete = inflatedView.findViewById(R.id.tvDelete);

        tvNewTabOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickHistoryPopup.onClickNewTab(false);
                dialog.dismiss();
            }
        });
        tvAddBookMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickHistoryPopup.onClickBookMark();
                dialog.dismiss();
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickHistoryPopup.onClickDelete();
                dialog.dismiss();
            }
        });


    }

    // Makes the popup menu show item icons through its internal helper.
    private static void showForceIcon(PopupMenu popup) {
        try {
            // Reflection reads the framework PopupMenu's private mPopup field and calls
            // setForceShowIcon(true) on the helper it holds. If the field or method isn't found,
            // or access is refused, the exception is swallowed and the menu shows without icons.
            Field mPopup = PopupMenu.class.getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            Object menuPopupHelper = mPopup.get(popup);
            Class<?> classPopupHelper = menuPopupHelper.getClass();
            Method setForceIcons = classPopupHelper.getDeclaredMethod("setForceShowIcon", boolean.class);
            setForceIcons.invoke(menuPopupHelper, true);
        } catch (Exception e) {
        }
    }

    /**
     * Confirmation sheet for clearing search history, built on the bs_offlinestatus layout with
     * heading and message taken from string resources. OK closes the sheet first and then calls
     * clearHistory, so historyEvent must not be null here, unlike in clearAllTab. The cancel view
     * is cast to ImageView, so the layout needs an ImageView or a subclass there.
     */
    public static void showDialogConfirmBottomSheet(Activity activity, HistoryEvent historyEvent) {
        View inflatedView = activity.getLayoutInflater().inflate(R.layout.bs_offlinestatus, null);
        BottomSheetDialog dialog = createBottomSheet(activity);
        if (dialog == null) {
            return;
        }
        dialog.setContentView(inflatedView);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        ((ImageView) dialog.findViewById(R.id.bs_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        Button ok = dialog.findViewById(R.id.ok);
        TextView txtHeading = dialog.findViewById(R.id.txtHeading);
        txtHeading.setText(activity.getResources().getString(R.string.clear_history));
        TextView message = dialog.findViewById(R.id.message);
        message.setText(activity.getResources().getString(R.string.delete_your_search_hostory));

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                historyEvent.clearHistory();
            }
        });

    }

    /**
     * Single callback for the sheets that clear history. clearAllTab, showDialogConfirmBottomSheet
     * and the four-argument showMessageBottomSheet call it when the user confirms.
     */
    public interface HistoryEvent {
        void clearHistory();
    }


    /**
     * Preview sheet for a video whose details were already fetched. It does nothing when vdo or
     * its bitrate is null, or when the activity is no longer alive. Otherwise the whole sheet is
     * built inside runOnUiThread, so the method can be called from a background thread.
     */
    public static void showInstaReelsBottomSheet(Activity activity, String downloadURL, VideoDetailsModel vdo, String filename, String surl, String domain, View linkLayout) {
        if (vdo == null || vdo.bitrate == null) {
            return;
        }
        if (!ThemeUtils.getActivityIsAlive(activity)) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View inflatedView = activity.getLayoutInflater().inflate(R.layout.bs_parser, null);
                BottomSheetDialog dialog = createBottomSheet(activity);
                dialog.setContentView(inflatedView);
                dialog.show();
                // Ad loading is queued through UtilsKt.uiThread after show(), so the sheet appears
                // without waiting for it.
                UtilsKt.uiThread(()->{
                    loadNativeAdsOnDownloader(inflatedView,activity);
                    return null;
                });
                dialog.setCanceledOnTouchOutside(true);
                TextView videofileName = dialog.findViewById(R.id.videofileName);
                if (!TextUtils.isEmpty(filename)) {
                    videofileName.setText(filename);
                }

                ImageView downloadImageCompleted = (ImageView) inflatedView.findViewById(R.id.idvideoThumbnail);

                // When vdo has no bitmap, the thumbnail falls back to the image resource that
                // ThemeUtils.getThumbnail picks for the domain.
                if (vdo.bitmap != null) {
                    downloadImageCompleted.setImageBitmap(vdo.bitmap);
                } else {
                    int resId = ThemeUtils.getThumbnail(domain);
                    downloadImageCompleted.setImageResource(resId);
                }

                TextView downloadCompletedExt = (TextView) dialog.findViewById(R.id.downloadCompletedExt);

                TextView downloadCompletedSize = (TextView) dialog.findViewById(R.id.downloadCompletedSize);

                if (vdo != null && vdo.duration != null) {
                    downloadCompletedSize.setText("Duration - " + vdo.duration);
                }
                // The size label is gated on size but prints formatedsize. For example,
                // formatedsize "4.2 MB" with domain "mp4" gives "Size 4.2 MB | mp4 format".
                if (vdo != null && vdo.size != null) {
                    downloadCompletedExt.setText("Size " + vdo.formatedsize + " | " + domain + " format");
                }


                // Download click. It requests notification permission, gives
                // DownloadAdHandlerSingleton this activity and calls setEnabled(false), then
                // closes the sheet. The title comes from the on-screen label and falls back to
                // filename when the label is empty. The title becomes "" only when the label
                // itself is missing.
                dialog.findViewById(R.id.downloadButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ThemeKt.requestNotificationPermission(activity);
                        String playlistName;
                        DownloadAdHandlerSingleton.INSTANCE.setActivity(activity);
                        DownloadAdHandlerSingleton.INSTANCE.setEnabled(false);
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        // The alive check runs after dismiss. If the activity is finishing, the
                        // event isn't sent and nothing is queued.
                        if (ThemeUtils.getActivityIsAlive(activity)) {
                            FirebaseAnalyticsUtils.sendEvent(activity, DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_DOWNLOAD, DownloaderFirebaseEventName.FB_DOWNLOADER);
                            if (videofileName != null && videofileName.getText() != null) {
                                playlistName = videofileName.getText().toString();
                                if (TextUtils.isEmpty(playlistName)) {
                                    playlistName = filename;
                                }
                            } else {
                                playlistName = "";
                            }
                            String filepath = playlistName;
                            // Loading, inserting and saving the queue run inside
                            // UtilsKt.backGroundThread rather than in the click handler. The type
                            // is "audio" only when domain contains "mp3": domain "mp3" gives
                            // "audio" and "mp4" gives "Video". domain fills the slot where the
                            // parse sheets pass the chosen format, and surl is given as both link
                            // arguments.
                            UtilsKt.backGroundThread(c->{
                                DownloadQueues queue = DownloadQueues.load(activity);
                                String type = "Video";
                                if (!TextUtils.isEmpty(domain) && domain.contains("mp3")) {
                                    type = "audio";
                                }
                                queue.insertToTop(vdo.size, domain, surl, filepath, surl, false, "https://www.facebook.com", BitmapKt.createCacheFile(vdo.bitmap,activity), type);
                                queue.save(activity);
                                // The service starts here only when DownloadManager isn't running
                                // and the queue holds fewer than two entries after the insert. For
                                // example, an empty queue grows to 1 and the service starts; one
                                // pending item makes the size 2, and nothing starts from here.
                                // DownloadManager.stop() runs before startService, and the intent
                                // extras come from getTopVideo.
                                if (!Utils.isServiceRunning(DownloadManager.class, activity) && queue.getList().size() < 2) {
                                    // Inside this lambda, vdo names the queued DownloadVideo and
                                    // shadows the VideoDetailsModel parameter used a few lines
                                    // above.
                                    DownloadVideo vdo = queue.getTopVideo();
                                    Intent intent = LMvdApp.getInstance().getDownloadService();
                                    DownloadManager.stop();
                                    intent.putExtra("link", vdo.link);
                                    intent.putExtra("name", vdo.name);
                                    intent.putExtra("type", vdo.type);
                                    intent.putExtra("size", vdo.size);
                                    intent.putExtra("page", vdo.page);
                                    intent.putExtra("chunked", vdo.chunked);
                                    intent.putExtra("website", vdo.website);
                                    LMvdApp.getInstance().startService(intent);
                                }
                                return null;
                            });


                        }
                    }
                });

                dialog.findViewById(R.id.bs_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

                // Watch now streams without downloading. It builds a one-entry VideoFileInfo list
                // whose path and name are both surl, stores the list in ExoPlayerDataHolder and
                // also passes it as the IDLIST extra with position 0, then opens
                // ExoVideoPlayerActivity with FLAG_ACTIVITY_CLEAR_TOP. The URL is saved under the
                // "url" preference only after startActivity returns; any exception shows an error
                // toast instead.
                dialog.findViewById(R.id.watchNow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            VideoFileInfo file = new VideoFileInfo();
                            file.file_path = file.file_name = surl;
                            file.createdTime = 0L;
                            file.isDirectory = false;
                            file.setFindDuplicate(false);

                            ArrayList<VideoFileInfo> files = new ArrayList<>();
                            files.add(file);
                            ExoPlayerDataHolder.setVideoFiles(files);
                            Intent intent = new Intent(activity, ExoVideoPlayerActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("IDLIST", files);
                            intent.putExtra("POS", 0);
                            intent.putExtra("DURATION", 0);
                            activity.startActivity(intent);
                            ThemeUtils.SetSharedPreference(activity, "url", surl);
                        } catch (Exception ignore) {
                            ToastUtils.error(activity, "Video streaming link is not valid").show();
                        }
                    }
                });

            }
        });

    }

    /** The type of the first variant offered: mp3 for audio, else mp4. */
    private static String offeredType(List<ScriptModel> urlList) {
        // The short-circuit means an empty list never reaches get(0), so the empty list from
        // showParseBottomSheet gives "mp4". A first entry whose isAudio() is true gives "mp3" even
        // when later entries are video.
        return !urlList.isEmpty() && urlList.get(0).isAudio() ? "mp3" : "mp4";
    }

    /**
     * Fills an inline layout rather than a dialog. filepath holds the url, format and size in
     * bytes, and starts as the given URL, the first variant's type (mp4, or mp3 for audio) and an
     * empty size. A chosen variant overwrites all three, so download and watch use the last selection.
     */
    public static void showParseDirectVideo(Activity activity, View dialogLayout, String fileUrl, String bitmap, final String s, final String domain, List<ScriptModel> urlList, ProgressCallback progressCallback) {
        // An array is used so the variant-picker lambda below can rewrite the values, because a
        // lambda can only capture effectively final locals. For example, the array starts as
        // {fileUrl, "mp4", ""}. Picking a variant with url u2, format "mp3" and 3355443 bytes
        // turns it into {u2, "mp3", "3355443"}, and the queued type becomes "audio".
        final String[] filepath = {"", offeredType(urlList), ""};
        filepath[0] = fileUrl;
        activity.runOnUiThread(() -> {
            View inflatedView = dialogLayout;
            // This variant has no dialog: the caller's layout is shown in place. Instead of
            // dismissing, the download and cancel buttons report through progressCallback with a
            // Result.Progress that carries null.
            dialogLayout.setVisibility(View.VISIBLE);
            loadNativeAdsOnDownloader(inflatedView, activity);
            TextView videofileName = dialogLayout.findViewById(R.id.videofileName);
            if (!TextUtils.isEmpty(s)) {
                videofileName.setText(s);
            }

            ImageView downloadImageCompleted = (ImageView) inflatedView.findViewById(R.id.idvideoThumbnail);
            int resId = ThemeUtils.getThumbnail(domain);
            // bitmap holds a string that Glide loads. The domain's image resource serves as both
            // the placeholder while loading and the fallback when loading fails.
            Glide.with(activity)
                    .load(bitmap)
                    .centerCrop()
                    .placeholder(resId)
                    .error(resId)
                    .into(downloadImageCompleted);

            TextView downloadCompletedSize = (TextView) inflatedView.findViewById(R.id.downloadCompletedSize);

            TextView downloadCompletedExt = (TextView) inflatedView.findViewById(R.id.downloadCompletedExt);

            // The details fetch only updates the two labels and never changes filepath, so the
            // queued size stays "" unless a variant is picked. Results pass through
            // UtilsKt.uiThread, are ignored once the activity is gone, and any Throwable is
            // swallowed. The failure callbacks are empty, so on failure the labels keep the
            // layout's text.
            new VideoDetailsFetcher().fetchDetailsModel(activity, fileUrl, new VideoDetailsFetcher.FetchDetailsListenerWithModel() {
                @Override
                public void onFetched(VideoDetailsModel vdo) {
                    UtilsKt.uiThread(() -> {
                        try {
                            if (ThemeUtils.getActivityIsAlive(activity)) {
                                if (vdo != null && vdo.duration != null && downloadCompletedSize != null) {
                                    downloadCompletedSize.setText(String.format("Duration - %s", vdo.duration));
                                }
                                if (vdo != null && vdo.size != null && downloadCompletedExt != null) {
                                    downloadCompletedExt.setText(String.format("Size %s | %s format", vdo.formatedsize, domain));
                                }
                            }
                        } catch (Throwable ignore) {
                        }
                        return null;
                    });
                }

                @Override
                public void onPreFetch() {

                }

                @Override
                public void onUnFetched(String error, VideoDetailsModel videoDetailsModel) {

                }
            });


            View downloadButton = inflatedView.findViewById(R.id.downloadButton);
            RecyclerView recyclerView = inflatedView.findViewById(R.id.idvideoscript);

            // The picker appears only with two or more variants. With one or none, filepath keeps
            // its initial values and the RecyclerView gets no adapter. The activity is cast to
            // AppCompatActivity here, so that type is required whenever several variants are
            // offered. Each pick also rewrites the size label with the picked size and format.
            if (urlList.size() > 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                AdapterScript adapterScript = new AdapterScript(urlList, (AppCompatActivity) activity, (url, format, size, sizeInBytes) -> {
                    filepath[0] = url;
                    filepath[1] = format;
                    filepath[2] = sizeInBytes.toString();
                    downloadCompletedExt.setText(String.format("Size %s | %s format", size, filepath[1]));
                    return null;
                });

                recyclerView.setAdapter(adapterScript);
            }
            // The click notifies progressCallback first. filepath is read when the background task
            // runs, so the last variant picked by then is what gets queued. The entry gets a fixed
            // page string as its website and bitmap as its thumbnail source, and its type is
            // "audio" only when the format contains "mp3".
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ThemeKt.requestNotificationPermission(activity);
                    String playlistName;
                    DownloadAdHandlerSingleton.INSTANCE.setActivity(activity);
                    DownloadAdHandlerSingleton.INSTANCE.setEnabled(false);
                    if (progressCallback != null) {
                        progressCallback.onProgress(new Result.Progress(null));
                    }

                    if (videofileName != null && videofileName.getText() != null) {
                        playlistName = videofileName.getText().toString();
                        if (TextUtils.isEmpty(playlistName)) {
                            playlistName = s;
                        }
                    } else {
                        playlistName = "";
                    }
                    String filepath1 = playlistName;
                    UtilsKt.backGroundThread(c->{
                        DownloadQueues queue = DownloadQueues.load(activity);
                        String type = "Video";
                        if (!TextUtils.isEmpty(filepath[1]) && filepath[1].contains("mp3")) {
                            type = "audio";
                        }
                        queue.insertToTop(filepath[2], filepath[1], filepath[0], filepath1, filepath[0], false, "https://www.facebook.com", bitmap, type);
                        queue.save(activity);
                        // This uses the same start rule as the other sheets. Any Throwable from
                        // building or starting the intent is swallowed, and the entry stays saved
                        // in the queue.
                        if (!Utils.isServiceRunning(DownloadManager.class, activity) && queue.getList().size() < 2) {
                            try {
                                //start download service
                                DownloadVideo vdo = queue.getTopVideo();
                                Intent intent = LMvdApp.getInstance().getDownloadService();
                                DownloadManager.stop();
                                intent.putExtra("link", vdo.link);
                                intent.putExtra("name", vdo.name);
                                intent.putExtra("type", vdo.type);
                                intent.putExtra("size", vdo.size);
                                intent.putExtra("page", vdo.page);
                                intent.putExtra("chunked", vdo.chunked);
                                intent.putExtra("website", vdo.website);
                                LMvdApp.getInstance().startService(intent);
                            } catch (Throwable ignore) {
                            }
                        }
                        return null;
                    });

                }
            });

            // Cancel only notifies progressCallback. This listener doesn't change the layout's
            // visibility.
            dialogLayout.findViewById(R.id.bs_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (progressCallback != null) {
                        progressCallback.onProgress(new Result.Progress(null));
                    }

                }
            });

            // filepath[0] is read at click time, so the player opens the last picked variant, or
            // fileUrl if nothing was picked.
            dialogLayout.findViewById(R.id.watchNow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        VideoFileInfo file = new VideoFileInfo();
                        file.file_path = file.file_name = filepath[0];
                        file.createdTime = 0L;
                        file.isDirectory = false;
                        file.setFindDuplicate(false);
                        ArrayList<VideoFileInfo> files = new ArrayList<>();
                        files.add(file);
                        ExoPlayerDataHolder.setVideoFiles(files);
                        Intent intent = new Intent(activity, ExoVideoPlayerActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("IDLIST", files);
                        intent.putExtra("POS", 0);
                        intent.putExtra("DURATION", 0);
                        activity.startActivity(intent);
                        ThemeUtils.SetSharedPreference(activity, "url", filepath[0]);
                    } catch (Exception ignore) {
                        ToastUtils.error(activity, "Video streaming link is not valid").show();
                    }
                }
            });
        });
    }

    /**
     * Sends a load-video analytics event and fetches details for website using the application
     * context. On success it opens the dialog form of showParseDirectVideo with website as both
     * the link and the image source, an empty variant list and no callback, so the format defaults
     * to "mp4" and no picker appears. If the fetch fails, nothing is shown.
     */
    public static void showParseBottomSheet(Activity activity, String fileUrl, String website, String filename, String domain, View linkLayout) {
        FirebaseAnalyticsUtils.sendEvent(activity, DownloaderFirebaseEventName.FB_DOWNLOADER, DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_LOAD_VIDEO);
        VideoDetailsFetcher videoDetailsFetcher = new VideoDetailsFetcher();
        videoDetailsFetcher.fetchDetailsModel(activity.getApplicationContext(), website, new VideoDetailsFetcher.FetchDetailsListenerWithModel() {
            @Override
            public void onFetched(VideoDetailsModel vdo) {
                showParseDirectVideo(activity, website, website, filename, domain, null, new ArrayList<>(), null);
            }

            @Override
            public void onPreFetch() {


            }

            @Override
            public void onUnFetched(String error, VideoDetailsModel videoDetailsModel) {


            }
        });
    }

    /**
     * Dialog form of showParseDirectVideo. Unlike the inline form, it inflates bs_parser into its
     * own sheet and calls progressCallback once after setup rather than on button clicks. It also
     * closes the sheet on download and records domain instead of a fixed page string as the
     * website.
     */
    public static void showParseDirectVideo(Activity activity, String fileUrl, String bitmap, final String s, final String domain, View linkLayout, List<ScriptModel> urlList, ProgressCallback progressCallback) {
        final String[] filepath = {"", offeredType(urlList), ""};
        filepath[0] = fileUrl;
        activity.runOnUiThread(() -> {
            View inflatedView = activity.getLayoutInflater().inflate(R.layout.bs_parser, null);
            BottomSheetDialog dialog = createBottomSheet(activity);
            dialog.setContentView(inflatedView);
            dialog.show();
            loadNativeAdsOnDownloader(inflatedView, activity);
            dialog.setCanceledOnTouchOutside(true);
            TextView videofileName = dialog.findViewById(R.id.videofileName);
            if (!TextUtils.isEmpty(s)) {
                videofileName.setText(s);
            }

            ImageView downloadImageCompleted = (ImageView) inflatedView.findViewById(R.id.idvideoThumbnail);
            int resId = ThemeUtils.getThumbnail(domain);
            Glide.with(activity)
                    .load(bitmap)
                    .centerCrop()
                    .placeholder(resId)
                    .error(resId)
                    .into(downloadImageCompleted);

            TextView downloadCompletedSize = (TextView) dialog.findViewById(R.id.downloadCompletedSize);

            TextView downloadCompletedExt = (TextView) dialog.findViewById(R.id.downloadCompletedExt);

            new VideoDetailsFetcher().fetchDetailsModel(activity, fileUrl, new VideoDetailsFetcher.FetchDetailsListenerWithModel() {
                @Override
                public void onFetched(VideoDetailsModel vdo) {
                    UtilsKt.uiThread(() -> {
                        try {
                            if (ThemeUtils.getActivityIsAlive(activity)) {
                                if (vdo != null && vdo.duration != null && downloadCompletedSize != null) {
                                    downloadCompletedSize.setText(String.format("Duration - %s", vdo.duration));
                                }
                                if (vdo != null && vdo.size != null && downloadCompletedExt != null) {
                                    downloadCompletedExt.setText(String.format("Size %s | %s format", vdo.formatedsize, domain));
                                }
                            }
                        } catch (Throwable ignore) {
                        }
                        return null;
                    });
                }

                @Override
                public void onPreFetch() {

                }

                @Override
                public void onUnFetched(String error, VideoDetailsModel videoDetailsModel) {

                }
            });


            View downloadButton = dialog.findViewById(R.id.downloadButton);
            RecyclerView recyclerView = dialog.findViewById(R.id.idvideoscript);

            if (urlList.size() > 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                AdapterScript adapterScript = new AdapterScript(urlList, (AppCompatActivity) activity, (url, format, size, sizeInBytes) -> {
                    filepath[0] = url;
                    filepath[1] = format;
                    filepath[2] = sizeInBytes.toString();
                    downloadCompletedExt.setText(String.format("Size %s | %s format", size, filepath[1]));
                    return null;
                });

                recyclerView.setAdapter(adapterScript);
            }
            // This report happens once the sheet and any picker are set up, before the user does
            // anything.
            if (progressCallback != null) {
                progressCallback.onProgress(new Result.Progress(null));
            }

            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ThemeKt.requestNotificationPermission(activity);
                    String playlistName;
                    DownloadAdHandlerSingleton.INSTANCE.setActivity(activity);
                    DownloadAdHandlerSingleton.INSTANCE.setEnabled(false);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (videofileName != null && videofileName.getText() != null) {
                        playlistName = videofileName.getText().toString();
                        if (TextUtils.isEmpty(playlistName)) {
                            playlistName = s;
                        }
                    } else {
                        playlistName = "";
                    }
                    String filepath1 = playlistName;
                    UtilsKt.backGroundThread(c->{
                        DownloadQueues queue = DownloadQueues.load(activity);
                        String type = "Video";
                        if (!TextUtils.isEmpty(filepath[1]) && filepath[1].contains("mp3")) {
                            type = "audio";
                        }
                        // filepath[2] is still "" unless a variant was picked, so a download with
                        // one or no variants is queued with an empty size.
                        queue.insertToTop(filepath[2], filepath[1], filepath[0], filepath1, filepath[0], false, domain, bitmap, type);
                        queue.save(activity);
                        if (!Utils.isServiceRunning(DownloadManager.class, activity) && queue.getList().size() < 2) {
                            try {
                                //start download service
                                DownloadVideo vdo = queue.getTopVideo();
                                Intent intent = LMvdApp.getInstance().getDownloadService();
                                DownloadManager.stop();
                                intent.putExtra("link", vdo.link);
                                intent.putExtra("name", vdo.name);
                                intent.putExtra("type", vdo.type);
                                intent.putExtra("size", vdo.size);
                                intent.putExtra("page", vdo.page);
                                intent.putExtra("chunked", vdo.chunked);
                                intent.putExtra("website", vdo.website);
                                LMvdApp.getInstance().startService(intent);
                            } catch (Throwable ignore) {
                            }
                        }
                        return null;
                    });
                }
            });

            dialog.findViewById(R.id.bs_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            dialog.findViewById(R.id.watchNow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        VideoFileInfo file = new VideoFileInfo();
                        file.file_path = file.file_name = filepath[0];
                        file.createdTime = 0L;
                        file.isDirectory = false;
                        file.setFindDuplicate(false);
                        ArrayList<VideoFileInfo> files = new ArrayList<>();
                        files.add(file);
                        ExoPlayerDataHolder.setVideoFiles(files);
                        Intent intent = new Intent(activity, ExoVideoPlayerActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("IDLIST", files);
                        intent.putExtra("POS", 0);
                        intent.putExtra("DURATION", 0);
                        activity.startActivity(intent);
                        ThemeUtils.SetSharedPreference(activity, "url", filepath[0]);
                    } catch (Exception ignore) {
                        ToastUtils.error(activity, "Video streaming link is not valid").show();
                    }
                }
            });
        });
    }
    /**
     * Shows the prefetch sheet and returns it, so the caller decides when it closes. Only a cached
     * ad is bound here, and only when ads are enabled in remote config. Unlike
     * loadNativeAdsOnDownloader, no new ad request is made.
     */
    public static BottomSheetDialog showParser(Activity activity) {
        View inflatedView = activity.getLayoutInflater().inflate(R.layout.bs_prefetch, null);
        BottomSheetDialog dialog = createBottomSheet(activity);
        dialog.setContentView(inflatedView);
        dialog.show();
        if (RemotConfigUtils.getVDAdsEnableValue(activity)) {
            NativeAd nativeAd = NativeAdCache.getNativeAd();
            if (nativeAd != null) {
                loadAdDataInView(inflatedView, nativeAd);
            }
        }

        return dialog;

    }

    /**
     * Image version of the parse sheet. Presenter runs onBackground, which fetches details
     * synchronously and returns the model, or null on failure or exception. onForeground then
     * receives that object and builds the sheet only if the activity is still alive.
     */
    public static void imageParserBottomSheet(Activity activity, String fileUrl, String website, String filename) {
        Presenter presenter = new Presenter(new Presenter.Listener() {
            @Override
            public Object onBackground() {
                try {
                    VideoDetailsModel vdo = new VideoDetailsFetcher().fetchDetailsModel(fileUrl);
                    if (vdo == null) {
                        return null;
                    }
                    return vdo;
                } catch (Exception ignore) {

                }
                return null;
            }

            @Override
            public void onForeground(Object object) {
                // The activity can end while the background fetch runs, so this is checked before
                // anything is inflated.
                if (!ThemeUtils.getActivityIsAlive(activity)) {
                    return;
                }
                View inflatedView = activity.getLayoutInflater().inflate(R.layout.bs_parser, null);
                BottomSheetDialog dialog = createBottomSheet(activity);
                dialog.setContentView(inflatedView);
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                TextView videofileName = dialog.findViewById(R.id.videofileName);
                if (!TextUtils.isEmpty(filename)) {
                    videofileName.setText(filename);
                }

                ImageView downloadImageCompleted = (ImageView) inflatedView.findViewById(R.id.idvideoThumbnail);
                int resId = ThemeUtils.getThumbnail(website);
                Glide.with(activity)
                        .load(fileUrl)
                        .centerCrop()
                        .placeholder(resId)
                        .error(resId)
                        .into(downloadImageCompleted);
                TextView downloadCompletedSize = (TextView) dialog.findViewById(R.id.downloadCompletedSize);

                TextView downloadCompletedExt = (TextView) dialog.findViewById(R.id.downloadCompletedExt);

                // The image is queued as type "image" with format "webp" and size
                // String.valueOf(10000). The title falls back to filename when empty, and the
                // service uses the same start rule as the video sheets.
                dialog.findViewById(R.id.downloadButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ThemeKt.requestNotificationPermission(activity);
                        String playlistNameimage;
                        DownloadAdHandlerSingleton.INSTANCE.setEnabled(false);
                        DownloadAdHandlerSingleton.INSTANCE.setActivity(activity);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (videofileName != null && videofileName.getText() != null) {
                            playlistNameimage = videofileName.getText().toString();
                            if (TextUtils.isEmpty(playlistNameimage)) {
                                playlistNameimage = filename;
                            }
                        } else {
                            playlistNameimage = "";
                        }
                        String pls = playlistNameimage;


                        String type = "image";


                        UtilsKt.backGroundThread(c->{
                            DownloadQueues queue = DownloadQueues.load(activity);
                            // fileUrl is passed as both link arguments and as the thumbnail source
                            // of the queued entry.
                            String finalUrl = fileUrl;
                            String finalUrl1 = finalUrl;
                            queue.insertToTop(String.valueOf(10000), "webp", finalUrl1, pls, finalUrl1, false, website, fileUrl, type);
                            queue.save(activity);
                            if (!Utils.isServiceRunning(DownloadManager.class, activity) && queue.getList().size() < 2) {
                                try {
                                    //start download service
                                    DownloadVideo vdo = queue.getTopVideo();
                                    Intent intent = LMvdApp.getInstance().getDownloadService();
                                    DownloadManager.stop();
                                    intent.putExtra("link", vdo.link);
                                    intent.putExtra("name", vdo.name);
                                    intent.putExtra("type", vdo.type);
                                    intent.putExtra("size", vdo.size);
                                    intent.putExtra("page", vdo.page);
                                    intent.putExtra("chunked", vdo.chunked);
                                    intent.putExtra("website", vdo.website);
                                    LMvdApp.getInstance().startService(intent);
                                } catch (Throwable ignore) {
                                }
                            }
                            return null;
                        });


                    }
                });

                // With a fetched model, the labels show its duration and size, each only when
                // present. Without one, both labels show N/A; for example, website "example" gives
                // "Size N/A| example format".
                if (object instanceof VideoDetailsModel) {
                    VideoDetailsModel vdo1 = (VideoDetailsModel) object;
                    if (vdo1.bitmap != null) {
                        downloadImageCompleted.setImageBitmap(vdo1.bitmap);
                    }
                    if (vdo1.duration != null) {
                        downloadCompletedSize.setText("Duration - " + vdo1.duration);
                    }
                    if (vdo1.size != null) {
                        downloadCompletedExt.setText("Size " + vdo1.formatedsize + "|" + website + " format");
                    }
                } else {
                    downloadCompletedSize.setText("Duration -N/A");
                    downloadCompletedExt.setText("Size N/A| " + website + " format");
                }

                dialog.findViewById(R.id.bs_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

                // The image sheet offers no streaming, so the watch button is hidden.
                dialog.findViewById(R.id.watchNow).setVisibility(View.GONE);

            }
        }, 200);
        presenter.startTask();
    }

    /**
     * Inline image version, shown in the caller's linkLayout instead of a dialog. Download and
     * cancel report through progressCallback instead of dismissing. The thumbnail goes into
     * imageThumbnail rather than idvideoThumbnail.
     */
    public static void imageParserBottomSheet(Activity activity, View linkLayout, String fileUrl, String website, String filename, ProgressCallback progressCallback) {
        Presenter presenter = new Presenter(new Presenter.Listener() {
            @Override
            public Object onBackground() {
                // Returning null here means onForeground always receives null, so the N/A branch
                // below is the one that runs.
                return null;
            }

            @Override
            public void onForeground(Object object) {
                if (!ThemeUtils.getActivityIsAlive(activity)) {
                    return;
                }
                View inflatedView = linkLayout;
                linkLayout.setVisibility(View.VISIBLE);
                loadNativeAdsOnDownloader(inflatedView, activity);
                TextView videofileName = inflatedView.findViewById(R.id.videofileName);
                if (!TextUtils.isEmpty(filename)) {
                    videofileName.setText(filename);
                }

                ImageView downloadImageCompleted = (ImageView) inflatedView.findViewById(R.id.imageThumbnail);
                int resId = ThemeUtils.getThumbnail(website);
                Glide.with(activity)
                        .load(fileUrl)
                        .centerCrop()
                        .placeholder(resId)
                        .error(resId)
                        .into(downloadImageCompleted);
                TextView downloadCompletedSize = (TextView) inflatedView.findViewById(R.id.downloadCompletedSize);

                TextView downloadCompletedExt = (TextView) inflatedView.findViewById(R.id.downloadCompletedExt);

                inflatedView.findViewById(R.id.downloadButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ThemeKt.requestNotificationPermission(activity);
                        String playlistNameimage;
                        DownloadAdHandlerSingleton.INSTANCE.setActivity(activity);
                        DownloadAdHandlerSingleton.INSTANCE.setEnabled(false);
                        if (progressCallback != null) {
                            progressCallback.onProgress(new Result.Progress(null));
                        }
                        if (videofileName != null && videofileName.getText() != null) {
                            playlistNameimage = videofileName.getText().toString();
                            if (TextUtils.isEmpty(playlistNameimage)) {
                                playlistNameimage = filename;
                            }
                        } else {
                            playlistNameimage = "";
                        }
                        String pls = playlistNameimage;


                        String type = "image";


                        UtilsKt.backGroundThread(c->{
                            DownloadQueues queue = DownloadQueues.load(activity);
                            String finalUrl = fileUrl;
                            String finalUrl1 = finalUrl;
                            queue.insertToTop(String.valueOf(10000), "webp", finalUrl1, pls, finalUrl1, false, website, fileUrl, type);
                            queue.save(activity);
                            if (!Utils.isServiceRunning(DownloadManager.class, activity) && queue.getList().size() < 2) {
                                try {
                                    //start download service
                                    DownloadVideo vdo = queue.getTopVideo();
                                    Intent intent = LMvdApp.getInstance().getDownloadService();
                                    DownloadManager.stop();
                                    intent.putExtra("link", vdo.link);
                                    intent.putExtra("name", vdo.name);
                                    intent.putExtra("type", vdo.type);
                                    intent.putExtra("size", vdo.size);
                                    intent.putExtra("page", vdo.page);
                                    intent.putExtra("chunked", vdo.chunked);
                                    intent.putExtra("website", vdo.website);
                                    LMvdApp.getInstance().startService(intent);
                                } catch (Throwable ignore) {
                                }
                            }
                            return null;
                        });


                    }
                });

                // Since object is always null, the instanceof test fails and the labels read
                // "Duration -N/A" and "Size N/A| " followed by the website and " format".
                if (object instanceof VideoDetailsModel) {
                    VideoDetailsModel vdo1 = (VideoDetailsModel) object;
                    if (vdo1.bitmap != null) {
                        downloadImageCompleted.setImageBitmap(vdo1.bitmap);
                    }
                    if (vdo1.duration != null) {
                        downloadCompletedSize.setText("Duration - " + vdo1.duration);
                    }
                    if (vdo1.size != null) {
                        downloadCompletedExt.setText("Size " + vdo1.formatedsize + "|" + website + " format");
                    }
                } else {
                    downloadCompletedSize.setText("Duration -N/A");
                    downloadCompletedExt.setText("Size N/A| " + website + " format");
                }
            // Cancel only notifies progressCallback; the layout stays visible as far as this
            // method is concerned.
            inflatedView.findViewById(R.id.bs_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (progressCallback != null) {
                        progressCallback.onProgress(new Result.Progress(null));
                    }
                }
            });

                inflatedView.findViewById(R.id.watchNow).setVisibility(View.GONE);

            }
        }, 200);
        presenter.startTask();
    }

    /**
     * General information sheet with a heading and message supplied by the caller. Cancel, OK and
     * an outside tap all just close it.
     */
    public static void showMessageBottomSheet(Activity activity, String heading, String message) {
        View inflatedView = activity.getLayoutInflater().inflate(R.layout.bs_offlinestatus, null);
        BottomSheetDialog dialog = createBottomSheet(activity);
        dialog.setContentView(inflatedView);
        dialog.show();
        TextView txtHeading = dialog.findViewById(R.id.txtHeading);
        txtHeading.setText(heading);
        TextView msg = dialog.findViewById(R.id.message);
        msg.setText(message);
        ImageView bs_cancel = dialog.findViewById(R.id.bs_cancel);
        bs_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Same sheet, except that OK calls clearHistory before closing, so historyEvent must be
     * non-null. Cancel and an outside tap close without clearing. The cancel view is cast to
     * AppCompatImageView here, a narrower type than the ImageView used in the three-argument
     * overload.
     */
    public static void showMessageBottomSheet(Activity activity, String heading, String message, HistoryEvent historyEvent) {
        View inflatedView = activity.getLayoutInflater().inflate(R.layout.bs_offlinestatus, null);
        BottomSheetDialog dialog = createBottomSheet(activity);
        dialog.setContentView(inflatedView);
        dialog.show();
        TextView txtHeading = dialog.findViewById(R.id.txtHeading);
        txtHeading.setText(heading);
        TextView msg = dialog.findViewById(R.id.message);
        msg.setText(message);
        AppCompatImageView bs_cancel = dialog.findViewById(R.id.bs_cancel);
        bs_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    historyEvent.clearHistory();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Binds a native ad into the views under inflatedView. The ad view is found by id and made
     * visible if it was GONE, and the asset views are registered and filled. setNativeAd comes
     * last, after the asset views are registered, as the Mobile Ads SDK requires. If the layout
     * has no ad_view, the first call on it throws and the outer catch leaves everything untouched.
     */
    static void loadAdDataInView(View inflatedView, NativeAd ad) {
        try {
            NativeAdView native_ad_view = inflatedView.findViewById(R.id.ad_view);
            if (native_ad_view != null && native_ad_view.getVisibility() == (View.GONE)) {
                native_ad_view.setVisibility(View.VISIBLE);
            }
            MediaView mediaView = inflatedView.findViewById(R.id.native_ad_media);
            TextView headline = inflatedView.findViewById(R.id.native_ad_title);
            TextView caption = inflatedView.findViewById(R.id.native_ad_body);
            TextView sponsored = inflatedView.findViewById(R.id.native_ad_sponsored_label);
            Button cta = inflatedView.findViewById(R.id.native_ad_call_to_action);
            ImageView iconView = native_ad_view.findViewById(R.id.ad_app_icon);
            native_ad_view.setCallToActionView(cta);
            native_ad_view.setBodyView(caption);
            native_ad_view.setMediaView(mediaView);
            native_ad_view.setAdvertiserView(sponsored);
            headline.setText(ad.getHeadline());
            cta.setText(ad.getCallToAction());
            native_ad_view.setCallToActionView(cta);

            try {
                native_ad_view.setIconView(iconView);
                native_ad_view.setMediaView(mediaView);
                mediaView.setVisibility(View.VISIBLE);
                // A missing icon or icon drawable hides the icon view; otherwise the drawable is
                // set and shown. This block catches its own failures, so setNativeAd below still
                // runs.
                if (ad.getIcon() == null || ad.getIcon().getDrawable() == null) {
                    native_ad_view.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) native_ad_view.getIconView()).setImageDrawable(
                            ad.getIcon().getDrawable());
                    native_ad_view.getIconView().setVisibility(View.VISIBLE);
                }
            } catch (Exception ignore) {
            }
            native_ad_view.setNativeAd(ad);

        } catch (Exception ignore) {
        }
    }


    /**
     * Tints each item's icon, and the share action's image where there is one, with a single
     * color; showBrowser passes dark gray or white. Each helper catches its own failures, so one
     * bad item doesn't stop the rest.
     */
    public static void tintAllIcons(Menu menu, int color) {
        try {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                tintMenuItemIcon(color, item);
                tintShareIconIfPresent(color, item);
            }
        } catch (Exception ignore) {
        }
    }

    private static void tintMenuItemIcon(int color, MenuItem item) {
        try {
            Drawable drawable = item.getIcon();

            if (drawable != null) {
                // mutate gives the drawable its own state, so the tint doesn't spread to other
                // uses of the same icon resource. The tinted icon is then set back on the item.
                Drawable wrapped = DrawableCompat.wrap(drawable);
                drawable.mutate();
                DrawableCompat.setTint(wrapped, color);
                item.setIcon(drawable);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Looks inside the item's action view for expand_activities_button and its image child, and
     * tints that image the same way. Items without an action view, or whose action view lacks
     * those ids, are left alone. A null drawable in the image throws at mutate and is swallowed.
     */
    private static void tintShareIconIfPresent(int color, MenuItem item) {
        try {
            if (item.getActionView() != null) {
                View actionView = item.getActionView().findViewById(R.id.expand_activities_button);
                if (actionView != null) {
                    ImageView image = actionView.findViewById(R.id.image);
                    if (image != null) {
                        Drawable drawable = image.getDrawable();
                        Drawable wrapped = DrawableCompat.wrap(drawable);
                        drawable.mutate();
                        DrawableCompat.setTint(wrapped, color);
                        image.setImageDrawable(drawable);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }


}
