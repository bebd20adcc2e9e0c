/*
 * Keeps one process-wide Room database of ad-block filters, built on first use and shared
 * afterwards.
 */
package com.ixrovel.video.downloader.browsing_feature.adblock;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The Room database of the ad-block filters (the AdFilter table behind AdFilterDao).
 */
@Database(entities = {AdFilter.class}, version = 1, exportSchema = false)
public abstract class AdBlockDatabase extends RoomDatabase {

    private static volatile AdBlockDatabase instance;

    public abstract AdFilterDao adFilterDao();

    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check stops two racing threads from each building a database.
    public static AdBlockDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AdBlockDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AdBlockDatabase.class,
                            "ad_filters.db").build();
                }
            }
        }
        return instance;
    }
}
