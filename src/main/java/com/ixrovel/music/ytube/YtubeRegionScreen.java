/*
 * Shows one of two lists in the same container, chosen by the FRAGMENT intent extra: the user's
 * playlists, or a country/language picker. Picking a region stores its hl code under REGION_CODE,
 * returns the region name as the "REGION" extra with RESULT_OK, and closes the screen. Picking a
 * playlist opens YtubePlaylistItemScreen with the playlist's id and title. The fragments call back
 * into this activity through their OnListFragmentInteractionListener interfaces, which they check
 * when they attach. Back first pops the fragment back stack, and only then leaves the activity.
 */
package com.ixrovel.music.ytube;

import com.google.api.services.youtube.model.I18nLanguage;
import com.google.api.services.youtube.model.Playlist;
import com.ixrovel.themelibrary.AppThemePrefrences;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import toast.ToastUtils;

import com.ixrovel.music.ytube.playlist.YTubePlayListFragment;
import com.ixrovel.music.ytube.region.YTubeRegionItemFragment;
import com.ixrovel.themelibrary.BaseActivityParent;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.video.downloader.R;

public class YtubeRegionScreen extends BaseActivityParent
        implements YTubeRegionItemFragment.OnListFragmentInteractionListener,YTubePlayListFragment.OnListFragmentInteractionListener{



    /**
     * This is the key of the intent extra read in onCreate; any value that contains "playlist"
     * selects the playlist view.
     */
    public static String FRAGMENT = "FRAGMENT";
    public Toolbar toolbar;

    /**
     * Replaces whatever is in the container with a single-column playlist fragment tagged
     * "playlist". The transaction is not added to the back stack.
     */
    private void openYTubePlaylistFragment() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        YTubePlayListFragment fragment = YTubePlayListFragment.newInstance(1);
        ft.replace(R.id.container, fragment, "playlist");
        ft.commitAllowingStateLoss();

    }

    /**
     * Same as the playlist case, but with the region fragment under the tag "datafragment".
     */
    private void openYTubeRegionFragment(){

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        YTubeRegionItemFragment fragment = YTubeRegionItemFragment.newInstance(1);
        ft.replace(R.id.container, fragment, "datafragment");
        ft.commitAllowingStateLoss();

    }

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
        ThemeUtils.onActivityCreateSetTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ytube_region_screen);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            View stripe = findViewById(R.id.gradientShadow);
            stripe.setVisibility(View.GONE);
        }

        // Example: "playlist" or "myplaylist" opens the playlists; null, "region" or any other
        // value opens the country picker.
        String fragmName = getIntent().getStringExtra(FRAGMENT);

        if(fragmName!=null&&fragmName.contains("playlist"))
        {
            // YTubePlayListFragment also sets "My playlist" as the action bar title in its
            // onActivityCreated.
            toolbar.setTitle("My playlist");
            openYTubePlaylistFragment();
        }else{
            toolbar.setTitle("Choose country");
            openYTubeRegionFragment();
        }

        loadAds();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRegionListFragmentInteraction(I18nLanguage item) {
        String name = item.getSnippet().getName();

        // TextUtils.isEmpty treats both null and "" as empty. In that case the error toast is
        // shown, an exception is logged, and the screen stays open.
        if (!TextUtils.isEmpty(name)) {
            // The preference stores the snippet's hl code, not the display name; the name only
            // goes back in the result intent and the toast.
            AppThemePrefrences.SetSharedPreference(getApplicationContext(), "REGION_CODE", item.getSnippet().getHl());
            Intent intent = new Intent();
            intent.putExtra("REGION", name);
            // setResult comes before finish so that a caller that started this screen for a result
            // receives the region name.
            setResult(Activity.RESULT_OK, intent);
            Toast msg = ToastUtils.success(getApplicationContext(), "Thanks! " + name + " region saved for online video", Toast.LENGTH_SHORT);
            msg.setGravity(Gravity.CENTER_VERTICAL, 0, 0); // show it in the middle of the screen
            msg.show();
            finish();
        }else{
            ToastUtils.error(getApplicationContext(),"Sorry! error in change country.").show();
            ExtensionKt.logException(new Throwable("blank country in online search"));
        }
    }

    @Override
    public void onYTubePlaylistFragmentInteraction(Playlist item) {

        // The "ID" and "NAME" keys match what YtubePlaylistItemScreen reads in its onCreate.
        Intent i = new Intent(this,YtubePlaylistItemScreen.class);
        i.putExtra("ID",item.getId());
        i.putExtra("NAME",item.getSnippet().getTitle());
        startActivity(i);

    }
}
