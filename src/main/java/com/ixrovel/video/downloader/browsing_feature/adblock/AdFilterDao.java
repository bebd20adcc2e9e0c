package com.ixrovel.video.downloader.browsing_feature.adblock;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * The stored ad-block filters; AdFilterDao_Impl is its Room implementation.
 */
@Dao
public interface AdFilterDao {
    @Insert
    void insertAll(List<AdFilter> adFilters);

    /**
     * SQLite table names ignore case, so adfilter names the AdFilter table.
     */
    @Query("DELETE FROM adfilter")
    void deleteAll();

    @Query("SELECT * FROM adfilter")
    List<AdFilter> getAll();
}
