/*
 * Hosts a PrivateVideoSelectFragment rooted at the external storage directory, putting it into the
 * container as soon as the activity is created. Activity results that arrive here are passed on to
 * every fragment the support fragment manager holds.
 */
package com.ixrovel.music.selected;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.BaseActivityParent;
import com.ixrovel.themelibrary.ThemeUtils;

import java.io.File;
import java.util.List;

import app.prefs.LayoutRes;
import app.prefs.ViewIds;

public class SelectedVideoActivity extends BaseActivityParent implements PrivateVideoSelectFragment.ListFragmentInteractionListener{

    @Override
    public void onListFragmentInteraction(List<VideoFileInfo> item, int selectedPosition) {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.onActivityCreateSetTheme(this);
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activitySelectedVideo);
        showFileBrowser();

    }

    public final void showFileBrowser() {

        File root = Environment.getExternalStorageDirectory();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();

        PrivateVideoSelectFragment videoItemFragment = PrivateVideoSelectFragment.newInstance(root.getPath(), true);

        // replace removes any fragment already in the container, so repeated calls leave just one.
        // The "video1" tag lets it be found later with findFragmentByTag.
        beginTransaction.replace(ViewIds.container, videoItemFragment, "video1");
        // commitAllowingStateLoss lets the commit run even after state has been saved. The cost is
        // that the change can be lost if the activity is recreated.
        beginTransaction.commitAllowingStateLoss();

        // RESULT_OK is recorded as soon as the browser is shown, so the caller receives OK even
        // when the user leaves without choosing anything.
        setResult(RESULT_OK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Each fragment gets the same request code, result code and data, so each must ignore
        // codes it did not ask for.
        for (Fragment fr : fragments) {
            fr.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_OK);
        finish();
    }
}
