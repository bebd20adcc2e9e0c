/*
 * Application subclass that sets up app-wide services in onCreate and keeps shared static state:
 * two greenDAO sessions opened on background threads, equalizer settings loaded from and saved to
 * a private serialized file, the last-played video model restored from a JSON preference, and a
 * cached native ad. Static getters return whatever has been set so far, so the DAO sessions can
 * still be null just after startup, while the equalizer getters fall back to default values. Video
 * resume positions are kept both in the MediaStore bookmark column and in the in-memory map held
 * by ExoPlayerBookmarkDataHolder, which fetchBookmarkStatusOfAllVideos fills from MediaStore.
 */
package com.velvodor.fenster.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import toast.ToastUtils;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvodor.fenster.helper.ExoPlayerBookmarkDataHolder;
import com.velvodor.fenster.model.LastPlayedVideoModel;
import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.prefrences.CustomPrefrences;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.PermissionContacts;
import com.ixrovel.themelibrary.UtilsKt;
import com.ixrovel.themelibrary.dbstorage.DaoMaster;
import com.ixrovel.themelibrary.dbstorage.DaoSession;

import org.greenrobot.greendao.database.Database;

import ads.AdManager;

import startup.AppInitializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import permissions.PermissionHelper;

import setup.LibraryInitializer;

import requests.RequestManager;

import base.BaseApplication;

public class MyApplication extends BaseApplication {

    /**
     * Assigned at the start of onCreate; getInstance returns null before that.
     */
    protected static MyApplication mInstance;

    /**
     * Null until the background thread in createGreenDaoSession finishes, and it stays null if
     * opening the database throws.
     */
    protected static DaoSession daoSession;

    private static DaoSession daoHistorySession;

    private SQLiteDatabase dbtemp;

    protected static LastPlayedVideoModel lastPlayedVideoModel;

    protected static NativeAd mUnifiedNativeAd;

    private static boolean savedBundleStateDisabled;

    /**
     * Filled by the background load in onCreate, replaced by a default instance in the getters
     * when null, and written to disk by saveEqualizerObject.
     */
    private static EqualizerModel mEqualizerModel;

    @SuppressLint("LongLogTag")
    public static Object convertJsonToObject(String string, Class cls) {
        if (!TextUtils.isEmpty(string) && cls != null) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(string, cls);
            } catch (Exception e) {
                Log.e("Fail to convert from json to Object: ", e.toString());
                return null;
            }
        } else {
            return null;
        }
    }

    private void createGreenDaoSession() {

        // The database is opened off the main thread so onCreate does not block on disk work; any
        // exception is swallowed, leaving daoSession null.
        UtilsKt.backGroundThread(i -> {
            try {
                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(getInstance(), "FILEDB");
                helper.getWritableDatabase().getPath();
                Database db = helper.getWritableDb();
                daoSession = new DaoMaster(db).newSession();
            } catch (Exception e) {

            }
            return null;
        });

    }

    private void createHistoryGreenDaoSession() {

        UtilsKt.backGroundThread(i -> {
            try {
                // Uses a separate database file from the one in createGreenDaoSession, so history
                // data lives in its own session.
                DaoMaster.DevOpenHelper mineHelper = new DaoMaster.DevOpenHelper(getInstance(), "HISTORYDB");
                Database db = mineHelper.getWritableDb();
                daoHistorySession = new DaoMaster(db).newSession();
            } catch (Exception e) {

            }
            return null;
        });
    }



    public static void fetchBookmarkStatusOfAllVideos() {
        try {
            // The MediaStore query runs in doInBackground so the content resolver is not read on
            // the calling thread.
            class FetchBookmarks extends AsyncTask<Void, Void, Void> {
                @Override
                public Void doInBackground(Void... voids) {
                    try {
                        HashMap<String, Long> bookmarks = new HashMap<>();

                        Cursor cursor = MyApplication.getInstance().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Video.VideoColumns.DISPLAY_NAME, MediaStore.Video.Media.BOOKMARK},
                                null, null, null);

                        // If the query returns no cursor, the holder keeps its previous map.
                        if (cursor != null) {
                            int columnIndexDisplayName = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                            int columnAudioBookmark = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BOOKMARK);

                            while (cursor.moveToNext()) {
                                // Each row has its own try block, so a row that fails to read is
                                // skipped and the remaining rows are still collected.
                                try {
                                    String displayName = cursor.getString(columnIndexDisplayName);
                                    long audioBookmar = cursor.getLong(columnAudioBookmark);

                                    // Rows with an empty name or a bookmark of 0 are skipped, so
                                    // the map holds only videos with a stored resume point; rows
                                    // sharing a display name overwrite each other, and the last
                                    // one read wins.
                                    if (!TextUtils.isEmpty(displayName) && audioBookmar > 0) {
                                        bookmarks.put(displayName, audioBookmar);
                                    }
                                } catch (Exception e) {
                                }
                            }
                            // Replaces the holder's whole map with the freshly built one instead
                            // of merging into it.
                            ExoPlayerBookmarkDataHolder.setBookmarks(bookmarks);
                            ExoPlayerBookmarkDataHolder.getBookmarks().toString();
                        }
                    } catch (Exception e) {

                    }
                    return null;
                }
            }
            FetchBookmarks fetchBookmarks = new FetchBookmarks();
            fetchBookmarks.execute();
        } catch (Exception e) {

        }
    }

    public static DaoSession getDaoHistorySession() {
        return daoHistorySession;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static EqualizerModel getEqualizerModel() {
        // A default instance gives bands 50, 40, 40, 20 and 80 until a saved model is loaded.
        if(mEqualizerModel == null)
        {
            mEqualizerModel = new EqualizerModel();
        }
        return mEqualizerModel;
    }

    public static int[] getEqualizerSelectedCustomeValue() {
        if(mEqualizerModel == null)
        {
            mEqualizerModel = new EqualizerModel();
        }
        // Returns a new array in band1 to band5 order, for example [50, 40, 40, 20, 80] for
        // defaults, so changing the array does not change the model.
        int[] arr = new int[5];
        arr[0] = mEqualizerModel.band1;
        arr[1] = mEqualizerModel.band2;
        arr[2] = mEqualizerModel.band3;
        arr[3] = mEqualizerModel.band4;
        arr[4] = mEqualizerModel.band5;
        return arr;
    }

    public static Context getInstance() {
        return mInstance;
    }

    public static LastPlayedVideoModel getLastPlayedVideoModel() {
        try {
            // Returns null when no preference is stored, or when parsing or pruning throws; a
            // successful result is also cached in the static field.
            String getLastPlayedVideoModel = CustomPrefrences.getPreference(getInstance(), CustomPrefrences.LAST_PLAYED_VIDEO_KEY);
            if (getLastPlayedVideoModel != null) {
                Log.e("Json after ", getLastPlayedVideoModel);
                // The anonymous subclass lets Gson read the target type at runtime.
                TypeToken<LastPlayedVideoModel> typeToken = new TypeToken<LastPlayedVideoModel>() {
                };
                Type type = typeToken.getType();
                lastPlayedVideoModel = new Gson().fromJson(getLastPlayedVideoModel, type);
                // Queue entries whose files are gone are pruned before the model is handed back.
                lastPlayedVideoModel = removedDeletedVideoFile(lastPlayedVideoModel);
                return lastPlayedVideoModel;
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static EqualizerModel getSavedEqualizerModelObject(Context context)
    {
        try {
            // Reads only when a context is given and the storage permission is held; otherwise, or
            // when the file is missing or unreadable, the method returns null.
            if (context != null && PermissionHelper.hasPermission(context, PermissionContacts.READ_AND_WRITE_EXTERNAL_STORAGE)) {
                FileInputStream fis = context.openFileInput("rocks_eqz.ser");
                ObjectInputStream ois = null;
                ois = new ObjectInputStream(fis);
                // A file holding some other type throws ClassCastException, which the catch turns
                // into null.
                return (EqualizerModel) ois.readObject();
            }
        }
        catch (Exception e)
        {

        }
        return null;
    }

    public static NativeAd getUnifiedNativeAd() {
        return mUnifiedNativeAd;
    }

    private void initFirbase() {
        try {
            RequestManager.getInstance().setCollectionEnabled(true);
        } catch (Exception e) {

        }
    }

    private void initToasty() {
        try {
            ToastUtils.Builder.getInstance()
                            .setRichColors(true)
                            .setTextSize(14)
                            .setDebug(false)
                            .show();
        } catch (Exception e) {
        }
    }

    /**
     * All three checks must pass: a non-empty "PYO_TOKN" value, "PYO_STATE" equal to 1 (it
     * defaults to -1 when unset), and "YOYO_DONE" true; for example, a token with state 1 but the
     * flag false gives false.
     */
    public static boolean isPremiumUser(Context context) {
        boolean isDonedUser = AppThemePrefrences.GetBooleanSharedPreference(context, "YOYO_DONE");
        String stntspo = AppThemePrefrences.GetSharedPreference(context, "PYO_TOKN");
        int purchase_status = AppThemePrefrences.GetIntSharedPreference(context, "PYO_STATE", -1);
        boolean f = !TextUtils.isEmpty(stntspo);
        boolean y = purchase_status == 1;
        return f && y && isDonedUser;
    }

    // Drops queue entries whose files are missing or empty.
    private static LastPlayedVideoModel removedDeletedVideoFile(LastPlayedVideoModel lastPlayedVideoModel) {
        try {
            List<VideoFileInfo> queue_list = lastPlayedVideoModel.queue_list;
            int position = lastPlayedVideoModel.position;
            if (queue_list != null) {
                // The saved position is checked first: if its file is missing or empty, that entry
                // is removed and position and duration reset to 0; a position outside the list
                // throws here, and the catch returns the model with nothing pruned.
                VideoFileInfo videoFileInfo = queue_list.get(position);
                if (videoFileInfo != null && !TextUtils.isEmpty(videoFileInfo.file_path)) {
                    File file = new File(videoFileInfo.file_path);
                    if (!file.exists() || file.length() < 1) {
                        queue_list.remove(position);
                        lastPlayedVideoModel.position = 0;
                        lastPlayedVideoModel.duration = 0;
                    }
                }

                int listSize = queue_list.size();
                // After a removal the next entry shifts into the same index, so index and listSize
                // are both decremented to re-check it; for example [A missing, B, C missing]
                // becomes [B] after three checks.
                for (int index = 0; index < listSize; index++) {
                    VideoFileInfo f = queue_list.get(index);
                    // Entries with a null object or an empty path are kept unchanged.
                    if (f != null && !TextUtils.isEmpty(f.file_path)) {
                        File file = new File(f.file_path);
                        if (!file.exists() || file.length() <= 0) {
                            queue_list.remove(index);
                            index--;
                            listSize--;
                        } else {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Recent file - ").append(index);
                            file.getPath();
                        }
                    }
                }
                // The list was pruned in place, so this stores the same reference back.
                lastPlayedVideoModel.queue_list = queue_list;
            }
        } catch (Exception e) {

        }
        // The same model object is returned after being changed in place; if an exception
        // interrupts pruning, the removals made so far remain.
        return lastPlayedVideoModel;
    }

    public static void saveEqualizerObject(Context context)
    {
        try {
            // Saves only when the permission is held and a model has been loaded or created; any
            // failure is silently ignored.
            if(PermissionHelper.hasPermission(context,PermissionContacts.READ_AND_WRITE_EXTERNAL_STORAGE) && mEqualizerModel != null)
            {
                FileOutputStream fos = context.openFileOutput("rocks_eqz.ser", Context.MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(mEqualizerModel);
                // Closing the object stream flushes its buffered bytes into the file.
                oos.close();
                fos.close();
            }
        }
        catch (Exception e)
        {

        }
    }

    public static void setLastPlayedVideoModel(LastPlayedVideoModel lastPlayedModel) {
        // Only the in-memory field changes; the stored preference is not updated here.
        lastPlayedVideoModel = lastPlayedModel;
    }

    /**
     * Writes the position into the bookmark column of the row whose _id matches, on the calling
     * thread; if no row matches, nothing changes.
     */
    public static void setResumePosition(Context context, long seekPos, long id) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.BOOKMARK, seekPos);
            context.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, "_id=?", new String[]{"" + id});
        } catch (Exception e) {
        }
    }

    public static void setResumePositionWithUri(final Context context, final long seekPos, final String displayName) {
        try {
            class AsyncLoderVideosFromOtherFolders extends AsyncTask<Void, Void, Void> {
                @Override
                public Void doInBackground(Void... voids) {
                    try {
                        // The in-memory map is updated first so later reads of the holder see the
                        // new position; if the map is null, only MediaStore is updated.
                        HashMap<String, Long> bookmarks = ExoPlayerBookmarkDataHolder.getBookmarks();
                        if (bookmarks != null) {
                            bookmarks.put(displayName, seekPos);
                        }
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.Video.Media.BOOKMARK, seekPos);
                        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Video.Media._ID}
                                , MediaStore.Video.Media.DISPLAY_NAME + " =? ",
                                new String[]{displayName}, null);
                        // Only the first row matching the display name gets the bookmark, so other
                        // files with the same name keep their old positions.
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                            setResumePosition(context, seekPos, id);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Exception e) {
                    }
                    return null;
                }
            }
            AsyncLoderVideosFromOtherFolders searchLocals = new AsyncLoderVideosFromOtherFolders();
            searchLocals.execute();
        } catch (Exception e) {
        }
    }

    public static void setUnifiedNativeAd(NativeAd unifiedNativeAd) {
        mUnifiedNativeAd = unifiedNativeAd;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before the DAO helpers and other steps run, because their background lambdas
        // call getInstance() for a context.
        mInstance = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Forces light mode for the whole app regardless of the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // An exception in any step here skips the rest of this block; for example, a failure in
        // PermissionContacts.init means neither DAO session is created.
        try {
            PermissionContacts.init(this);
            initToasty();
            createGreenDaoSession();
            createHistoryGreenDaoSession();
            AppInitializer.init(getApplicationContext());
        } catch (Exception e) {
          
        }

        // Kept in its own try block so ad and library setup still runs when the block above fails.
        try {
            LibraryInitializer.init(this);
            AdManager.getInstance().setEnabled(true);
            AdManager.getInstance().initialize();
        } catch (Exception e) {
            e.toString();
        }
        initFirbase();

        // Until this finishes, the equalizer getters use defaults; a null result (no file or no
        // permission) also leads them to create a default.
        UtilsKt.backGroundThread(i->{
            mEqualizerModel =  getSavedEqualizerModelObject(mInstance);
            return  null;
        });
    }


}
