/*
 * Hosts the watch-history list. onCreate applies the theme before super.onCreate, sets a toolbar
 * with an up arrow, hides the ad placeholder and then places a single-column
 * VideoHistoryListFragment in the fragment container. When that fragment reports a tapped entry,
 * the whole list goes to the player through the static ExoPlayerDataHolder. The tapped index and
 * that entry's last played duration travel as intent extras. The up arrow is routed to
 * onBackPressed.
 */
package com.ixrovel.music.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.BaseActivityParent;
import com.ixrovel.themelibrary.ThemeUtils;

import java.util.List;

import app.prefs.LayoutRes;
import app.prefs.StringIds;
import app.prefs.ViewIds;

public class HistoryDetailScreen extends BaseActivityParent implements VideoHistoryListFragment.OnListFragmentInteractionListener {

    public Toolbar toolbar;

    public final void showHistoryFragment()
    {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        VideoHistoryListFragment f = VideoHistoryListFragment.newInstance(1);
        // replace swaps out whatever already sits in the container, so calling this again leaves
        // one history fragment instead of stacking a second.
        fragmentTransaction.replace(ViewIds.fragmentContainer, f, "history");
        // commitAllowingStateLoss does not throw if the activity state was already saved, but a
        // commit made then can be lost when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView so that the
        // inflated views pick it up.
        ThemeUtils.onActivityCreateSetTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.layoutHistoryDetail);

        toolbar = findViewById(ViewIds.toolbar);
        toolbar.setTitle(StringIds.historyTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        View adplaceLayout = findViewById(ViewIds.adplaceLayout);
        adplaceLayout.setVisibility(View.GONE);

        loadAds();
        showHistoryFragment();
    }

    @Override
    public void onListFragmentInteraction(List<VideoFileInfo> list, int position) {

        if (list != null && list.size() > 0) {

            Intent intent = new Intent(this,  ExoVideoPlayerActivity.class);
            // The player reads the list from the holder and uses the "POS" extra as an index into
            // that same list, so both must describe the same ordering.
            ExoPlayerDataHolder.setVideoFiles(list);
            intent.putExtra("POS", position);
            intent.putExtra("DURATION", list.get(position).lastPlayedDuration);
            startActivityForResult(intent, 1234);

        } else {
            Toast.makeText(this, "Sorry! Video(s) list is empty", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRemoveItemFromVideoList() {

    }


    @Override
    public boolean onOptionsItemSelected( @NonNull MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow behaves like the back key; the call still falls through to super
            // afterwards.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
