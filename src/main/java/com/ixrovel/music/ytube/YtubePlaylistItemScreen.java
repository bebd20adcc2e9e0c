/*
 * Hosts the video list of one YouTube playlist. onCreate reads the playlist id and title from the
 * launching intent, puts a single-column YtubePlaylistItemFragment into the container and shows
 * the title in the action bar. When the fragment reports a chosen item, the activity starts
 * YTubePlayerActivity with that item's video id. The toolbar's up arrow goes through the same back
 * handling as the system back button.
 */
package com.ixrovel.music.ytube;

import com.google.api.services.youtube.model.PlaylistItem;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrovel.music.ytube.playlist.YtubePlaylistItemFragment;
import com.ixrovel.themelibrary.BaseActivityParent;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.video.downloader.R;

public class YtubePlaylistItemScreen extends BaseActivityParent
        implements YtubePlaylistItemFragment.OnListFragmentInteractionListener {

    public static String FRAGMENT = "FRAGMENT";
    public Toolbar toolbar;

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With one or more back stack entries, back pops the top entry; with none, the activity's
        // default back behaviour runs.
        if(getSupportFragmentManager().getBackStackEntryCount()>0)
            fragmentManager.popBackStack();
        else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, or the inflated views
        // would not use it.
        ThemeUtils.onActivityCreateSetTheme(this);

        super.onCreate(savedInstanceState);
        // This reuses the region screen layout, so that layout must provide the toolbar,
        // gradientShadow and container ids used below.
        setContentView(R.layout.activity_ytube_region_screen);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On API 21 and above the gradientShadow view is hidden; below that it stays visible.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            View stripe = findViewById(R.id.gradientShadow);
                stripe.setVisibility(View.GONE);


        }

        // These "ID" and "NAME" extras are the keys that
        // YtubeRegionScreen.onYTubePlaylistFragmentInteraction puts.
        String playlistId = getIntent().getStringExtra("ID");
        String name = getIntent().getStringExtra("NAME");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        YtubePlaylistItemFragment fragment = YtubePlaylistItemFragment.newInstance(playlistId, 1);
        ft.replace(R.id.container, fragment, "playlistitefragment");
        // commitAllowingStateLoss lets the commit go ahead even after state was saved, but this
        // transaction may be lost if the activity is restored.
        ft.commitAllowingStateLoss();

        getSupportActionBar().setTitle(name);

        loadAds();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home)
        {
            // The up arrow goes through the same back stack check as the hardware back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onYTubePlayListItemFragmentInteraction(PlaylistItem item) {

        Intent i = new Intent(this,YTubePlayerActivity.class);
        // Concatenating with "" makes the extra a String; a null video id would arrive as the text
        // "null".
        i.putExtra("VIDEO_CODE", "" + item.getSnippet().getResourceId().getVideoId());
        startActivity(i);

    }
}
