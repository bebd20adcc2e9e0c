package com.ixrovel.video.downloader.browsing_feature.adblock;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * One ad-block filter rule as stored by AdFilterDao: the rule text, the parts a URL is matched
 * against, whether it is an exception rule, and the domains it is limited to or excludes.
 */
@Entity(tableName = "AdFilter")
public class AdFilter {
    /**
     * Room assigns uid on insert when it is 0, so new filters are inserted with it left unset.
     */
    @PrimaryKey(autoGenerate = true)
    public int uid;

    @ColumnInfo(name = "filter_str")
    public String filterStr;

    @ColumnInfo(name = "starts_with")
    public String startsWith;

    @ColumnInfo(name = "start_with_domain")
    public String startsWithDomain;

    /**
     * Room can store the List columns only through a type converter registered with the database.
     */
    @ColumnInfo(name = "contains")
    public List<String> contains;

    @ColumnInfo(name = "ends_with_last")
    public boolean endsWithLast;

    @ColumnInfo(name = "is_exception")
    public boolean isException;

    @ColumnInfo(name = "domains")
    public List<String> domains;

    @ColumnInfo(name = "excluded_domains")
    public List<String> excDomains;
}
