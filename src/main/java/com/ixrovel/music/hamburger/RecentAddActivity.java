/*
 * Hosts a VideoListFragment set up for recent videos under external storage, plays a tapped video
 * in the ExoPlayer activity, and reports back whether the list changed. videoListChanged is set
 * when a child activity returns RESULT_OK or when the fragment reports a removal. onBackPressed
 * turns that flag into RESULT_OK or RESULT_CANCELED for the caller. Activity results are forwarded
 * to the current fragment before the flag is updated.
 */
package com.ixrovel.music.hamburger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.music.fragments.VideoListFragment;
import com.ixrovel.themelibrary.BaseActivityParent;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.ThemeUtils;

import java.io.File;
import java.util.List;

import analytics.AnalyticsLogger;

import app.prefs.LayoutRes;
import app.prefs.TransitionAnimIds;
import app.prefs.ViewIds;

public class RecentAddActivity extends BaseActivityParent implements VideoListFragment.ListFragmentListener {

    public Toolbar mToolbar;
    public boolean videoListChanged = false;

    public String comingFrom="";

    public final void showRecentVideos() {

        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is given the external storage root and the "COMING_FROM_RECENT" source; it
        // is tagged "video" in the replace below.
        VideoListFragment fragment = VideoListFragment.newInstanceWithSource(1, externalStorageDirectory.getPath(), null, true, false,"COMING_FROM_RECENT");
        beginTransaction.replace(ViewIds.fragmentContainer, fragment,"video");
        // Unlike commit, commitAllowingStateLoss does not throw if the state has already been
        // saved, but the change can be lost on restore.
        beginTransaction.commitAllowingStateLoss();
        AnalyticsLogger.logEvent(this, "RECENT_VIDEO", "RECENT_VIDEO");
    }

    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        // The result is forwarded through two separate lookups of the current fragment, the second
        // only when it is a VideoListFragment.
        Fragment currentFragment = ThemeUtils.getCurrentFragment(RecentAddActivity.this);
        if (currentFragment != null) {
            currentFragment.onActivityResult(i, i2, intent);
        }
        Fragment fp = getCurrentFragment();
        if (fp != null && fp instanceof VideoListFragment) {
            fp.onActivityResult(i, i2, intent);
        }


        // Any RESULT_OK marks the list as changed, whatever the request code.
        if (i2 == RESULT_OK)
            videoListChanged = true;
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (videoListChanged) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        finish();
        // The closing animation is applied right after finish so that it replaces the default exit
        // transition.
        overridePendingTransition(TransitionAnimIds.closeEnter, TransitionAnimIds.closeExit);
    }

    @Override
    public void onCreate(Bundle bundle) {
        ThemeUtils.onActivityCreateSetTheme(this);
        super.onCreate(bundle);
        ThemeUtils.setLanguage(this);
        setContentView(LayoutRes.activityRecentAdd);
        mToolbar = findViewById(ViewIds.toolbar);
        mToolbar.setTitle("Recent added");
        setSupportActionBar(this.mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        showRecentVideos();
        // The extra is null when absent; TextUtils.isEmpty handles that before equalsIgnoreCase is
        // called.
        comingFrom = getIntent().getStringExtra("COMING_FROM");
        if(!TextUtils.isEmpty(comingFrom) && comingFrom.equalsIgnoreCase("COMING_FROM_NOTIFICATION")) {
            FirebaseAnalyticsUtils.sendEventWithValue(
                    getApplicationContext(),
                    "RECENT_OPEN",
                    "RECENT_FROM",
                    "NOTIFICATION");

        }
        loadAds();
    }


    @Override
    public void onListFragmentInteraction(List<VideoFileInfo> list, int i) {
        // A null or empty list shows a toast and starts nothing.
        if (list == null || list.size() <= 0) {
            Toast.makeText(this, "Sorry! Video(s) list is empty", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, ExoVideoPlayerActivity.class);
        ExoPlayerDataHolder.setVideoFiles(list);
        intent.putExtra("POS", i);
        // i must be a valid index into list; the player is given that item's last-played duration,
        // presumably to resume from there.
        intent.putExtra("DURATION", list.get(i).lastPlayedDuration);
        // The player's result comes back through onActivityResult, where RESULT_OK sets
        // videoListChanged.
        startActivityForResult(intent, 1234);
    }

    @Override
    public void onLockVideos() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRemoveItemFromVideoList() {
        // Marks the list as changed so that onBackPressed returns RESULT_OK.
        videoListChanged = true;
    }
}
