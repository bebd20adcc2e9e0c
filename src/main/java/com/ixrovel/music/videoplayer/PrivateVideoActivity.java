/*
 * Gates a private video list behind a lock. On creation it reads the launching intent's title,
 * path, pending videos and their positions, then shows a setup screen when no PIN is stored under
 * YOU_KNOW_THE, or a pattern lock otherwise. Lock, PIN, recovery and biometric callbacks end in
 * showVideoList, which swaps in a VideoListFragment. When pending videos were passed in,
 * onMoveRequested first moves them with a background task, and its callbacks refresh or reshow the
 * list. The lifecycle methods share the launchingChild flag: onPause re-locks a visible list
 * unless it is set, and onResume clears it.
 */
package com.ixrovel.music.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import toast.ToastUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velvodor.fenster.activity.MyApplication;
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.RootHelper;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.music.fragments.VideoListFragment;
import com.ixrovel.music.selected.SelectedVideoActivity;
import com.ixrovel.themelibrary.AndroidRKt;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.BaseActivityParent;
import com.ixrovel.themelibrary.RateusListener;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.biomatric.BioMetric;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import app.storage2.VideoListAdapterCallback;
import app.storage2.VideoMoveTask;
import app.storage2.VideoSelectionCallback;

import scopedstorage.VideoRenameTaskR;

import app.prefs.TransitionAnimIds;
import app.prefs.DrawableRes2;
import app.prefs.ViewIds;
import app.prefs.LayoutRes;
import app.prefs.StringIds;

import ui.PinEntryFragment;
import app.ui.PatternLockFragment;

import weltanex.PrivateSetupFragment;
import app.weltanex.WeltaNexFragment;

/**
 * Every screen change replaces the fragment in the same container and commits with state loss
 * allowed, so each call simply replaces whatever screen is showing.
 */
public class PrivateVideoActivity extends BaseActivityParent implements
        PrivateSetupFragment.Listener,
        WeltaNexFragment.RecoveryListener,
        PinEntryFragment.Listener,
        PatternLockFragment.PinListener,
        VideoListFragment.ListFragmentListener,
        RateusListener,
        VideoSelectionCallback,
        VideoListAdapterCallback {

    public Toolbar toolbar;
    public String bucketId;
    public String path;
    /**
     * Videos handed over in the DATA_LIST extra for moving into private storage, with
     * sparsePosList holding their positions from the caller. Both are read only from the launching
     * intent, not from saved state.
     */
    public List<VideoFileInfo> dataList;
    public ArrayList<Integer> sparsePosList;

    /**
     * Request code checked in onActivityResult for a picked video. 2001 is used for
     * SelectedVideoActivity started from the fab, and 1293 for the player.
     */
    public int pickVideoRequestCode = 900;
    public FloatingActionButton fab;
    public int columnCount = 1;
    public String title = "Video(s)";
    /**
     * Set when videos are moved in or removed from the list. It decides whether the back and
     * rate-dialog exits return RESULT_OK or RESULT_CANCELED.
     */
    public boolean videoListChanged = false;

    /**
     * True while this screen is left on purpose (player, selector, back press, setup), so onPause
     * skips re-locking. onResume resets it to false.
     */
    public boolean launchingChild=false;

    /**
     * A successful fingerprint goes straight to the list, skipping the PIN or pattern screen.
     */
    public BioMetric bioMetric = new BioMetric( this::onBiometricSuccess);


    @Override
    public void onLockVideos() {
    }

    @Override
    public void onFilesMoved(ArrayList<Integer> deletePos) {
        // Marks the list as changed so the caller gets RESULT_OK, then replaces the current screen
        // with a freshly built list.
        videoListChanged = true;
        showVideoList();
    }

    @Override
    public void onForgotClick() {
        showPasswordPrompt("");
    }

    @Override
    public void onPinCreated(String pin) {

        // Without a recovery email the new PIN is not stored here. It is passed to the recovery
        // screen, whose onPinSaved later copies the saved PIN into YOU_KNOW_THE.
        if (TextUtils.isEmpty(AppThemePrefrences.GetSharedPreference(this, "PIN_RECOVERY_EMAILID"))) {

            showPasswordPrompt(pin);

        } else {

            if (!TextUtils.isEmpty(pin)) {
                // YOU_KNOW_THE is the key showPrivateFragment checks to choose between setup and
                // lock, so storing it here makes later visits show the lock. An empty pin leaves
                // the stored value alone but still opens the list.
                AppThemePrefrences.SetSharedPreference(MyApplication.getInstance(), "YOU_KNOW_THE", pin);
                ToastUtils.success(getApplicationContext(),
                        getApplicationContext().getResources().getString(StringIds.pinSaved), Toast.LENGTH_SHORT).show();
            }
            showVideoList();
        }
    }

    @Override
    public void onPinVerified(String pin) {
        // A non-empty pin routes to the recovery or PIN-entry screen through showPasswordPrompt.
        // An empty one means the lock was passed, and the list is shown.
        if (!TextUtils.isEmpty(pin)) {
            showPasswordPrompt(pin);
        } else {
            showVideoList();
        }
    }

    @Override
    public void onMoveRequested() {


        // With pending videos, they are moved first and the move callbacks show or refresh the
        // list. With none, the list is shown directly.
        if (dataList != null && dataList.size() > 0) {


            // When AndroidRKt.isR() is true the rename task is used, otherwise the move task. Both
            // get this activity and the same list and positions, and run on the shared thread pool
            // so the UI thread is not blocked.
            if (AndroidRKt.isR()) {


                new VideoRenameTaskR(this,
                        this,
                        dataList,
                        sparsePosList,
                        false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {


                new VideoMoveTask(this,
                        this,
                        dataList,
                        sparsePosList,
                        false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }

        } else {
            showVideoList();
        }
    }

    @Override
    public void onSetupDone() {
      showPrivateFragment();
    }

    @Override
    public void onRecoverySent() {
        // Recovery completion takes the same path as setup completion, ending at the setup-or-lock
        // choice.
        onSetupDone();
    }

    @Override
    public void onPinSaved() {
        // WeltaNexFragment saves the new PIN as PIN_VALUE; the lock reads YOU_KNOW_THE.
        AppThemePrefrences.SetSharedPreference(MyApplication.getInstance(), "YOU_KNOW_THE", AppThemePrefrences.GetSharedPreference(this, "PIN_VALUE"));
        // After the copy, any pending videos are moved, or the list is shown, exactly as after
        // unlocking.
        onMoveRequested();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment=getCurrentFragment();
        // A visible WeltaNexFragment receives every result whatever its request code, so the pick
        // and 2001 branches below are skipped while it is shown.
        if(fragment!=null&&fragment instanceof WeltaNexFragment)
        {
            fragment.onActivityResult(requestCode,resultCode,data);
        }
        else if(requestCode == pickVideoRequestCode){

            if (resultCode == Activity.RESULT_OK) {

                Uri uri = data.getData();
                uri.getPath();

                // The picked Uri is turned into a VideoFileInfo. A null result shows an error
                // toast instead of passing the file on.
                VideoFileInfo file = RootHelper.getVideoFileInfo(uri);

                if (file != null) {

                    openPickedVideo(this, file);
                }
                else
                {
                    ToastUtils.error(getApplicationContext(),"Error in fetching video file").show();
                }
            }

        }
        else if(requestCode == 2001){
            // Only a successful return from SelectedVideoActivity is forwarded to the current
            // fragment; other result codes are dropped.
            if (resultCode == Activity.RESULT_OK) {
                if (getCurrentFragment() != null) {
                    getCurrentFragment().onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Setting launchingChild first keeps onPause from scheduling a re-lock while the activity
        // finishes.
        launchingChild=true;
        showInterstitialAd();
        Intent intentBack = new Intent();

        if (videoListChanged) {
            setResult(Activity.RESULT_OK, intentBack);
        } else {
            setResult(Activity.RESULT_CANCELED, intentBack);
        }

        finish();
        overridePendingTransition(TransitionAnimIds.enterAnim, TransitionAnimIds.exitAnim);
    }

    @Override
    public void onClickNothanks() {

        // Same exit as onBackPressed, but with no interstitial and without setting launchingChild.
        Intent intentBack = new Intent();

        if (videoListChanged) {
            setResult(Activity.RESULT_OK, intentBack);
        } else {
            setResult(Activity.RESULT_CANCELED, intentBack);
        }
        finish();
        overridePendingTransition(TransitionAnimIds.enterAnim, TransitionAnimIds.exitAnim);
    }

    @Override
    public void onClickRemindMeLatter() {

        Intent intentBack = new Intent();

        if (videoListChanged) {
            setResult(Activity.RESULT_OK, intentBack);
        } else {
            setResult(Activity.RESULT_CANCELED, intentBack);
        }
        finish();
        overridePendingTransition(TransitionAnimIds.enterAnim, TransitionAnimIds.exitAnim);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Theme and language are applied before super.onCreate and setContentView, so the inflated
        // views use them.
        ThemeUtils.onActivityCreateSetTheme(this);
        ThemeUtils.setLanguage(this);

        super.onCreate(savedInstanceState);
        disableAutofill();
        setContentView(LayoutRes.activityPrivateVideo);

        fab = (FloatingActionButton) findViewById(ViewIds.fab);
        // A missing icon resource leaves the fab's default image. The fab stays hidden until
        // showVideoList shows it.
        try
        {
            fab.setImageResource(DrawableRes2.fabIcon);
        }
        catch (Resources.NotFoundException e)
        {
        }
        fab.hide();


        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        toolbar.setTitle(StringIds.privateTitle);

        bioMetric.showFingerprintSensor(this);

        loadAds();
        // Only a fresh start reads the intent and shows the lock. On recreation only title and
        // path are read back, and the fragment manager restores the screen that was showing.
        if (savedInstanceState == null) {

            if (getIntent() != null) {
                title = getIntent().getStringExtra("Title");
                path = getIntent().getStringExtra("Path");
                dataList = (List<VideoFileInfo>) getIntent().getSerializableExtra("DATA_LIST");
                sparsePosList = getIntent().getIntegerArrayListExtra("SPARSE_POS_LIST");
                showPrivateFragment();
            }
        } else {

            title = savedInstanceState.getString("Title");
            path = savedInstanceState.getString("Path");

        }

        if (title != null) {
            toolbar.setTitle(title);
        } else {
            toolbar.setTitle("Videos");
        }



        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(ViewIds.hiddenView).setVisibility(View.GONE);


        loadInterstitialAd();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flags the launch so onPause does not re-lock while the selector is open.
                setLaunchingChild(PrivateVideoActivity.this, true);
                Intent intent = new Intent(PrivateVideoActivity.this, SelectedVideoActivity.class);
                startActivityForResult(intent, 2001);
            }
        });

    }

    @Override
    public void onDestroy() {

        if(mAdView!=null)
        {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onListFragmentInteraction(List<VideoFileInfo> fileUrl, int pos) {

        // The list is handed to the player through ExoPlayerDataHolder rather than the intent. The
        // chosen item's lastPlayedDuration goes in as DURATION, so pos must be a valid index into
        // fileUrl.
        if (fileUrl != null && fileUrl.size() > 0) {
            launchingChild=true;
            Intent intent = new Intent(this, ExoVideoPlayerActivity.class);
            ExoPlayerDataHolder.setVideoFiles(fileUrl);
            intent.putExtra("COMMING_FROM_PRIVATE",true);
            intent.putExtra("POS", pos);
            intent.putExtra("DURATION", fileUrl.get(pos).lastPlayedDuration);
            startActivityForResult(intent, 1293);
        } else {
            Toast.makeText(this,
                    getResources().getString(StringIds.emptyVideoList), Toast.LENGTH_SHORT).show();
        }
    }

    public void openPickedVideo(Activity activity, VideoFileInfo videoFileInfo) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // The toolbar's up button goes through onBackPressed, so it sets the same result and
        // transition.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {

        if(mAdView!=null)
        {
            mAdView.pause();
        }
        // Lock the private list again when the user leaves it
        if(!launchingChild)
        {
            Fragment fragment=getCurrentFragment();
            if(fragment instanceof VideoListFragment)
            {
                // The swap is posted 150 ms later and committed with state loss allowed, since by
                // then the activity may already be stopped. Only a visible list is replaced; lock
                // and setup screens are left as they are.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showPrivateFragment();
                    }
                },150);
            }
        }
        super.onPause();
    }

    @Override
    public void onRemoveItemFromVideoList() {
        videoListChanged = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here means each flagged launch suppresses only one re-lock.
        launchingChild=false;
        Fragment fragment=getCurrentFragment();
        // The fingerprint prompt is restarted only while the setup fragment is showing.
        if(fragment instanceof PrivateSetupFragment)
        {
            bioMetric.showFingerprintSensor(this);
        }

        if(mAdView!=null)
        {
            mAdView.resume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // bucket_id and colom_count are saved too, but onCreate reads back only Path and Title.
        outState.putString("Path", path);
        outState.putString("Title", title);
        outState.putString("bucket_id", bucketId);
        outState.putInt("colom_count", columnCount);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }


    public final void showVideoList() {
        if (toolbar != null) {
            toolbar.setTitle(StringIds.videoListTitle);
        }

        if (fab != null) {
            fab.show();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Each call builds a new fragment from path with the COMING_FROM_PRIVATE source, so the
        // list is reloaded rather than reused.
        VideoListFragment videoListFragment = VideoListFragment.newInstanceWithSource(1,path,null,false,true,"COMING_FROM_PRIVATE");
        fragmentTransaction.replace(ViewIds.container, videoListFragment);
        fragmentTransaction.commitAllowingStateLoss();
        visibleAdOnScreen();
    }

    @Override
    public void onMoveResult(boolean result) {

        // The toast and refresh run only when result is false; a true result changes nothing here.
        if (!result) {
            ToastUtils.makeNormal(getApplicationContext(), "Moved to private folder").show();

            Fragment fragment=getCurrentFragment();

            if(fragment instanceof VideoListFragment)
            {
                ((VideoListFragment) fragment).onRefresh();
            }
        }


    }

    public final void showPasswordPrompt (String pin){

        hideAd();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // With no recovery email stored, the recovery screen gets the pin; otherwise the PIN-entry
        // screen does. The ad is hidden for both.
        if (TextUtils.isEmpty(AppThemePrefrences.GetSharedPreference(this, "PIN_RECOVERY_EMAILID"))) {
            WeltaNexFragment weltaNexFragment = WeltaNexFragment.newInstance(pin);
            fragmentTransaction.replace(ViewIds.container, weltaNexFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            PinEntryFragment privateFragment = PinEntryFragment.newInstance(pin);
            fragmentTransaction.replace(ViewIds.container, privateFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    public final void showPrivateFragment () {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // An empty YOU_KNOW_THE means no lock exists yet, so setup is shown; otherwise the pattern
        // lock is shown with the ad hidden. Called from onCreate, onSetupDone and the delayed
        // re-lock in onPause.
        if (TextUtils.isEmpty(AppThemePrefrences.GetSharedPreference(this, "YOU_KNOW_THE"))) {
            PrivateSetupFragment privateFragment = PrivateSetupFragment.newInstance(false);
            fragmentTransaction.replace(ViewIds.container, privateFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            hideAd();
            PatternLockFragment privateFragment = PatternLockFragment.newInstance(false);
            fragmentTransaction.replace(ViewIds.container, privateFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void showSetupFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Makes the same choice as showPrivateFragment, but passes true to each fragment and does
        // not hide the ad. It also sets launchingChild, so the next onPause does not re-lock.
        if (TextUtils.isEmpty(AppThemePrefrences.GetSharedPreference(this, "YOU_KNOW_THE"))) {
            PrivateSetupFragment privateFragment = PrivateSetupFragment.newInstance(true);
            fragmentTransaction.replace(ViewIds.container, privateFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            PatternLockFragment privateFragment = PatternLockFragment.newInstance(true);
            fragmentTransaction.replace(ViewIds.container, privateFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        launchingChild = true;
    }


    public static void showPrivateFragmentAfterPause(PrivateVideoActivity privateVideoActivity)
    {
        privateVideoActivity.showPrivateFragment();
    }

    /**
     * Assigns the flag and returns the value just assigned.
     */
    public static boolean setLaunchingChild(PrivateVideoActivity privateVideoActivity, boolean b)
    {
        return privateVideoActivity.launchingChild=b;
    }

    /**
     * Returns null to fit the Unit return type of the Kotlin callback that BioMetric takes.
     */
    private Unit onBiometricSuccess() {
        showVideoList();
        return null;
    }
}
