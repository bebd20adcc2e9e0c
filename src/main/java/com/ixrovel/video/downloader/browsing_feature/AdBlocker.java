/*
 * The rule lines are the serialized state, while the parsed filters are transient. The filters
 * come back null after deserialization and are rebuilt on the first check. update replaces the
 * rules and drops the parsed filters, so the next check parses them again.
 */
package com.ixrovel.video.downloader.browsing_feature;

import android.content.Context;

import com.ixrovel.video.downloader.browsing_feature.adblock.AdBlockManager;
import com.ixrovel.video.downloader.browsing_feature.adblock.AdFilter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The older ad blocker that BrowserManager keeps serialized in ad_filters.dat: the rule lines, read
 * by update() from assets/adblock_filters.txt and matched like AdBlockManager's.
 */
public class AdBlocker implements Serializable {

    /**
     * Raw rule lines; this is the only state that is written to ad_filters.dat.
     */
    private final ArrayList<String> rules = new ArrayList<>();
    /**
     * Parsed form of rules, built lazily; it is null after update or deserialization.
     */
    private transient List<AdFilter> filters;

    public void update(Context context) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getAssets().open("adblock_filters.txt"), "UTF-8"))) {
            // Lines are read into a separate list first, so a failed read leaves the old rules
            // untouched.
            ArrayList<String> lines = new ArrayList<>();
            String line;
            while ((line = in.readLine()) != null) {
                lines.add(line);
            }
            rules.clear();
            rules.addAll(lines);
            // Forces the new rules to be parsed on the next check.
            filters = null;
        } catch (Exception ignored) {
        }
    }

    public boolean checkThroughFilters(String url) {
        if (filters == null) {
            // Also runs after deserialization, when the transient list is null.
            filters = AdBlockManager.parse(rules);
        }
        return AdBlockManager.isBlocked(filters, url);
    }
}
