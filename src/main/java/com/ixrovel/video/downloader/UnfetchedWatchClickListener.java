/*
 * Opens the player on the video data when the reduced sheet's watch button is tapped. It wraps the
 * data in a one-item list, stores that list in the player's data holder and also passes it in the
 * intent at position 0. It then saves the data as the "url" preference; any exception shows a
 * toast instead.
 */
package com.ixrovel.video.downloader;

import android.content.Intent;
import android.view.View;

import toast.ToastUtils;

import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.ThemeUtils;

import java.util.ArrayList;

class UnfetchedWatchClickListener implements View.OnClickListener {
    final UnfetchedSheetRunnable sheetRunnable;

    public UnfetchedWatchClickListener(UnfetchedSheetRunnable sheetRunnable) {
        this.sheetRunnable = sheetRunnable;
    }

    @Override
    public void onClick(View v) {
        try {
            VideoFileInfo im = new VideoFileInfo();
            // The same video data string serves as both path and name of the single player entry,
            // whether or not the fetch returned details.
            im.file_path = im.file_name = sheetRunnable.detailsRunnable.fetchListener.videoData;
            im.createdTime = 0;
            im.isDirectory = false;
            im.setFindDuplicate(false);
            ArrayList<VideoFileInfo> imList = new ArrayList<>();
            imList.add(im);
            ExoPlayerDataHolder.setVideoFiles(imList);
            Intent intent = new Intent(sheetRunnable.detailsRunnable.fetchListener.activity, ExoVideoPlayerActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing player activity in the task and clears
            // the activities above it, rather than stacking a new player instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("IDLIST", imList);
            intent.putExtra("POS", 0);
            intent.putExtra("DURATION", 0);
            sheetRunnable.detailsRunnable.fetchListener.activity.startActivity(intent);
            ThemeUtils.SetSharedPreference(sheetRunnable.detailsRunnable.fetchListener.activity, "url", sheetRunnable.detailsRunnable.fetchListener.videoData);
        } catch (Exception e) {
            // Reached when any step throws, for example when the player activity cannot be
            // started.
            ToastUtils.makeToast(sheetRunnable.detailsRunnable.fetchListener.activity, "Video streaming link is not valid").show();
        }
    }
}
