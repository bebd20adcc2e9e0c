/*
 * Opens an image from an incoming intent URI in the app's full-screen viewer, with the image's
 * album as the list to browse. onCreate shows a progress dialog, resolves the URI and its media
 * id, then either starts the MediaStore loader or opens the storage permission screen; a later
 * grant starts the same loader. When loading finishes, the URI's position in the list is found,
 * the list is handed over through PhotoDataHolder, and this activity finishes. If that throws, a
 * one-item list built from the URI's file path is shown instead, and if that fails too a toast
 * appears and the activity closes.
 */
package com.ixrovel.photosgallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import toast.ToastUtils;

import com.ixrovel.photosgallery.mediadatastore.MediaStoreData;
import com.ixrovel.photosgallery.mediadatastore.MediaStoreLoader;
import com.ixrovel.photosgallery.utils.PhotoDataHolder;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.ui.AppProgressDialog;
import com.elbelix.ThemeKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import media.MediaStoreDeleter;

import permissions.PermissionHelper;

import pub.devrel.easypermissions.AppSettingsDialog;

import res.AnimIds;
import res.ViewIds;
import res.LayoutIds;

public class PhotoDeeplinkActivity extends AppCompatActivity implements PermissionHelper.PermissionCallback, LoaderManager.LoaderCallbacks<List<MediaStoreData>> {

    public AppProgressDialog progressDialog;
    public Uri dataUri;
    /**
     * Media id of the incoming URI; 0 before resolution and null when the lookup throws, and
     * either value makes the loader run without a bucket selection.
     */
    public Long mediaId = 0l;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Same loader id as in onCreate, so a grant after the permission screen starts the load
        // that onCreate skipped.
        getSupportLoaderManager().initLoader(ViewIds.mediaLoader, null, this);
    }

    @Override
    public void onPermissionsDenied(final int requestCode, List<String> perms) {
        // Only permanently denied permissions open the system settings dialog; other denials leave
        // the progress dialog showing.
        if (perms != null && PermissionHelper.somePermissionPermanentlyDenied(this, perms))
            new AppSettingsDialog.Builder(this).build().show();
    }

    public final void dismissProgressDialog() {
        // Returns early for a destroyed activity, a missing dialog or one that is no longer
        // showing.
        if (isDestroyed()) return;
        if (progressDialog == null) return;
        if (progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.onActivityCreateSetTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityPhotoDeeplink);
        progressDialog = new AppProgressDialog(this);
        progressDialog.show();
        // Runs before the permission check so dataUri and mediaId are set by the time
        // onCreateLoader reads them.
        resolveMediaId();

        // Permission check
        if (!ThemeKt.hasStoragePermissions(this)) {
            ThemeKt.openAllowedPermissionScreen(this);
            return;
        }

        getSupportLoaderManager().initLoader(ViewIds.mediaLoader, null, this);
    }

    @NonNull
    @Override
    public Loader<List<MediaStoreData>> onCreateLoader(int id, Bundle args) {
        // A null or zero id loads the list with no selection rather than the image's album.
        if (mediaId == null || mediaId == 0) return new MediaStoreLoader(getApplicationContext(), null, false);
        // The bucket id is looked up from the URI so the loader returns only images from the same
        // album.
        String[] selection = new String[]{MediaStoreDeleter.getBucketId(getApplicationContext(), dataUri)};
        return new MediaStoreLoader(getApplicationContext(), selection, false);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<MediaStoreData>> loader) {
        //This loader doesn't need implementation
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<MediaStoreData>> loader, List<MediaStoreData> data) {
        try {
            // Any exception here, including one from the position lookup, falls back to
            // showSingleFile.
            int pos = findPositionOf(data, dataUri);
            dismissProgressDialog();
            launchFullScreen(this, FullScreenPhotos.class, data, pos);
            // Finishing right after the launch takes this activity off the back stack, so back
            // from the viewer does not return here.
            finish();
        } catch (Exception e) {
            showSingleFile();
        }
    }

    public Long resolveMediaId() {
        try {
            Intent intent = getIntent();
            dataUri = intent.getData();
            Long idLong = queryMediaId(intent.getData());
            mediaId = idLong;
            return idLong;
        } catch (Exception e) {
            return 0L;
        }
    }

    public final void showSingleFile() {
        try {
            ArrayList<MediaStoreData> files = new ArrayList<>();
            Intent intent = getIntent();
            this.dataUri = intent.getData();
            String singlePath = getPathFromUri(dataUri);
            File file = new File(singlePath);
            long size = file.length();
            // The one-item list carries only the path and size, and it is shown at position 0.
            files.add(new MediaStoreData(0, singlePath, size, null, 0, 0, 0, null));

            launchFullScreen(this, FullScreenPhotos.class, files, 0);
            finish();
        } catch (Exception e) {
            ToastUtils.makeToast(getApplicationContext(), "Error! Sorry for inconvenience.", 1, true).show();
            finish();
        }
    }

    public final String getPathFromUri(Uri uri) {
        String result;
        // With no cursor the URI's own path is used; otherwise the DATA column of the first row
        // gives the file path.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            result = uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    public final int findPositionOf(List<MediaStoreData> mediaStoreData, Uri uri) {
        String uriPath = MediaStoreDeleter.getPath(getApplicationContext(), uri);
        for (int i = 0 ; i < mediaStoreData.size() ; i++)
        {
            // Substring match on the stored path: the first hit wins and no hit gives 0; for
            // example "/DCIM/a.jpg" matches "/storage/emulated/0/DCIM/a.jpg".
            if (mediaStoreData.get(i).path.contains(uriPath))
            {
                return i;
            }
        }
        return 0;
    }

    public final Long queryMediaId(Uri uri) {
        try {
            // Any failure becomes null, which resolveMediaId stores and onCreateLoader treats like
            // a missing id.
            return MediaStoreDeleter.getMediaId(getApplicationContext(), uri);
        } catch (Exception e) {
            return null;
        }
    }

    public final void launchFullScreen(Activity activity, Class targetClass, List<MediaStoreData> allimages, int pos) {
        Intent in = new Intent(activity, targetClass);
        in.putExtra("POS", pos);
        in.putExtra("FROM_DEEP_LINK", true);
        // The list travels through the static holder instead of intent extras; "POS" selects the
        // first item shown and "FROM_DEEP_LINK" marks where the launch came from.
        PhotoDataHolder.setMediaList(allimages);
        activity.startActivityForResult(in, 201);
        activity.overridePendingTransition(AnimIds.openEnter, AnimIds.openExit);
    }
}
