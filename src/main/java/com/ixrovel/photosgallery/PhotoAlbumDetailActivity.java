/*
 * Shows one album's photos in a hosted grid fragment under a toolbar and handles that fragment's
 * callbacks. onCreate reads the intent extras, may show an entry interstitial, then builds the
 * fragment from "path", "bucket_id" or neither. The "from_dp" extra turns the screen into a
 * picker: tapping an image finishes with that image's path instead of opening the full-screen
 * viewer. Back and the toolbar up arrow both go through onBackPressed, so the caller gets a
 * RESULT_OK intent carrying the "DELETE" flag.
 */
package com.ixrovel.photosgallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.ixrovel.photosgallery.fragments.PhotosItemFragment;
import com.ixrovel.photosgallery.mediadatastore.MediaStoreData;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.BaseActivityParent;
import com.ixrovel.themelibrary.EntryInterstitialSingletone;
import com.ixrovel.themelibrary.ThemeUtils;

import gallery.album.PhotoAlbumFragment;

import java.util.ArrayList;
import java.util.List;

import res.AnimIds;
import res.ViewIds;
import res.LayoutIds;

public class PhotoAlbumDetailActivity extends BaseActivityParent implements PhotoAlbumFragment.HiddenFragmentListener, PhotosItemFragment.OnListFragmentInteractionListener {

    /**
     * Sent back to the caller under the "DELETE" extra when the user leaves through onBackPressed.
     */
    public boolean deleteResult = false;
    public Toolbar toolbar;

    /**
     * Set from the "from_dp" extra; when true the entry interstitial is skipped and image taps
     * return a path result.
     */
    public boolean fromDp = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try
        {
            // Forwards the result to every attached fragment so the one that started the request
            // can handle it; any exception while forwarding is swallowed.
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList)
            {
                fragment.onActivityResult(requestCode,resultCode,data);
            }
        }catch (Throwable e)
        {

        }
    }

    @Override
    public void onBackPressed() {
        showInterstitialAd();
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive the "DELETE" flag.
        Intent intent = new Intent();
        intent.putExtra("DELETE",deleteResult);
        setResult(Activity.RESULT_OK,intent);
        super.onBackPressed();
        overridePendingTransition(AnimIds.closeEnter, AnimIds.closeExit);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.onActivityCreateSetTheme(this);
        // Passing null instead of savedInstanceState means the framework restores no fragments, so
        // the transaction below always installs a new album fragment.
        super.onCreate(null);
        setContentView(LayoutIds.activityPhotoAlbumDetail);
        toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fromDp = getIntent().getBooleanExtra("from_dp", false);
        if (!fromDp) {
            // Shows the preloaded interstitial if one is ready, otherwise starts loading one; the
            // time the ad opens is stored under "INTS_AD_OPEN_TIME".
            if (EntryInterstitialSingletone.mInterstitialAd != null) {
                EntryInterstitialSingletone.showInterstitialAd(PhotoAlbumDetailActivity.this, new AdListener() {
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
            } else {
                loadInterstitialAd();
            }
        }

        String id = getIntent().getStringExtra("bucket_id");
        String path = getIntent().getStringExtra("path");
        String bucket_name = getIntent().getStringExtra("BUCKET_NAME");
        getSupportActionBar().setTitle(bucket_name);

        PhotoAlbumFragment photoAlbumFragment = null;

        // A non-empty path wins over a bucket id, and with neither the fragment gets no selection;
        // for example no path and bucket_id "42" gives a selection of {"42"}.
        if(!TextUtils.isEmpty(path))
        {
            photoAlbumFragment = PhotoAlbumFragment.newInstance(0,null,true);
        }
        else if(!TextUtils.isEmpty(id))
        {
            photoAlbumFragment = PhotoAlbumFragment.newInstance(0, new String[]{id},false);

        }
        else
        {
            photoAlbumFragment = PhotoAlbumFragment.newInstance(0, null,false);
        }

        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(ViewIds.container, photoAlbumFragment);
        // commitAllowingStateLoss lets the replace go through even if the activity state was
        // already saved.
        mFragmentTransaction.commitAllowingStateLoss();

        loadAds();
    }

    @Override
    public void onHiddenFragmentInteraction(ArrayList<MediaStoreData> mediaStoreDataArrayList, int index) {
        // In picker mode the tapped item's path goes back as RESULT_OK and the activity finishes,
        // so the full-screen viewer is never opened.
        if(fromDp)
        {
            Intent intent= new Intent();
            intent.putExtra("path",mediaStoreDataArrayList.get(index).path);
            setResult(Activity.RESULT_OK,intent);
            finish();
            return;
        }
        FullScreenPhotos.launchFullScreen(this, FullScreenPhotos.class, mediaStoreDataArrayList, index);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reuses onBackPressed so the result and exit animation match the back
        // button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
