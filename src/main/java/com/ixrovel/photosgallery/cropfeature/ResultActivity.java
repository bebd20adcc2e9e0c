/*
 * Shows a cropped image with share and info actions that work on a copy in the public Downloads
 * folder. The crop output URI arrives as the intent data, and nothing is copied until the user
 * picks share or info. ensureSavedFile checks storage permission and the URI scheme, then
 * copyToDownloads writes a timestamped copy and records it in savedFile, which both actions reuse.
 * A permission grant for request code 102 retries the copy.
 */
package com.ixrovel.photosgallery.cropfeature;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.ixrovel.photosgallery.mediadatastore.MediaStoreData;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.elbelix.ThemeKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Calendar;

import details.PhotoDetailsHelper;

import res.ViewIds;
import res.LayoutIds;
import res.MenuIds;
import res.StringIds;

import com.ixrovel.themelibrary.BaseActivityParent;

public class ResultActivity extends BaseActivityParent {
    /**
     * The Downloads copy; null until a copy succeeds, after which share and info reuse it without
     * copying again.
     */
    public File savedFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.onActivityCreateSetTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityCropResult);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Crop result");
        }
        loadAds();
        FirebaseAnalyticsUtils.sendScreen(this,"CROP_RESULT_SCREEN");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(MenuIds.cropResultMenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share and info are checked with separate ifs, and super is still called after an item is
        // handled.
        if(item.getItemId() == ViewIds.actionShare){
            if (savedFile == null) {
                ensureSavedFile();
            }
            FirebaseAnalyticsUtils.sendEvent(getApplicationContext(),"SHARE", "CROP");
            // Needed because ensureSavedFile can return without making a copy, for example when
            // permission is missing or the URI is not a file URI.
            if (savedFile != null) {
                shareFile(savedFile);
            }
        }
        if(item.getItemId() == ViewIds.actionInfo){
            if (savedFile == null) {
                ensureSavedFile();
            }
            FirebaseAnalyticsUtils.sendEvent(getApplicationContext(),"INFO", "CROP");
            // Info runs even without a copy; a null file makes showFileInfo throw inside its try
            // block, and the error is logged.
            showFileInfo(savedFile);
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showFileInfo(File file) {
        try {
            // Builds a record from the file's path, length and last-modified time, which fills
            // both time fields, for the details dialog.
            MediaStoreData m = new MediaStoreData(0, file.getAbsolutePath(),
                    file.length(), null,
                    file.lastModified(),
                    file.lastModified(),
                    0,
                    "Robin");
            PhotoDetailsHelper.show(this, m);
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Error in FullScreen Photo", e));
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 102 retries the copy when its first result is a grant; other codes go to
        // the base class.
        if(requestCode == 102){
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                ensureSavedFile();
            }
        }
        else super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void ensureSavedFile() {
        if (!ThemeKt.hasStoragePermissions(this)) {
            ThemeKt.openAllowedPermissionScreen(this);
            return;
        }

        // Make a copy of this file in Downloads folder
        Uri sourceUri = getIntent().getData();

        // Only "file" URIs are accepted because copyToDownloads opens the URI's path directly as a
        // File.
        if (sourceUri == null || !sourceUri.getScheme().equals("file")) {
            Toast.makeText(this, getString(StringIds.unsupportedFile), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            copyToDownloads(getIntent().getData());
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("ResultActivity", sourceUri.toString(), e);
        }
    }

    public final void copyToDownloads(Uri croppedFileUri) throws Exception {
        String downloadsDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        // The millisecond prefix keeps copies of the same crop apart; for example time
        // 1234567890123 and last segment "crop.jpg" give "1234567890123_crop.jpg".
        String filename = String.format("%d_%s",
                Calendar.getInstance().getTimeInMillis(),
                croppedFileUri.getLastPathSegment());

        File target = new File(downloadsDirectoryPath, filename);

        FileInputStream inputStream = new FileInputStream(new File(croppedFileUri.getPath()));
        FileOutputStream outputStream = new FileOutputStream(target);

        FileChannel inChannel = inputStream.getChannel();
        FileChannel outChannel = outputStream.getChannel();
        // transferTo copies the whole source, from offset 0 to its size, in one channel call.
        inChannel.transferTo(0, inChannel.size(), outChannel);

        inputStream.close();
        outputStream.close();
        // savedFile is set only after the copy completes, so an exception leaves it null and the
        // next action tries again.
        savedFile = target;
    }

    public void shareFile(File file) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        // On Oreo and later the file is shared as a FileProvider content URI with a read grant,
        // and the authority must match a provider declared in the manifest; earlier versions share
        // a plain file URI.
        if (ThemeUtils.isGreaterThanEqualsOreo()) {
            try {
                Uri screenshotUri = FileProvider.getUriForFile(getApplicationContext(),
                        "com.ixrovel.music.videoplayer.provider", file);
                share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.startActivity(Intent.createChooser(share, "Share Photo(s)"));
            } catch (Exception e) {
                // Failure to build the content URI is reported with a long toast and logged, and
                // no chooser opens.
                Toast.makeText(getApplicationContext(), "Error in sharing! Photo is protected.", Toast.LENGTH_LONG).show();
                ExtensionKt.logException(new Throwable("Sharing issue", e));
            }
        } else {
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + file.getPath()));
            startActivity(Intent.createChooser(share, "Share Photo(s)"));
        }
    }
}
