/*
 * Shows a swipeable full-screen photo viewer. It reads its list from PhotoDataHolder, which
 * launchFullScreen fills, and shows each entry in a PhotoFragment inside a ViewPager. The bottom
 * buttons delete, show details, set as, share or edit the photo on the current page. Each delete
 * changes the shared photos list and hands it back through setPhotos, which rebuilds every page.
 * Back navigation first shows an interstitial through EntryInterstitialSingletone, and adCallback
 * then does the real back step and reports deletion through the result code. Ads are loaded after
 * remote-config checks on a background thread, and the actual load is posted back to the UI
 * thread.
 */
package com.ixrovel.photosgallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import toast.ToastUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixrovel.photosgallery.mediadatastore.MediaStoreData;
import com.ixrovel.photosgallery.utils.PhotoDataHolder;
import com.ixrovel.themelibrary.AndroidRKt;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.EntryInterstitialSingletone;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.R;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.UtilsKt;

import details.PhotoDetailsHelper;

import media.MediaStoreDeleter;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import res.AnimIds;
import res.ColorIds;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

public class FullScreenPhotos extends AppCompatActivity implements View.OnClickListener {

    /**
     * This is the same list object the adapter holds, so removals here change the pages after
     * setPhotos or notifyDataSetChanged.
     */
    public ArrayList<MediaStoreData> photos;
    public Toolbar toolbar;
    public PhotoPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * Starts from the "POS" extra and follows scrolling. Only showPhotoDetails reads it; the other
     * actions use viewPager.getCurrentItem().
     */
    public int position = 0;
    public View controlsOverlay;
    /**
     * Set by every deletion path and read only when the interstitial is dismissed to choose the
     * result code.
     */
    public boolean deleted = false;
    public boolean fromDeepLink;

    public final void loadAdsInBackground(FullScreenPhotos fullScreenPhotos) {
        UtilsKt.backGroundThread(
                (continuation) -> loadInterstitialIfEnabled(fullScreenPhotos, continuation)
        );
    }

    /**
     * Both remote flags must be true before anything is scheduled. The null return is the result
     * handed back to the coroutine continuation.
     */
    private Object loadInterstitialIfEnabled(FullScreenPhotos fullScreenPhotos, Continuation continuation) {
        if (RemotConfigUtils.getInterstitialAdsEnableValue(fullScreenPhotos)) {
            if (RemotConfigUtils.getVDAdsEnableValue(fullScreenPhotos)) {
                UtilsKt.uiThread(() -> loadInterstitialAd(fullScreenPhotos));
            }
        }
        return null;
    }

    /**
     * Returns the null Unit the Kotlin lambda expects. It does nothing if the activity is no
     * longer alive or an ad is already cached, so at most one ad is requested while one is held.
     */
    private Unit loadInterstitialAd(FullScreenPhotos fullScreenPhotos) {
        if (!ThemeUtils.getActivityIsAlive(fullScreenPhotos)) {
            return null;
        }
        if (EntryInterstitialSingletone.mInterstitialAd == null) {
            UtilsKt.loadInterstitialAd(fullScreenPhotos, getResources().getString(StringIds.interstitialAdUnitId), interstitialAd -> cacheInterstitial(interstitialAd));
        }
        return null;
    }

    /**
     * Stores the loaded ad in the shared singleton, which loadInterstitialAd checks before it
     * loads again.
     */
    public static Unit cacheInterstitial(InterstitialAd interstitialAd) {

        EntryInterstitialSingletone.setInterstitial(interstitialAd);
        return null;
    }

    public static void showAppInstallDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.gallery_app_install_screen, null);
        builder.setView(dialogView);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        final AppCompatDialog alertDialog = builder.create();
        // The transparent window background lets the inflated layout's own shape show.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        final ImageButton notReally = (ImageButton) dialogView.findViewById(R.id.notreally);
        final Button enjoyYesButton = (Button) dialogView.findViewById(R.id.enjoyyes);

        notReally.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != alertDialog) {
                    alertDialog.dismiss();
                    if (ThemeUtils.getActivityIsAlive(activity)) {
                        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.thank_you), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        enjoyYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed before the alive check, so it closes even if the
                // activity is gone.
                alertDialog.dismiss();
                //Open App link
                if (ThemeUtils.getActivityIsAlive(activity)) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ixrovel.photosgallery")));
                    FirebaseAnalyticsUtils.sendEvent(activity, "GALLERY_AD_EDIT_CLICKED", "GALLERY_AD_EDIT_CLICKED");
                }
            }
        });

    }

    /**
     * The list goes through the static PhotoDataHolder rather than the intent, so onCreate must
     * read it back from there. The caller gets request code 201 together with the result set in
     * adCallback.
     */
    public static void launchFullScreen(Activity context, Class cls, List<MediaStoreData> data, int position) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("POS", position);
        PhotoDataHolder.setMediaList(data);
        context.startActivityForResult(intent, 201);
        context.overridePendingTransition(AnimIds.slideFromRight, AnimIds.slideToLeft);
    }

    public FullScreenContentCallback adCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();

            // Deep-link launches open the action intent and set no result. Normal launches always
            // put DELETED=true, so callers must check the result code, not the extra.
            if (fromDeepLink) {
                startActivity(new Intent("VIDEO_DOWNLOADER_ACTION"));
            } else {
                Intent i = new Intent();
                i.putExtra("DELETED", true);
                if (deleted) {
                    setResult(RESULT_OK, i);
                } else {
                    setResult(RESULT_CANCELED, i);
                }
            }
            // Calls the superclass directly. Calling this.onBackPressed would show the
            // interstitial again instead of leaving.
            FullScreenPhotos.super.onBackPressed();
            overridePendingTransition(AnimIds.backSlideFromRight, AnimIds.backSlideToLeft);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setLanguage(this);
        setContentView(LayoutIds.activityFullScreenPhotos);
        fromDeepLink = getIntent().getBooleanExtra("FROM_DEEP_LINK", false);
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(ColorIds.navigationIcon), PorterDuff.Mode.SRC_ATOP);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, ColorIds.systemBars));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, ColorIds.systemBars));
        findViewById(ViewIds.hiddenPanel).setVisibility(View.GONE);

        // The cast requires the holder to hold an ArrayList or null; any other List type throws
        // ClassCastException.
        photos = (ArrayList<MediaStoreData>) PhotoDataHolder.getMediaList();

        position = getIntent().getIntExtra("POS", 0);
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), photos);
        viewPager = (ViewPager) findViewById(ViewIds.viewPager);
        controlsOverlay = (View) findViewById(ViewIds.controlsOverlay);

        viewPager.setAdapter(pagerAdapter);
        // false jumps straight to the launch page with no scroll animation.
        viewPager.setCurrentItem(position, false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag this is the index of the leftmost page being shown, so mid-swipe
                // it can lag the page that ends up selected.
                FullScreenPhotos.this.position = position;
            }

            @Override
            public void onPageSelected(int position) {
                if (toolbar != null && photos != null) {
                    // Page index 2 of 10 photos gives the title "3/10".
                    toolbar.setTitle((position + 1) + "/" + photos.size());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (photos != null) {
            // Sets the first title here, because setCurrentItem ran before the listener was added.
            toolbar.setTitle((viewPager.getCurrentItem() + 1) + "/" + photos.size());
        }

        findViewById(ViewIds.delete).setOnClickListener(this);
        findViewById(ViewIds.info).setOnClickListener(this);
        findViewById(ViewIds.setAs).setOnClickListener(this);
        findViewById(ViewIds.share).setOnClickListener(this);

        if (ThemeUtils.isGreaterThanEqualsLollipop()) {
            // The flag comes from remote config, not from a package check; editCurrentPhoto checks
            // whether the package is installed.
            boolean editAppInstalled = RemotConfigUtils.getEditOptionFlag(getApplicationContext());
            if (editAppInstalled) {
                findViewById(ViewIds.edit).setVisibility(View.VISIBLE);
                findViewById(ViewIds.edit).setOnClickListener(this);
            } else {
                findViewById(ViewIds.edit).setVisibility(View.GONE);
            }
        }
        loadAdsInBackground(this);
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow goes through onBackPressed, so it follows the same ad-then-result path as
        // the system back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == ViewIds.actionShare) {
            sharePhoto();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Shows the ad only; the result and the closing of the screen happen in
        // adCallback.onAdDismissedFullScreenContent.
        EntryInterstitialSingletone.showInterstitialAdWithCallback(this, adCallback);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    public final void deleteCurrentPhoto() {
        // The bounds check guards against the pager index running past a list that deletions have
        // shortened.
        if (photos != null && viewPager != null && viewPager.getCurrentItem() < photos.size()) {
            boolean isPermanentlyDelete = AppThemePrefrences.GetBooleanSharedPreference(this, "DELETE_PHOTO_DIALOG_NOT_SHOW");

            // On R and above the saved preference is ignored and deletion goes through
            // deleteMultipleItemsFromFileRImage; deleted is set when the system's consent returns
            // (onActivityResult).
            if (AndroidRKt.isR() ? false : isPermanentlyDelete) {
                showDeletePermanentDialog(this, photos.get(viewPager.getCurrentItem()), viewPager.getCurrentItem());
            } else if (AndroidRKt.isR()) {
                ArrayList<File> files = new ArrayList<>();

                // The consent request is built from a one-item list holding the current photo's
                // file.
                files.add(new File(photos.get(viewPager.getCurrentItem()).path));

                AndroidRKt.deleteMultipleItemsFromFileRImage(files, this);
            } else {
                deletePhoto(photos.get(viewPager.getCurrentItem()));
                // Only this direct path sets deleted here; the dialog path sets it in its own
                // callback.
                deleted = true;
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public final void showDeletePermanentDialog(Activity activity, MediaStoreData mediaStoreData, int index) {

        new MaterialDialog.Builder(activity).title("Delete Photo").theme(Theme.LIGHT).content("This Photo would be deleted permanently from the device.")
                .positiveText(StringIds.delete).checkBoxPromptRes(StringIds.deleteCheckBoxPrompt, false, null)
                .negativeText(StringIds.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                        // deletePhoto runs before the preference is saved, so a deletion that
                        // finishes the activity still runs this callback's following lines.
                        deletePhoto(mediaStoreData);
                        deleted = true;
                        // The saved flag is the inverse of dialog.isPromptCheckBoxChecked(), so the stored value flips
                        // according to the checkbox state.
                        AppThemePrefrences.SetBooleanSharedPreference(activity, "DELETE_PHOTO_DIALOG_NOT_SHOW", !dialog.isPromptCheckBoxChecked());
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                AppThemePrefrences.SetBooleanSharedPreference(activity, "DELETE_PHOTO_DIALOG_NOT_SHOW", !dialog.isPromptCheckBoxChecked());
            }
        }).show();
    }

    @SuppressLint("RestrictedApi")
    public final void showDeleteConfirmDialog(Activity activity) {
        int deleteText = StringIds.delete;
        new MaterialDialog.Builder(activity).title(deleteText).theme(Theme.LIGHT).content(StringIds.deleteConfirmMessage)
                .positiveText(deleteText).checkBoxPromptRes(StringIds.deleteCheckBoxPrompt, false, null)
                .negativeText(StringIds.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                        dialog.isPromptCheckBoxChecked();
                        FullScreenPhotos.this.deleteCurrentPhoto();
                        // Stores the inverse of dialog.isPromptCheckBoxChecked() under "PHOTO_DELETE_DIALOG", which
                        // onClick reads with a default of true to decide whether to show this
                        // dialog.
                        AppThemePrefrences.SetBooleanSharedPreference(activity, "PHOTO_DELETE_DIALOG", !dialog.isPromptCheckBoxChecked());
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                AppThemePrefrences.SetBooleanSharedPreference(activity, "PHOTO_DELETE_DIALOG", !dialog.isPromptCheckBoxChecked());
            }
        }).show();
    }

    /**
     * Entries with a nonzero id are deleted through the media store by id. Entries with id 0, such
     * as those added after editing, are deleted by path. Either way the item is removed from the
     * shared list and the adapter is refreshed.
     */
    public void deletePhoto(MediaStoreData mediaStoreData) {

        if (mediaStoreData.id != 0) {
            // remove(Object) drops the first element equal to mediaStoreData, so it relies on
            // MediaStoreData equality.
            photos.remove(mediaStoreData);
            MediaStoreDeleter.deleteFromMediaStore(getApplicationContext(), mediaStoreData.id);

            pagerAdapter.setPhotos(photos);

        } else {
            MediaStoreDeleter.deleteFile(mediaStoreData.path);
            photos.remove(mediaStoreData);
            pagerAdapter.setPhotos(photos);

        }
        // Deleting the last photo finishes the activity, and the toast below is still shown.
        if (photos.size() <= 0) {
            finish();
        }
        ToastUtils.success(getApplicationContext(), getResources().getString(StringIds.photoDeleted), Toast.LENGTH_SHORT, true).show();
    }

    public void sharePhoto() {

        if (photos != null && viewPager != null && viewPager.getCurrentItem() < photos.size()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            String filePath = photos.get(viewPager.getCurrentItem()).path;
            File imageFileToShare = new File(filePath);
            if (ThemeUtils.isGreaterThanEqualsNougat()) {

                try {
                    // getUriForFile throws if the file lies outside the paths configured for this
                    // authority. The catch turns that into the error toast.
                    Uri bmpUri = FileProvider.getUriForFile(getApplicationContext(), "com.ixrovel.video.downloader.provider", imageFileToShare);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    RemotConfigUtils.sharewithAppUrl(shareIntent, getApplication());
                    // Lets the receiving app read the content URI without any storage permission
                    // of its own.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share Photo(s)"));
                } catch (Exception ex) {
                    ToastUtils.error(getApplicationContext(), "Error in sharing! Photo is protected.", Toast.LENGTH_LONG, true).show();
                }
            } else {
                // Before Nougat a raw file URI is shared, and no read-permission grant is added.
                Uri imageUri = Uri.parse("file:///" + filePath);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                RemotConfigUtils.sharewithAppUrl(shareIntent, getApplication());
                startActivity(Intent.createChooser(shareIntent, "Share Photo(s)"));
            }
        }
    }

    public final void showPhotoDetails() {
        try {
            // Uses the scroll-tracked position, and any exception, such as an out-of-range index,
            // is swallowed with no feedback.
            PhotoDetailsHelper.show(this, photos.get(position));
        } catch (Exception ex) {

        }
    }


    public void toggleControls() {
        if (toolbar == null) {
            return;
        }
        if (toolbar.getVisibility() == View.VISIBLE) {
            // controlsOverlay is assumed non-null whenever toolbar is, since onCreate sets both.
            toolbar.setVisibility(View.GONE);
            controlsOverlay.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            controlsOverlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //Edit Image
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                String filePath = data.getStringExtra("PATH");
                if (!TextUtils.isEmpty(filePath)) {
                    // The new entry has id 0, so a later deletePhoto removes it by path. Inserting
                    // at index 0 shifts every other page right, which is why the viewer jumps to
                    // page 0.
                    MediaStoreData m = new MediaStoreData(0, filePath, 0, "", System.currentTimeMillis(), System.currentTimeMillis(), 0, "");
                    photos.add(0, m);
                    pagerAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(0);
                }
            }
        }


        // Both codes are treated as the result of a delete consent request; only RESULT_OK removes
        // anything.
        if (requestCode == 1876 || requestCode == 1875) {
            if (resultCode == RESULT_OK) {
                deleted = true;
                try {
                    // Removes the photo on the current page, so this assumes the page has not
                    // changed since the request was made.
                    if (photos != null && photos.size() > viewPager.getCurrentItem() && viewPager.getCurrentItem() > -1) {
                        photos.remove(photos.get(viewPager.getCurrentItem()));
                    }
                    if (pagerAdapter != null) pagerAdapter.setPhotos(photos);
                    if (photos != null && photos.size() <= 0) {
                        finish();
                    }
                } catch (Exception ignored) {

                }
            }
        }

    }


    public final void setAsWallpaper() {
        try {


            String filePath = photos.get(viewPager.getCurrentItem()).path;
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            // A null path returns silently, but the StrictMode policy has already been replaced.
            if (filePath == null) {
                return;
            }

            File imageFile = new File(filePath);
            Uri uri = Uri.fromFile(imageFile);
            Intent setWallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
            setWallpaperIntent.setDataAndType(uri, "image/jpg");
            setWallpaperIntent.putExtra("mimeType", "image/jpg");
            String title = "Set As";
            Intent chooser = Intent.createChooser(setWallpaperIntent, title);
            // Any exception, for example from a missing photo or index, is swallowed by the catch
            // below.
            startActivityForResult(chooser, 200);
            FirebaseAnalyticsUtils.sendEvent(getApplicationContext(), "FULL_IMAGE_SCREEN", "SET_AS");
        } catch (Exception ex) {

        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ViewIds.delete) {
            // The default of true shows the confirmation the first time. On R and above the dialog
            // is skipped and deleteCurrentPhoto asks the system instead.
            boolean isConfirmShow = AppThemePrefrences.GetBooleanSharedPreference(FullScreenPhotos.this, "PHOTO_DELETE_DIALOG", true);
            if (!AndroidRKt.isR() && isConfirmShow) {
                showDeleteConfirmDialog(FullScreenPhotos.this);
            } else {
                deleteCurrentPhoto();
            }
        } else if (v.getId() == ViewIds.info) {
            showPhotoDetails();
        } else if (v.getId() == ViewIds.setAs) {
            setAsWallpaper();
        } else if (v.getId() == ViewIds.share) {
            sharePhoto();
        } else if (v.getId() == ViewIds.edit) {
            editCurrentPhoto();
        }

    }

    public final void editCurrentPhoto() {

        // The install check comes first. If the package is present but no activity handles the
        // custom action, startActivityForResult throws and the catch shows the install dialog
        // instead.
        boolean isPackageInstalled = ThemeUtils.isAppInstalled(this.getApplicationContext(), "com.ixrovel.photosgallery");
        if (isPackageInstalled) {
            try {
                String filePath = photos.get(viewPager.getCurrentItem()).path;

                Intent intent = new Intent();
                intent.putExtra("COMING_FROM", "VIDEO_APP");
                intent.putExtra("PATH", filePath);
                intent.setAction("com.ixrovel.gallery.EDIT_PIC");
                // Request code 9999 links this launch to the edit branch of onActivityResult.
                startActivityForResult(intent, 9999);

            } catch (Exception ex) {
                showAppInstallDialog(this);
            }
        } else {
            showAppInstallDialog(this);
        }
    }

    /**
     * Serves one PhotoFragment per entry of the list it holds. setPhotos together with
     * POSITION_NONE rebuilds every page after a change.
     */
    public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<MediaStoreData> photos;

        public PhotoPagerAdapter(FragmentManager fm, ArrayList<MediaStoreData> photos) {
            super(fm);
            this.photos = photos;
        }

        @Override
        public Parcelable saveState() {
            Bundle bundle = (Bundle) super.saveState();
            if (bundle != null) {
                bundle.putParcelableArray("states", null); // Never maintain any states from the base class, just null it out
            }
            return bundle;
        }

        /**
         * Usually receives the same list object it already holds. Swapping the reference still
         * triggers a full refresh.
         */
        public void setPhotos(ArrayList<MediaStoreData> photos) {
            this.photos = photos;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager drop and recreate every fragment on each
            // notifyDataSetChanged, so pages after a removed item show the right photo.
            return POSITION_NONE;
        }


        @Override
        public int getCount() {
            return photos == null ? 0 : photos.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets only its index and path, taken from the list at the time it is
            // created.
            return PhotoFragment.newInstance(position, photos.get(position).path);
        }

    }

    /**
     * Shows one image through Glide and forwards taps to the hosting FullScreenPhotos to toggle
     * the controls. Arguments are read in onCreate, before onCreateView uses them.
     */
    public static class PhotoFragment extends Fragment {

        public Object imagePath;
        public int position;
        public RequestOptions requestOptions;

        public static PhotoFragment newInstance(int pos, String imagePath) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, pos);
            args.putString(ARG_IMAGE_PATH, imagePath);
            fragment.setArguments(args);
            return fragment;

        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            position = getArguments().getInt(ARG_SECTION_NUMBER, 0);
            imagePath =  getArguments().getString(ARG_IMAGE_PATH);
            requestOptions = new RequestOptions();
            requestOptions.fitCenter();
            // With both the disk and memory caches off, each time a page is created it decodes the
            // file again.
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        }

        /**
         * The framework needs a public no-argument constructor to recreate the fragment;
         * newInstance passes data through arguments for that reason.
         */
        public PhotoFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(
                    LayoutIds.fullScreenPhotoItem, container, false);
            ImageView loadGIF = (ImageView) rootView.findViewById(
                    ViewIds.photo);


            Glide.with(this).load(imagePath).apply(requestOptions).transition(GenericTransitionOptions.with(AnimIds.slideFromRight)).into(loadGIF);


            loadGIF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks skip the toggle when the fragment is detached, the activity is
                    // destroyed, or the host is another activity.
                    if (getActivity() != null && !getActivity().isDestroyed() && (getActivity() instanceof FullScreenPhotos)) {
                        ((FullScreenPhotos) getActivity()).toggleControls();
                    }
                }
            });

            return rootView;
        }

        private static final String ARG_SECTION_NUMBER = "section_number";
        private static final String ARG_IMAGE_PATH = "ARG_IMAGE_PATH";

    }
}
