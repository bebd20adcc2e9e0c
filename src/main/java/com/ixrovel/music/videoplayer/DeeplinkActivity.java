/*
 * Opens a video passed in through an intent's data Uri and starts ExoVideoPlayerActivity with it,
 * together with the other videos of the same folder when that folder can be found. Once storage
 * permission is confirmed, loadVideoFromDeepLink shows a progress dialog and makes a quick path
 * guess from the Uri. It then resolves the real path on a background thread and posts
 * openDeepLinkFile to the UI thread. If the file's folder exists, FolderVideoLoader lists it and
 * onVideoListLoaded starts the player at the file's index; otherwise a single-entry list is
 * played. The list reaches the player through ExoPlayerDataHolder, the index goes in the "POS"
 * extra, and this activity finishes after starting the player.
 */
package com.ixrovel.music.videoplayer;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.FileSpecUtils;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.FileUtils;
import com.ixrovel.themelibrary.UtilsKt;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.themelibrary.ui.AppProgressDialog;
import com.elbelix.ThemeKt;

import kotlin.Unit;

import app.listeners.VideoListListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import kotlin.coroutines.Continuation;

import pub.devrel.easypermissions.EasyPermissions;


import pub.devrel.easypermissions.AppSettingsDialog;

import app.prefs.TransitionAnimIds;
import app.prefs.LayoutRes;
import app.statuscount.FolderVideoLoader;

public class DeeplinkActivity extends AppCompatActivity implements VideoListListener, EasyPermissions.PermissionCallbacks {

    /**
     * Holds the list delivered by FolderVideoLoader.
     */
    public List<VideoFileInfo> videoFiles;
    /**
     * Written first by loadVideoFromDeepLink and then by resolveFilePath, and read by
     * openDeepLinkFile and findPosition.
     */
    public String filePath;
    public AppProgressDialog progressDialog;

    /**
     * Passed as the method reference that resolveFilePath posts to the UI thread; it returns null
     * in every case and swallows any exception.
     */
    private Unit openDeepLinkFile() {
        try {
            if (filePath != null) {

                File f = new File(filePath);
                // A file that does not exist gives an empty dirPath, which leads to playing the
                // Uri on its own.
                String dirPath = f.exists() ? f.getParentFile().getPath() : "";

                if (dirPath != null && !dirPath.equalsIgnoreCase("")) {

                    // Loads the other videos of the folder in the background; onVideoListLoaded picks
                    // up the result.
                    FolderVideoLoader loader = new FolderVideoLoader(getApplicationContext(), this, dirPath, false, false);
                    // The pool executor lets this task run alongside other AsyncTasks instead of
                    // queuing behind them on the default serial executor.
                    loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    // playSingleFile builds its entry from the raw Uri path, not from the resolved
                    // filePath.
                    playSingleFile();
                    finish();
                }

            } else {
                Toast.makeText(getApplicationContext(), "Error! Not able to open this file.", Toast.LENGTH_SHORT).show();
                ExtensionKt.log("Not able to open this file ");
                finish();

                playSingleFile();
            }

        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Runs on a background thread. The resolved path replaces the quick guess made in
     * loadVideoFromDeepLink before openDeepLinkFile is posted back to the UI thread; if the helper
     * throws, the guess stays and openDeepLinkFile is posted all the same.
     */
    private Object resolveFilePath(Uri data, Continuation continuation) {

        try {
            filePath = new FileUtils(getApplicationContext()).getPath(data);

            UtilsKt.uiThread(this::openDeepLinkFile);
        } catch (Throwable ignored) {
            UtilsKt.uiThread(this::openDeepLinkFile);
        }
        return null;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        loadVideoFromDeepLink();
    }

    @Override
    public void onVideoListLoaded(List<VideoFileInfo> al) {

        videoFiles = al;

        if (videoFiles != null && videoFiles.size() > 0) {
            // findPosition falls back to index 0 when the file is not in the list, so the player
            // then opens the folder's first video.
            int position = findPosition(videoFiles, filePath);
            Intent intent = new Intent(this, ExoVideoPlayerActivity.class);
            // With CLEAR_TOP, if the player is already in the task, the activities above it are
            // removed and it receives this intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The list goes through the static holder rather than the intent, and the player reads
            // it together with "POS".
            ExoPlayerDataHolder.setVideoFiles(videoFiles);
            intent.putExtra("FROM_DEEP_LINK", true);
            intent.putExtra("POS", position);
            intent.putExtra("DURATION", 0);
            startActivity(intent);
            finish();
            // Called right after startActivity and finish so the given animations replace the
            // default transition.
            overridePendingTransition(TransitionAnimIds.enter_anim, TransitionAnimIds.exit_anim);
        } else {
            try {
                // A null or empty folder list falls back to playing only the intent's file.
                playFromIntent(getIntent());
            } catch (Exception ignored) {
            }
        }
        // The dialog is dismissed only while the activity is not destroyed. finish above only
        // schedules destruction, so the dialog is still closed in the first branch.
        if (!isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Compares filepath with each entry's file_path, ignoring case, and returns the first matching
     * index. For example, "/sdcard/Movies/A.mp4" matches "/sdcard/movies/a.mp4". It returns 0 when
     * nothing matches or the list is empty, and a null filepath throws once the list has an entry.
     */
    public final int findPosition(List<VideoFileInfo> vido, String filepath) {
        int count = vido.size();
        for (int i = 0; i < count; i++) {
            if (filepath.equalsIgnoreCase(vido.get(i).file_path)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Uses the FileUtils result first and falls back to the Uri's own path when that result is
     * empty or the call throws.
     */
    public final String getPathFromUri(Uri uri) {

        try {
            String filePath = new FileUtils(getApplicationContext()).getPath(uri);
            return !TextUtils.isEmpty(filePath) ? filePath : uri.getPath();
        } catch (Exception e) {
            Log.e("FUCKED Exception ", e.toString());
            return uri.getPath();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_deeplink);

        // Without storage permission nothing loads here; onPermissionsGranted starts loading once
        // EasyPermissions reports the grant.
        if (ThemeKt.hasStoragePermissions(this)) {
            loadVideoFromDeepLink();
        } else {
            ThemeKt.openAllowedPermissionScreen(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what leads to onPermissionsGranted or
        // onPermissionsDenied being called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public final void loadVideoFromDeepLink() {

        try {
            // Shown before resolution starts and dismissed in onVideoListLoaded.
            progressDialog = new AppProgressDialog(this);
            progressDialog.show();

            // A missing data Uri makes data.getPath throw, and that exception is caught below,
            // which shows the error toast.
            Uri data = getIntent().getData();
            String path = data.getPath();
            if (!TextUtils.isEmpty(path)) {
                // Quick guess only, for example "/external_files/Movies/a.mp4" becomes
                // "/storage/emulated/0/Movies/a.mp4"; resolveFilePath overwrites it.
                filePath = path.replace("external_files/", "storage/emulated/0/");
            } else {
                filePath = getPathFromUri(data);
            }

            // Path resolution runs off the UI thread, and openDeepLinkFile runs only after it has
            // finished.
            UtilsKt.backGroundThread(continuation -> resolveFilePath(data, continuation));

        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Error - Deep-link in video",e));
            Toast.makeText(getApplicationContext(), "Error in fetching video!", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Plays only the intent's Uri. Both the name and the path are set to the raw Uri path, and the
     * list holds that one entry at position 0.
     */
    public final void playSingleFile() {
        try {

            Uri data = getIntent().getData();

            VideoFileInfo videoFile = new VideoFileInfo();
            videoFile.file_name = data.getPath();
            videoFile.file_path = data.getPath();
            videoFile.createdTime = 0;
            videoFile.isDirectory = false;
            videoFile.setFindDuplicate(false);

            List<VideoFileInfo> listCopy = new ArrayList<>();
            listCopy.add(videoFile);
            ExoPlayerDataHolder.setVideoFiles(listCopy);

            Intent intent = new Intent(this, ExoVideoPlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("FROM_DEEP_LINK", true);
            intent.putExtra("POS", 0);
            intent.putExtra("DURATION", 0);
            startActivity(intent);
            finish();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

    /**
     * Builds its entry from a File instead: name, modification time, directory flag and file info
     * are read from disk. It does nothing for a null intent or a null Uri.
     */
    public final void playFromIntent(Intent i) {

        if (i != null) {
            List<VideoFileInfo> fList = new LinkedList<>();
            Uri uriVideo = i.getData();

            if (uriVideo != null) {

                String videoPath;
                String path = uriVideo.getPath();
                if (!TextUtils.isEmpty(path)) {
                    videoPath = path.replace("external_files/", "storage/emulated/0/");
                } else {
                    videoPath = getPathFromUri(uriVideo);
                }

                // videoPath can be null here only when the Uri has no path and FileUtils returns
                // nothing usable either.
                if (videoPath != null) {

                    File file = new File(videoPath);
                    final VideoFileInfo videoFile = new VideoFileInfo();
                    videoFile.file_name = file.getName();
                    videoFile.file_path = file.getPath();
                    videoFile.createdTime = file.lastModified();
                    videoFile.isDirectory = file.isDirectory();
                    videoFile.setFindDuplicate(false);
                    videoFile.setFileInfo(FileSpecUtils.getInfo(file, 0));
                    // A path with no extension gets ".mp4" appended, so "/storage/emulated/0/clip"
                    // becomes "/storage/emulated/0/clip.mp4".
                    if (!StorageUtils.checkFileHasExtension(videoFile.file_path)) {
                        videoFile.file_path = videoFile.file_path + ".mp4";
                    }

                    fList.add(videoFile);
                    int playPos = 0;
                    Intent intent = new Intent(this, ExoVideoPlayerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("POS", playPos);
                    intent.putExtra("FROM_DEEP_LINK", true);
                    intent.putExtra("DURATION", 0);
                    ExoPlayerDataHolder.setVideoFiles(fList);
                    startActivity(intent);
                    finish();

                } else {

                    Toast.makeText(this, "Sorry! Seems That Video(s) list is empty", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when a denied permission is marked as permanently
        // denied; in other cases nothing happens.
        if (perms != null && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
