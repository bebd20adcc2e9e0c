/*
 * Hosts the duplicate-video screen. It restores its title, folder path and filter mode, then for
 * filter 0 places a two-column DuplicateVideoFragment in the fragment container. As the fragment's
 * listener, it turns a row tap into playback of that row's list in ExoVideoPlayerActivity. Back or
 * up finishes with an OK result and a custom transition.
 */
package com.ixrovel.music.distinct;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.ThemeUtils;

import java.util.List;

import app.prefs.LayoutRes;
import app.prefs.StringIds;
import app.prefs.TransitionAnimIds;
import app.prefs.ViewIds;

public class DitinctVideoActivity extends AppCompatActivity implements DuplicateVideoFragment.OnListFragmentInteractionListener {
    public Toolbar toolbar;
    public int columnCount = 1;
    public String title="Duplicate files";
    public String path;
    /**
     * Selects what onCreate shows: 0 shows the duplicate list, 1 commits an empty fragment
     * transaction, and any other value shows nothing.
     */
    public int filter = 0;

    /**
     * Commits a transaction holding no operations; allowing state loss keeps the commit from
     * throwing if state was already saved.
     */
    public final void commitEmptyTransaction() {
        getSupportFragmentManager().beginTransaction().commitAllowingStateLoss();
    }

    public final void showDuplicateFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Two columns select the grid item layout in the adapter, and true is passed on to
        // FolderVideoLoader as the all-videos flag.
        DuplicateVideoFragment compressionFragment = DuplicateVideoFragment.newInstance(2,path,true);
        fragmentTransaction.replace(ViewIds.fragmentContainer, compressionFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        // -1 is Activity.RESULT_OK.
        setResult(-1, i);
        finish();
        overridePendingTransition(TransitionAnimIds.enterAnim, TransitionAnimIds.exitAnim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and setContentView, so anything it applies to the activity is
        // in place before the layout inflates.
        ThemeUtils.onActivityCreateSetTheme(this);
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activityDistinctVideo);

        toolbar = findViewById(ViewIds.toolbar);
        // Save Instance of Activity destroyed by change of configurations
        if(savedInstanceState == null){
            // A first start reads Title, Path and FILTER from the launching intent's extras; after
            // recreation the same keys come from the bundle written in onSaveInstanceState.
            title= getIntent().getExtras().getString("Title");
            path=getIntent().getExtras().getString("Path");
            filter=getIntent().getExtras().getInt("FILTER");
        }else{
            title = savedInstanceState.getString("Title");
            filter=savedInstanceState.getInt("FILTER");
            path=savedInstanceState.getString("Path");
        }

        toolbar.setTitle(getResources().getString(StringIds.duplicateFilesTitle));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(ViewIds.hiddenView).setVisibility(View.GONE);

        if (filter == 0) {
            showDuplicateFragment();
        } else if (filter == 1) {
            commitEmptyTransaction();
        }
    }

    @Override
    public void onListFragmentInteraction(List<VideoFileInfo> videos, int position) {

        if(videos != null && videos.size() > 0) {
            Intent movieShowIntent = new Intent(this, ExoVideoPlayerActivity.class);
            // The list goes through ExoPlayerDataHolder rather than the intent; POS is the tapped
            // index within that list, and DURATION is passed as 0.
            ExoPlayerDataHolder.setVideoFiles(videos);
            movieShowIntent.putExtra("POS", position);
            movieShowIntent.putExtra("DURATION", 0);
            startActivity(movieShowIntent);
        } else {
            Toast.makeText(this, "Sorry! Seems That Video(s) list is empty", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        /*
         * Putting your attribute into the bundle for later retrieval.
         */
        outState.putString("Path", path);
        outState.putString("Title", title);
        outState.putInt("FILTER", filter);
        outState.putInt("colom_count", columnCount);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onVideoClick(VideoFileInfo vAdapter) {

    }
}
