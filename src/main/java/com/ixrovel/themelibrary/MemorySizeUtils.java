/*
 * Formats byte counts as short text and reads the total and free bytes of the data partition
 * through StatFs.
 */
package com.ixrovel.themelibrary;

import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

/** Sizes as text, and the internal storage's size and free space. */
public class MemorySizeUtils {

    public static String formatSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The base-1024 logarithm picks the unit. For example, 1536 gives about 1.06, so unit 1
        // and "1.5 KB", while 1023 gives unit 0 and "1023.0 B". Sizes beyond TB stay in TB.
        int unit = (int) (Math.log10(size) / Math.log10(1024));
        unit = Math.min(unit, units.length - 1);
        return String.format(Locale.US, "%.1f %s", size / Math.pow(1024, unit), units[unit]);
    }

    public static long getAvailableInternalMemorySizeInLong() {
        // StatFs is created fresh on each call, so the figure reflects the partition at that
        // moment.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes();
    }

    public static long getTotalInternalMemorySizeInLong() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes();
    }
}
