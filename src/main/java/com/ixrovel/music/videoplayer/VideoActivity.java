/*
 * Shows one list of videos chosen by the launching intent and plays the tapped one. onCreate reads
 * the title, path, bucket id and source tag, and loadVideoList uses them to pick a
 * VideoListFragment factory. The shared entry interstitial may also be shown when remote config
 * enables it and an ad is loaded. Taps start ExoVideoPlayerActivity with the list held in
 * ExoPlayerDataHolder. Item removal, or an OK result for request 2001, sets resultChanged, which
 * decides the result returned on back.
 */
package com.ixrovel.music.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.music.fragments.VideoListFragment;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.BaseActivityParent;
import com.ixrovel.themelibrary.EntryInterstitialSingletone;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;

import java.util.List;

import app.prefs.ViewIds;
import app.prefs.LayoutRes;

public class VideoActivity extends BaseActivityParent implements VideoListFragment.ListFragmentListener {

    public Toolbar toolbar;
    public String path;
    public String bucketId;
    public int columnCount = 1;
    public String title = "Video(s)";
    /**
     * Set by item removal or by an OK result for request 2001. Back returns RESULT_OK only when it
     * is true.
     */
    public boolean resultChanged = false;
    /**
     * Source tag from the coming_from extra. When it is empty or absent, loadVideoList builds the
     * folder list instead.
     */
    public String comingFrom="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.onActivityCreateSetTheme(this);
        ThemeUtils.setLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityVideo);
        disableAutofill();
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);

        title = getIntent().getStringExtra("Title");
        path = getIntent().getStringExtra("Path");
        bucketId = getIntent().getStringExtra("bucket_id");
        comingFrom = getIntent().getStringExtra("coming_from");
        loadVideoList();

        // The interstitial shows only when the remote flag is on and the singleton already holds
        // an ad. Opening it records the current time in milliseconds as INTS_AD_OPEN_TIME.
        if(RemotConfigUtils.getVDAdsEnableValue(this) && EntryInterstitialSingletone.mInterstitialAd != null) {

            EntryInterstitialSingletone.showInterstitialAd(this, new AdListener(){
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    AppThemePrefrences.SetLongSharedPreference(VideoActivity.this.getApplicationContext(), "INTS_AD_OPEN_TIME",System.currentTimeMillis());
                }
            });
        }


        if (title != null) {
            toolbar.setTitle(title);
        } else {
            toolbar.setTitle("Videos");
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadAds();
    }

    @Override
    public void onDestroy() {

        if(mAdView!=null)
        {
            mAdView.destroy();
        }
        super.onDestroy();
        // Written after super.onDestroy, stamping the time this screen closed as LASTOPENTIME.
        AppThemePrefrences.SetLongSharedPreference(getApplicationContext(), "LASTOPENTIME",System.currentTimeMillis());
    }


    public final void loadVideoList() {

        VideoListFragment frag = null;
        // TextUtils.isEmpty also covers a missing extra. A tag containing all_videos passes true
        // as the fourth factory argument and any other tag passes false; for example,
        // 'all_videos_recent' takes the first branch.
        if (!TextUtils.isEmpty(comingFrom)) {
            if(comingFrom.contains("all_videos")) {
                frag = VideoListFragment.newInstanceWithSource(1, path, bucketId, true, false, comingFrom);
            } else {
                frag = VideoListFragment.newInstanceWithSource(1, path, bucketId, false, false, comingFrom);
            }
        } else {
            // With no tag, the folder factory is used with an empty string as its third argument.
            frag = VideoListFragment.newFolderInstance(1, path, "", bucketId, false);
        }

        if (frag != null) {
            FragmentManager fragmentmanager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentmanager.beginTransaction();
            fragmentTransaction.replace(ViewIds.container, frag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onListFragmentInteraction(List<VideoFileInfo> fileUrl, int pos) {

        // The list goes through ExoPlayerDataHolder rather than the intent, and pos must index
        // into it to read the chosen item's lastPlayedDuration.
        if (fileUrl != null && fileUrl.size() > 0) {
            Intent intent = new Intent(this, ExoVideoPlayerActivity.class);
            ExoPlayerDataHolder.setVideoFiles(fileUrl);
            intent.putExtra("POS", pos);
            intent.putExtra("DURATION", fileUrl.get(pos).lastPlayedDuration);
            startActivityForResult(intent, 1293);
        } else {
            Toast.makeText(this, "Sorry! Seems That Video(s) list is empty", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLockVideos() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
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
        super.onPause();
    }

    @Override
    public void onRemoveItemFromVideoList() {
        resultChanged = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mAdView!=null)
        {
            mAdView.resume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // The current fragment sees every result first, whatever the request code. Only then does
        // 2001 with RESULT_OK mark the list as changed.
        Fragment fragment = ThemeUtils.getCurrentFragment(this);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 2001) {
            if (resultCode == Activity.RESULT_OK) {
                resultChanged=true;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {

        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        Intent intentBack = new Intent();

        if (resultChanged) {
            setResult(Activity.RESULT_OK, intentBack);
        } else {
            setResult(Activity.RESULT_CANCELED, intentBack);
        }
        super.onBackPressed();
    }
}
