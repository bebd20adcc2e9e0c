/*
 * Runs the app's hub screen: a side drawer, a bottom navigation bar and one fragment container,
 * with other screens opened as separate activities. onCreate applies theme and layout, loads the
 * saved drawer index, and with storage permission calls setupDrawer; without it shows
 * HomeFragment, whose permission callbacks later call setupDrawer. setupDrawer builds the drawer
 * and bottom bar and restores the last screen, which the "HOME" preference names. Drawer taps and
 * bottom-bar taps both go through navigateTo, which maps an index to a fragment swap or activity
 * launch. Shared state is selectedIndex, menuOffset and the "HOME" and "SELECTED_BOTTOM_NAV"
 * preferences.
 */
package com.ixrovel.music.hamburger;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import filesmanager.FilesManagerFragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.model.VideoFolderinfo;
import com.ixrovel.music.Setting.SettingsActivity;
import com.ixrovel.music.constant.Constants;
import com.ixrovel.music.fragments.VideoFolderFragment;
import com.ixrovel.music.fragments.VideoListFragment;
import com.ixrovel.music.legalpolicy.LegalPolicyActivity;
import com.ixrovel.music.videoplayer.PrivateVideoActivity;
import com.ixrovel.music.videoplayer.VideoActivity;
import com.ixrovel.music.ytube.YTubeDataFragment;
import com.ixrovel.photosgallery.PhotoAlbumDetailActivity;
import com.ixrovel.video.downloader.MainBrowserActivity;
import com.ixrovel.themelibrary.AdUtils;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.BaseActivityParent;
import com.ixrovel.themelibrary.EntryInterstitialSingletone;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.RateusListener;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.elbelix.ThemeKt;

import playlist.PlaylistHelper;
import app.prefs.AppRatingHelper;
import app.prefs.LayoutRes;
import app.prefs.SharedPrefs;
import app.prefs.StringIds;
import app.prefs.TransitionAnimIds;
import app.prefs.ViewIds;
import toast.ToastUtils;
import app.video.HomeFragment;
import app.update.DrawerAdapter;
import app.update.DrawerAdapterFactory;
import app.update.DrawerItem;
import host.FragmentHost;
import app.recent.RecentAddedJobService;
import myactivity.MyActivityFragment;
import app.storage2.StartupTask;
import permissions.PermissionHelper;
import analytics.AnalyticsLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Implements callbacks from the drawer, the bottom bar, the video, folder, file and online
 * fragments, the permission helper, a service binding and a rating prompt, and routes each of them
 * back to the navigation methods below.
 */
public class BaseActivity extends BaseActivityParent implements NavigationView.OnNavigationItemSelectedListener
        , BottomNavigationView.OnNavigationItemSelectedListener
        , VideoListFragment.ListFragmentListener,
        VideoFolderFragment.FolderSelectionListener,
        FilesManagerFragment.FilesListener,
        PermissionHelper.PermissionCallback, ServiceConnection, RateusListener, HomeFragment.PermissionCallback, MyActivityFragment.MyActivityListener, FragmentHost,
        YTubeDataFragment.OnFragmentInteractionListener {

    /**
     * The header views titleText and logoImage are looked up inside setupDrawer and stay null
     * until it has run.
     */
    public TextView titleText;
    public ImageView logoImage;
    public View searchBar;
    public View adContainer;
    /**
     * Built by DrawerAdapterFactory in setupDrawer. The adapter shows these rows, and a row's
     * position is the index that navigateTo receives.
     */
    public List<DrawerItem> drawerItems;
    public Toolbar toolbar;
    public NavigationView navigationView;
    public RecyclerView drawerRecycler;
    public DrawerAdapter drawerAdapter;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;

    /**
     * Assigned in setupDrawer. Methods that touch it before then, such as checkNavItem, need
     * setupDrawer to have run first.
     */
    public BottomNavigationView bottomNav;
    public View headerView;
    /**
     * Read from remote config in onCreate. When false, the folder screen, the video list and the
     * video tab call hideAd.
     */
    public boolean bannerFlag;
    /**
     * Defaults to 20 and is replaced in setupDrawer by the remote value. Only its sign is used
     * here, to decide menuOffset and the my_activity tab.
     */
    public long trendingMaxResult = 20L;

    /**
     * Set to 1 when the trending value is negative, which shifts the indexes that navigateTo
     * compares against. For example, music library matches 5 - 1 = 4 instead of 5.
     */
    public int menuOffset = 0;
    /**
     * Drawer position of the current screen. It is loaded from preferences before setupDrawer,
     * updated by each show method, and compared in navigateTo so that tapping the current row only
     * closes the drawer.
     */
    public int selectedIndex = 0;
    public boolean loadingComplete = false;
    public boolean adLoaded = false;
    /**
     * Delay in milliseconds before navigateTo's posted work runs. The drawer close is issued
     * first, at the end of navigateTo.
     */
    public int delayMs = 300;

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackClick();
        }
    };
    
    /**
     * Wraps openPrivateVideoActivity so that navigateTo can post it as a lambda.
     */
    private void openPrivateVideos()
    {
        openPrivateVideoActivity();
    }

    /**
     * Creates a fresh StartupTask on each call and starts it with an empty argument array.
     * onCreate calls it only when storage permission is held.
     */
    public final void loadStartupTask() {
        StartupTask startupTask = new StartupTask(this);
        startupTask.execute(new Void[0]);
    }

    /**
     * Calls popBackStack once per counted entry. popBackStack is asynchronous, so the count does
     * not drop during the loop and one pop is queued for each entry. Any exception is logged and
     * dropped.
     */
    public final void clearBackStack() {
        try {
            FragmentManager f = getSupportFragmentManager();
            for (int i = 0; i < f.getBackStackEntryCount(); ++i) {
                f.popBackStack();
            }
        } catch (Exception e) {
            ExtensionKt.log(e.getMessage());
        }
    }

    public final void onBackClick() {  }

    /*
     * Function used to check current checked bottom nav item
     * */
    public final int getCheckedItemId(BottomNavigationView bottomNavigationView) {
        // Returns the id of the first checked item in menu order, or 0 when no item is checked.
        // onResume compares the result with the music tab.
        Menu menu = bottomNavigationView.getMenu();
        for (int i = 0; i < bottomNavigationView.getMenu().size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            boolean isChecked = menuItem.isChecked();
            if (isChecked) {
                return menuItem.getItemId();
            }
        }
        return 0;
    }

    /**
     * onStop passes this to unregisterReceiver.
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Both views are hidden only when searchBar exists and is currently visible. In every other
     * case adContainer keeps its state.
     */
    public final void hideAdContainer() {
        if (searchBar != null && searchBar.getVisibility() == View.VISIBLE) {
            searchBar.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * This must run after setContentView and only once storage permission is held. It is reached
     * from onCreate, onPermissionsGranted and onStoragePermissionGranted. titleText, logoImage and
     * headerView are taken from the drawer header once the navigation view is found.
     */
    public final void setupDrawer() {
        // Passing null to setItemIconTintList keeps each icon's own colours instead of applying a
        // tint.
        bottomNav = (BottomNavigationView) findViewById(ViewIds.bottom_navigation);
        bottomNav.setItemIconTintList(null);
        bottomNav.setOnNavigationItemSelectedListener(this);

        if (!ThemeUtils.checkNightMode(getApplicationContext())) {
            ThemeUtils.checkThemeIsGradientDark(ThemeUtils.getSeletedTheme(this));
        }

        drawerLayout = (DrawerLayout) findViewById(ViewIds.drawer_layout);
        // Uses the toolbar that onCreate sets, so onCreate must assign toolbar before this runs.
        // syncState draws the drawer icon to match the current open or closed state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, StringIds.navigation_drawer_open, StringIds.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        drawerLayout.setScrimColor(ContextCompat.getColor(this, android.R.color.transparent));
        drawerLayout.setScrimColor(Color.parseColor("#69000000"));
        navigationView = (NavigationView) findViewById(ViewIds.nav_view);
        // Header views are found inside the navigation view. Their click listeners are attached
        // further down, after the adapter exists.
        headerView = navigationView.findViewById(ViewIds.header);
        titleText = (TextView) headerView.findViewById(ViewIds.titleText);
        logoImage = (ImageView) headerView.findViewById(ViewIds.logoImage);


        drawerRecycler = (RecyclerView) findViewById(ViewIds.drawer_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        drawerRecycler.setLayoutManager(mLayoutManager);
        // Only in day mode, a selected theme above the custom threshold loads the image file at
        // the path stored in the theme preferences and uses it as the drawer background.
        if (!ThemeUtils.checkNightMode(getApplicationContext())) {
            int selectedTheme = ThemeUtils.getSeletedTheme(this);

            if (selectedTheme > 62) {// if custom theme

                SharedPreferences sharedPreferences = this.getSharedPreferences("THEME_PREFERENCE_FILE_", Activity.MODE_PRIVATE);

                navigationView.setBackground(new BitmapDrawable(getResources(), sharedPreferences.getString("CUSTOM_THEME_IAMGE_PATH", "")));

            }
        }

        // The factory receives a one-element queue, 8 or 9, chosen by the sign of the remote
        // trending value. A negative value also removes the my_activity tab and sets menuOffset to
        // 1, which every offset-based branch in navigateTo relies on.
        if (drawerRecycler != null) {
            List<Integer> queue = new ArrayList<>();
            trendingMaxResult = RemotConfigUtils.getTrendingMaxResultValue(this);
            if (trendingMaxResult < 0) {
                queue.add(8);
                menuOffset = 1;
                bottomNav.getMenu().removeItem(ViewIds.my_activity);
            } else {
                queue.add(9);
                menuOffset = 0;
            }
            drawerItems = DrawerAdapterFactory.createItems(this, queue, new SparseIntArray(), null);
            drawerAdapter = new DrawerAdapter(this, drawerItems);
        }


        drawerRecycler.setAdapter(drawerAdapter);
        // Each drawer row tap passes the row position straight to navigateTo.
        drawerAdapter.setOnItemClickListener(new DrawerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                navigateTo(index);
            }
        });

        // adContainer must be found before loadAds and setupAdViews run. The title and logo clicks
        // below hide the ad and clear adLoaded.
        adContainer = findViewById(ViewIds.ad_container);
        loadAds();
        setupAdViews();
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAdState();
            }
        });

        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAdState();
            }
        });


        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderClick(BaseActivity.this);
            }
        });

        // A FROM_MUSIC extra set to true opens the music library, sets index 5 and checks the
        // music tab. Otherwise, or with no intent, the screen stored under "HOME" is restored.
        if (getIntent() != null) {
            boolean fromMusic = getIntent().getBooleanExtra("FROM_MUSIC", false);
            if (fromMusic) {
                showMusicLibrary();
                selectedIndex = 5;
                selectBottomNavItem();
            } else {
                restoreLastScreen();
            }
        } else {
            restoreLastScreen();
        }
    }

    public final void openNetworkStream() {
        startActivity(new Intent(this, NetworkStreamActivity.class));
        overridePendingTransition(TransitionAnimIds.screen_enter, TransitionAnimIds.screen_fade);
    }

    /**
     * Handles each index by matching it against literal values or values shifted by menuOffset,
     * checked in this order with the first match winning. For example, with menuOffset 1, index 4
     * fails 3, 8, 9, 5, 6 and 7 and matches 5 - 1, so it opens the music library. Screen work is
     * posted delayMs later, and the drawer is closed at the end.
     */
    public final void navigateTo(final int index) {
        // Tapping the row that is already current does not rebuild the screen; it only closes the
        // drawer.
        if (index == selectedIndex) {
            DrawerLayout drawer = (DrawerLayout) findViewById(ViewIds.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
            return;
        }
        showBottomNav();
        visibleAdOnScreen();
        hideAdContainer();
        // deselect uses the old selectedIndex. The new value is set later by the show method
        // inside the posted runnable, so the deselect must come before that runnable runs.
        if (index == 0) {
            clearBackStack();
            // Persists 0 so that loadSelectedNav restores the video tab. "Video folder" is written
            // to "HOME" only once the folder screen is shown.
            SharedPrefs.writeInt(this, "SELECTED_BOTTOM_NAV", 0);
            drawerAdapter.deselect(selectedIndex);
            drawerAdapter.setSelected(index, true);
            checkNavItem(ViewIds.video_folder);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFolderScreen();
                    SharedPrefs.writeString(BaseActivity.this, "HOME", "Video folder");
                }
            }, delayMs);
        } else if (index == 1) {
            drawerAdapter.deselect(selectedIndex);
            drawerAdapter.setSelected(index, true);
            checkNavItem(ViewIds.video_folder);
            clearBackStack();
            AnalyticsLogger.logEvent(getApplicationContext(), "ALL_VIDEO", "ALL_VIDEO");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showBottomNav();
                    showVideoList();
                }
            }, delayMs);
        } else if (index == 2) {
            AnalyticsLogger.logEvent(getApplicationContext(), "BT_VIDEO_DOWNLOADER", "BT_VIDEO_DOWNLOADER");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(BaseActivity.this, MainBrowserActivity.class));
                }
            }, delayMs);
        } else if (index == 4 - menuOffset) {

            AnalyticsLogger.logEvent(getApplicationContext(), "HAM_VIDEO_HIDER", "VIDEO_HIDER");
            new Handler().postDelayed(() -> openPrivateVideos(), delayMs);
            AnalyticsLogger.logScreen(this, "PHOTO_ALBUM");
        } else if(index == 9-menuOffset)
        {
            AnalyticsLogger.logEvent(getApplicationContext(), "REMOVE_DUPLICATE", "REMOVE_DUPLICATE");
            drawerAdapter.deselect(selectedIndex);
            drawerAdapter.setSelected(index, true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFilesManager();
                }
            }, delayMs);
        }

        else if (index == 10 - menuOffset)
        {
            AnalyticsLogger.logEvent(getApplicationContext(), "NETWORK_STREAM", "NETWORK_STREAM");

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openNetworkStream();
                }
            }, delayMs);

        }

        else if (index == 6 - menuOffset) {
            AnalyticsLogger.logEvent(getApplicationContext(), "MUSIC_FOLDER", "MUSIC_FOLDER");
            drawerAdapter.deselect(selectedIndex);
            drawerAdapter.setSelected(index, true);
            checkNavItem(ViewIds.music);
            clearBackStack();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMusicFolders();
                }
            }, delayMs);

            AnalyticsLogger.logScreen(this, "PHOTO_ALBUM");
        } else if (index == 7 - menuOffset) {
            AnalyticsLogger.logEvent(getApplicationContext(), "PHOTO_ALBUM", "PHOTO_ALBUM");
            SharedPrefs.writeInt(BaseActivity.this, "SELECTED_BOTTOM_NAV", 7);
            drawerAdapter.deselect(selectedIndex);
            drawerAdapter.setSelected(index, true);
            checkNavItem(ViewIds.photos);
            clearBackStack();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onPhotoAlbumSelected();
                }
            }, delayMs);

            AnalyticsLogger.logScreen(this, "PHOTO_ALBUM");
        } else if (index == 8 - menuOffset) {

            AnalyticsLogger.logEvent(getApplicationContext(), "TAP_HAMBURGER", "ALL_PHOTO");

            drawerAdapter.deselect(selectedIndex);
            drawerAdapter.setSelected(index, true);
            checkNavItem(ViewIds.photos);
            clearBackStack();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onPhotosSelected();
                }
            }, delayMs);

            AnalyticsLogger.logScreen(this, "PHOTO_SCREEN");
        } else if (index == 5 - menuOffset) {   //For Music Library
            SharedPrefs.writeInt(BaseActivity.this, "SELECTED_BOTTOM_NAV", 5);
            drawerAdapter.deselect(selectedIndex);
            drawerAdapter.setSelected(index, true);
            checkNavItem(ViewIds.music);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMusicLibrary();
                }
            }, delayMs);

            AnalyticsLogger.logScreen(this, "MUSIC_SECTION");
        } else if (index == 3 - menuOffset) { //Online Video

            AnalyticsLogger.logEvent(getApplicationContext(), "TAP_HAMBURGER", "ONLINE_VIDEO_HAM");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onThemeSelected();
                }
            }, delayMs);

            AnalyticsLogger.logScreen(this, "TRENDING_SCREEN");
        } else if (index == 14 - menuOffset)
        {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openLegalPolicy();
                }
            }, delayMs);


        } else if (index == 12 - menuOffset) { // Themes From Hamburger

            AnalyticsLogger.logEvent(getApplicationContext(), "TAP_HAMBURGER", "THEME_HAM");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PlaylistHelper.rateUs(BaseActivity.this);
                }
            }, delayMs);


            AnalyticsLogger.logScreen(this, "THEME_SCREEN");
        } else if (index == 13-menuOffset)
        {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppRatingHelper.showRateDialog(BaseActivity.this);
                }
            }, delayMs);

        }
        else if (index == -6-menuOffset)
    {
        new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
        }
        }, delayMs);
    }

        else if (index == 15-menuOffset)
        {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMoreApps();
                }
            }, delayMs);

        }
        else if (index == 16-menuOffset)
        {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openSettings();
                }
            }, delayMs);

        }
        // Reached by every index except the current one, including indexes that match no branch,
        // so the drawer always closes before the posted work runs.
        DrawerLayout drawer = (DrawerLayout) findViewById(ViewIds.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Fills the container with HomeFragment whenever storage permission is missing.
     * commitAllowingStateLoss lets the commit go through even after the state has been saved,
     * instead of throwing.
     */
    public final void showHomeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        HomeFragment frag = HomeFragment.newInstance();
        ft.replace(ViewIds.container, frag);
        ft.commitAllowingStateLoss();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
    }

    /**
     * Tagged "FilesManager" so that it can be found by tag. getSupportActionBar is used here
     * without a null check, unlike in showFolderScreen.
     */
    public final void showFilesManager() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        FilesManagerFragment frag = FilesManagerFragment.newInstance();
        ft.replace(ViewIds.container, frag, "FilesManager");
        ft.commitAllowingStateLoss();
        getSupportActionBar().setTitle(StringIds.files_manager_title);
        setSelectedIndex(9);
        drawerAdapter.notifyDataSetChanged();
    }

    /**
     * Roots the folder fragment at the external storage directory. Any failure is wrapped in a
     * "FOLDER SCREEN EXC" throwable and logged, so a broken screen does not crash the activity.
     */
    public final void showFolderScreen() {
        try {
            hideAdContainer();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            VideoFolderFragment videoFolderFragment =
                    VideoFolderFragment.newInstance(1, Environment.getExternalStorageDirectory().getPath());
            ft.replace(ViewIds.container, videoFolderFragment, "Folder");
            ft.commitAllowingStateLoss();
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(StringIds.video_folders_title);
            }
            setSelectedIndex(0);
            if (drawerAdapter != null) {
                drawerAdapter.notifyDataSetChanged();
            }
            if(!bannerFlag) // hide the ad view unless the home tab banner is enabled
            {
                hideAd();
            }
        }catch (Exception e)
        {
            ExtensionKt.logException(new Throwable("FOLDER SCREEN EXC",e));
        }
    }

    public final void openLegalPolicy() {
        startActivity(new Intent(this, LegalPolicyActivity.class));
        overridePendingTransition(TransitionAnimIds.screen_enter, TransitionAnimIds.screen_fade);
    }


    /**
     * If no app handles the view intent, startActivity throws and the catch shows a toast. The
     * analytics event is logged only after a successful start.
     */
    public final void openMoreApps() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(Constants.MORE_APPS_URL));
            startActivity(i);
            AnalyticsLogger.logEvent(getApplicationContext(), "HAM_MORE_APPS", "MORE_APPS");

        } catch (Exception e) {
            ToastUtils.makeToast(getApplicationContext(), " This option can not open in your device").show();
        }
    }


    /**
     * Updates only the toolbar title and marks drawer index 6 as selected.
     */
    public final void showMusicFolders() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.commitAllowingStateLoss();
        getSupportActionBar().setTitle(StringIds.music_folders_title);
        setSelectedIndex(6);
        drawerAdapter.setSelected(selectedIndex, true);
    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Passes the folder path, name and bucket id to VideoActivity. A folder named ".statuses",
     * compared without case, also gets a coming_from marker. Request code 2001 sends the result
     * through onActivityResult to the container fragment.
     */
    @Override
    public void onFolderSelected(VideoFolderinfo folderInfo) {
        try {
            Intent i = new Intent(BaseActivity.this, VideoActivity.class);
            i.putExtra("Path", folderInfo.folderPath);
            i.putExtra("Title", folderInfo.folderName);
            if (!TextUtils.isEmpty(folderInfo.folderName) && folderInfo.folderName.equalsIgnoreCase(".statuses"))
            {
                i.putExtra("coming_from", "COMING_FROM_STATUSES");
            }
            i.putExtra("bucket_id", folderInfo.bucket_id);
            startActivityForResult(i, 2001);
            overridePendingTransition(TransitionAnimIds.screen_fade, TransitionAnimIds.screen_exit);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Sets the title, marks index 5 and writes "Music library" to "HOME" so that restoreLastScreen
     * and the FROM_MUSIC path come back here.
     */
    public final void showMusicLibrary() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.commitAllowingStateLoss();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringIds.music_library_title);
        }
        setSelectedIndex(5);
        drawerAdapter.setSelected(selectedIndex, true);
        SharedPrefs.writeString(BaseActivity.this, "HOME", "Music library");
        new Handler();
    }

    /**
     * Replaces the container with MyActivityFragment tagged "myactivity". The bottom-bar handler
     * then overrides the 0 set here with 67.
     */
    public final void showMyActivity() {
        FragmentManager myActivityFragment = getSupportFragmentManager();
        FragmentTransaction ft = myActivityFragment.beginTransaction();
        MyActivityFragment frag = MyActivityFragment.newInstance();
        ft.replace(ViewIds.container, frag, "myactivity");
        ft.commitAllowingStateLoss();
        setSelectedIndex(0);
        drawerAdapter.notifyDataSetChanged();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringIds.my_activity_title);
        }
    }

    /**
     * Both photo entry points start PhotoAlbumDetailActivity with no extras; the container keeps
     * its current fragment.
     */
    public final void onPhotoAlbumSelected() {
        startActivity(new Intent(this, PhotoAlbumDetailActivity.class));
    }


    public final void onPhotosSelected() {
        startActivity(new Intent(this, PhotoAlbumDetailActivity.class));
    }

    /**
     * Hides the ad and clears adLoaded. It runs when the drawer header title or logo is tapped.
     */
    public final void resetAdState() {
        hideAd();
        adLoaded = false;
    }


    public final void openSettings() {
        startActivity(new Intent(BaseActivity.this, SettingsActivity.class));
        overridePendingTransition(TransitionAnimIds.screen_enter, TransitionAnimIds.screen_fade);
    }


    /**
     * Shows YTubeDataFragment tagged "ytube" and selects index 3 - menuOffset, the same value that
     * navigateTo matches for this screen.
     */
    public final void onThemeSelected() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(ViewIds.container, YTubeDataFragment.newInstance("", ""), "ytube");
        ft.commitAllowingStateLoss();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringIds.onlineVideosTitle);
        }
        setSelectedIndex(3 - menuOffset);
        drawerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFragmentInteraction() {
    }

    /**
     * The title comes from a string resource. Request code 2001 routes the result to the container
     * fragment like folder results.
     */
    public final void openPrivateVideoActivity() {
        Intent intent = new Intent(this, PrivateVideoActivity.class);
        intent.putExtra("Path", StorageUtils.getPrivateAlbumStorageDir(getApplicationContext()).getPath());
        intent.putExtra("Title", getApplicationContext().getResources().getString(StringIds.private_videos_title));
        startActivityForResult(intent, 2001);
        overridePendingTransition(com.ixrovel.themelibrary.R.anim.fade_in, com.ixrovel.themelibrary.R.anim.fade_out);
    }

    /**
     * Video list rooted at external storage, tagged "video", at index 1. It stores "Video(s)" in
     * "HOME", which restoreLastScreen does not list, so the next start falls back to the folder
     * screen.
     */
    public final void showVideoList() {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        VideoListFragment videoListFragment =
                VideoListFragment.newFolderInstance(1, externalStorageDirectory.getPath(), "", null, true);
        ft.replace(ViewIds.container, videoListFragment, "video");
        ft.commitAllowingStateLoss();
        setSelectedIndex(1);
        drawerAdapter.notifyDataSetChanged();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringIds.videos_title);
        }
        SharedPrefs.writeString(this, "HOME", "Video(s)");
        if (!bannerFlag) {
            hideAd();
        }
        hideAdContainer();
    }

    /**
     * A null or empty list only shows a toast. Otherwise the list goes through the static
     * ExoPlayerDataHolder rather than the intent, and position must be a valid index into it,
     * because the duration is read with item.get(position).
     */
    @Override
    public void onListFragmentInteraction(List<VideoFileInfo> item, int position) {

        if (item != null && item.size() > 0) {
            Intent in = new Intent(BaseActivity.this, ExoVideoPlayerActivity.class);
            ExoPlayerDataHolder.setData(item);
            in.putExtra("POS", position);
            in.putExtra("DURATION", item.get(position).lastPlayedDuration);
            startActivityForResult(in, 1234);
        } else {
            Toast.makeText(this, "Sorry! Video(s) list is empty", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Any granted request code rebuilds the drawer and restores the last screen.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> permissions) {
        setupDrawer();
    }

    @Override
    public void onRemoveItemFromVideoList() {

    }

    @Override
    public void onLockVideos() {

    }

    /**
     * Reads the "TITLE" written by onSaveInstanceState. Any exception, such as a missing action
     * bar, leaves the title unchanged.
     */
    public final void restoreTitle(Bundle savedInstanceState) {
        try {
            getSupportActionBar().setTitle(savedInstanceState.getString("TITLE"));
        } catch (Exception e) {
        }
    }

    /**
     * Acts only on GONE; an INVISIBLE bar is left as it is.
     */
    public final void showBottomNav() {
        if (bottomNav != null && bottomNav.getVisibility() == View.GONE) {
            bottomNav.setVisibility(View.VISIBLE);
        }
    }

    public final void onHeaderClick(Activity activity) {

    }


    /**
     * A successful theme change restarts the activity. Every other request code, such as 2001 or
     * 1234, is forwarded to the container fragment. super is called in both cases.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ThemeUtils.THEME_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                restartActivity();
            }
        } else {
            if (getCurrentFragment() != null) {
                getCurrentFragment().onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An open drawer absorbs the first back press. Only with the drawer closed does the exit path
     * run.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(ViewIds.drawer_layout);
        getSupportFragmentManager().findFragmentById(ViewIds.container);

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // exitInterstitialAd (set in onCreate) makes this the hub's exit: the ad, or "Press
            // again to exit".
            showInterstitialAd();
        }
    }


    @Override
    public void onClickNothanks() {

    }

    @Override
    public void onClickRemindMeLatter() {

    }

    /**
     * drawerToggle is null until setupDrawer runs, so the check prevents a crash when the
     * configuration changes before permission is granted.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
        hideAdContainer();
    }

    /**
     * The theme is set before super.onCreate and setContentView so that the inflated layout uses
     * it. The volume keys are bound to the music stream. loadSelectedNav must run before
     * setupDrawer so that navigateTo and selectBottomNavItem see the stored index.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.onActivityCreateSetTheme(this);
        super.onCreate(savedInstanceState);
        ThemeUtils.setLanguage(this);
        isHamburgerScreen = true;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(LayoutRes.activity_base);
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);

        bannerFlag = RemotConfigUtils.getBannerFlagForHomeTab(getApplicationContext());
        findViewById(ViewIds.startup_hidden_view).setVisibility(View.GONE);
        loadSelectedNav();
        if (ThemeKt.hasStoragePermissions(this)) {
            // On re-creation, setupDrawer errors are not caught, and the saved title is applied
            // after restoreLastScreen has set its own. On a fresh start, errors in setupDrawer are
            // dropped.
            if (savedInstanceState != null) {
                setupDrawer();
                selectBottomNavItem();
                restoreTitle(savedInstanceState);
            } else {
                try {
                    setupDrawer();
                    selectBottomNavItem();
                } catch (Exception e) {
                    e.toString();
                }

            }

            // The startup task and the recent-added job are started only when permission is
            // already held at creation. onStoragePermissionGranted does not start them.
            loadStartupTask();
            scheduleRecentAddedJob();
        } else {

            showHomeFragment();

        }

        exitInterstitialAd = true;

        try {
            AdUtils.isNeedToShowGalleryAdd(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeUtils.setLanguage(this);
    }

    /**
     * Returning true makes the tapped tab checked. The downloader returns false, so its tab never
     * becomes checked while the browser opens.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == ViewIds.video_folder) {
            if(!bannerFlag) // hide the ad view unless the home tab banner is enabled
            {
                hideAd();
            }
            hideAdContainer();
            navigateTo(0);

        } else if (itemId == ViewIds.music) {
            // If an entry interstitial is loaded it is shown, and its open time is saved.
            // Navigation to music continues immediately, without waiting for the ad to close.
            EntryInterstitialSingletone.getInstance();
            if (EntryInterstitialSingletone.mInterstitialAd != null) {
                EntryInterstitialSingletone.showInterstitialAd(this, new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        AppThemePrefrences.SetLongSharedPreference(getApplicationContext(), "INTS_AD_OPEN_TIME", System.currentTimeMillis());

                    }
                });
            }
            // Offsets match navigateTo. With menuOffset 1, the music tab sends 4 and the photos
            // tab sends 6.
            navigateTo(5 - menuOffset);
        } else if (itemId == ViewIds.photos) {
            hideAdContainer();
            navigateTo(7 - menuOffset);
        } else if(itemId == ViewIds.downloader)
        {
            navigateTo(2);

            return false;
        }
        else if (itemId== ViewIds.my_activity) {
            showMyActivity();
            // 67 is not handled by selectBottomNavItem, and clearSelection removes every drawer
            // highlight, so no drawer row looks current.
            setSelectedIndex(67);

            drawerAdapter.clearSelection();
            drawerAdapter.notifyDataSetChanged();
        }
        return true;
    }

    /**
     * Syncs the drawer icon again after the restored state has been applied. The toggle may still
     * be null when permission is missing.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    /**
     * Refreshes remote config on each resume. Any failure is ignored.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();

        try{
            RemotConfigUtils.setFirebaseRemoteConfig(this);
        }catch (Exception e)
        {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to PermissionHelper with this activity as the callback target.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        // The static flag is checked first, so getCheckedItemId runs only when a refresh is
        // pending. The music library is shown again only while the music tab is checked, and the
        // flag is cleared after that.
        if (Constants.musicRefreshPending && getCheckedItemId(bottomNav) == ViewIds.music) {
            showMusicLibrary();
            Constants.musicRefreshPending = false;
        }
        super.onResume();
    }

    /**
     * Saves the toolbar title under "TITLE" for restoreTitle. Any failure still lets super save
     * the rest of the state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            if (outState != null && getSupportActionBar() != null && getSupportActionBar().getTitle() != null) {
                outState.putString("TITLE", getSupportActionBar().getTitle().toString());
            }
        } catch (Exception e) {
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The try catches any Throwable, so a failed unregister never stops super.onStop from running.
     */
    @Override
    public void onStop() {
        try {
            if (updateReceiver != null) {
                unregisterReceiver(updateReceiver);
            }
        } catch (Throwable e) {
        }
        super.onStop();
    }

    /**
     * Returns the fragment in the container, or null when the container is empty. onActivityResult
     * forwards results to it.
     */
    @Override
    public Fragment getCurrentFragment() {
        return (getSupportFragmentManager().findFragmentById(ViewIds.container));
    }

    /**
     * Set by both startActivity overrides and cleared in onUserLeaveHint.
     */
    public boolean startingActivity = false;

    @Override
    public void onUserLeaveHint() {
        if (startingActivity) {
            startingActivity = false;
        }
        super.onUserLeaveHint();
    }

    @Override
    public void startActivity(Intent intent) {
        startingActivity = true;
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        startingActivity = true;
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns quietly unless at least one permission is permanently denied. In that case it opens
     * the app settings dialog.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (perms == null || !PermissionHelper.somePermissionPermanentlyDenied(this, perms)) {
            return;
        }

        // Display system settings dialog without a rationale.
        new AppSettingsDialog.Builder(this)
                .build()
                .show();
    }

    /**
     * Permission is checked again before building the drawer. Any exception from setupDrawer or
     * the tab sync is dropped. Without permission, HomeFragment stays in place.
     */
    @Override
    public void onStoragePermissionGranted() {
        if (ThemeKt.hasStoragePermissions(this)) {
            try {
                setupDrawer();
                selectBottomNavItem();
            } catch (Exception ignored) {
            }
        } else {
            showHomeFragment();
        }


    }

    /**
     * Closes the drawer, then after 200 ms finishes and relaunches this activity. CLEAR_TASK with
     * CLEAR_TOP empties the task, so the new instance starts alone and onCreate applies the newly
     * selected theme.
     */
    public final void restartActivity() {
        DrawerLayout drawer = (DrawerLayout) findViewById(ViewIds.drawer_layout);
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                Intent i = new Intent(BaseActivity.this, BaseActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                overridePendingTransition(TransitionAnimIds.screen_fade, TransitionAnimIds.restart_exit);
            }
        }, 200);
    }

    /**
     * Only runs when the remote flag is on. The fixed job id means each call replaces any earlier
     * job with that id instead of adding another. Any exception is ignored.
     */
    public final void scheduleRecentAddedJob() {
        try {
            boolean isNotificationEnabled = RemotConfigUtils.getRecentAddedNotificationEnabled(getApplicationContext());
            if (isNotificationEnabled) {
                long h3 = TimeUnit.HOURS.toMillis(3);
                ComponentName componentName = new ComponentName(getPackageName(), RecentAddedJobService.class.getName());
                JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
                JobInfo.Builder builder = new JobInfo.Builder(100020, componentName).
                        setRequiresCharging(false)
                        .setPeriodic(h3)
                        .setPersisted(true)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                // This two-argument call replaces the earlier period. It sets 3 hours (10,800,000
                // ms) with a 20-minute flex window (1,200,000 ms) at its end.
                builder.setPeriodic(h3, TimeUnit.MINUTES.toMillis(20));
                jobScheduler.schedule(builder.build());

            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Maps raw indexes to tabs: 0 or 1 to videos, 5 or 6 to music, 7 or 8 to photos. menuOffset is
     * not applied here, and any other index leaves the checked tab unchanged.
     */
    public final void selectBottomNavItem() {


        if (selectedIndex == 0 || selectedIndex == 1) {
            checkNavItem(ViewIds.video_folder);
        } else if (selectedIndex == 5 || selectedIndex == 6) {
            checkNavItem(ViewIds.music);
        } else if (selectedIndex == 7 || selectedIndex == 8) {
            checkNavItem(ViewIds.photos);
        }
    }

    /**
     * Unchecks the currently selected tab first, then checks id. An id with no menu item, such as
     * the removed my_activity tab, leaves no tab checked.
     */
    public final void checkNavItem(int id) {
        bottomNav.getMenu().findItem(bottomNav.getSelectedItemId()).setChecked(false);
        MenuItem menuItem = bottomNav.getMenu().findItem(id);
        if (menuItem != null)
            menuItem.setChecked(true);
    }

    public final void setupAdViews() {

    }

    /*
     * Method will load last navigate screen saved in preference or fall back to the video folder screen
     * */
    public final void restoreLastScreen() {
        showBottomNav();
        hideAdContainer();
        // A missing value, "Photo Collections" and any unknown value, such as "Video(s)", all show
        // the folder screen. "Photos" launches the album activity without changing the container.
        String savedScreen = SharedPrefs.readString(this, "HOME");
        if (savedScreen == null) {
            showFolderScreen();
        } else if (savedScreen.equalsIgnoreCase("Video folder")) {
            showFolderScreen();
            selectedIndex = 0;
        } else if (savedScreen.equalsIgnoreCase("Photos")) {
            onPhotosSelected();
        } else if (savedScreen.equalsIgnoreCase("Photo Collections")) {
            showFolderScreen();
        } else if (savedScreen.equalsIgnoreCase("Music library")) {
            showMusicLibrary();
        } else if (savedScreen.equalsIgnoreCase("Music folders")) {
            showMusicFolders();
        } else {
            showFolderScreen();
        }

        // After the screen is restored, the drawer highlight is reset to selectedIndex and the
        // bottom tab is synced to match.
        if (drawerAdapter != null) {
            drawerAdapter.clearSelection();
            drawerAdapter.setSelected(selectedIndex, true);
            selectBottomNavItem();
        }
    }

    /**
     * Reads the index that navigateTo persists for indexes 0, 5 and 7. For any other screen, the
     * value stored by the last of those is used.
     */
    public final void loadSelectedNav() {
        selectedIndex = SharedPrefs.readInt(this, "SELECTED_BOTTOM_NAV");
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }


}
