package com.ixrovel.video.downloader.browsing_feature.adblock;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Blocks ad requests of the browser with rules in Adblock Plus syntax (||domain^, |start, end|,
 * * wildcards and @@ exceptions). update() reads the rules shipped in assets/adblock_filters.txt
 * into the AdFilter table once a week; between updates they are loaded from that table. The
 * listener is called on a background thread, where the database may be used.
 */
public class AdBlockManager {

    public interface UpdateListener {
        void onAdBlockUpdateBegins();

        void onLoadFilters();

        void onSaveFilters();

        void onUpdateFiltersLastUpdated(String date);

        void onAdBlockUpdateEnds();
    }

    private static final String ASSET = "adblock_filters.txt";
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final long UPDATE_DAYS = 7;

    /**
     * Always replaced as a whole list and never changed in place. Volatile makes a list set on the
     * update thread visible to checkThroughFilters on other threads.
     */
    private volatile List<AdFilter> filters = new ArrayList<>();

    /**
     * Tells the listener to save fresh rules when lastUpdated is empty or a week old, and to load
     * the saved ones otherwise.
     */
    public void update(String lastUpdated, UpdateListener listener) {
        // All listener calls run on this new thread, in the order shown.
        new Thread(() -> {
            if (isDue(lastUpdated)) {
                listener.onAdBlockUpdateBegins();
                listener.onSaveFilters();
                // Saved in the same pattern and Locale.US that isDue parses, so the next check can
                // read it back.
                listener.onUpdateFiltersLastUpdated(new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date()));
                listener.onAdBlockUpdateEnds();
            } else {
                listener.onLoadFilters();
            }
        }).start();
    }

    private static boolean isDue(String lastUpdated) {
        if (TextUtils.isEmpty(lastUpdated)) {
            return true;
        }
        try {
            Date last = new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(lastUpdated);
            // A week is 7 × 86,400,000 = 604,800,000 ms. Unparsable text counts as due.
            return last == null || System.currentTimeMillis() - last.getTime() >= TimeUnit.DAYS.toMillis(UPDATE_DAYS);
        } catch (Exception e) {
            return true;
        }
    }

    /** Loads the saved filters, or the shipped rules when none were saved yet. */
    public void loadFilters(Context context) {
        List<AdFilter> saved = new ArrayList<>();
        try {
            // A database error is treated the same as an empty table.
            saved = AdBlockDatabase.getInstance(context).adFilterDao().getAll();
        } catch (Exception ignored) {
        }
        filters = saved.isEmpty() ? readShipped(context) : saved;
    }

    /** Reads the shipped rules and saves them as the AdFilter table. */
    public void saveFilters(Context context) {
        List<AdFilter> shipped = readShipped(context);
        // A missing, unreadable or empty asset leaves both the memory list and the table as they
        // were.
        if (shipped.isEmpty()) {
            return;
        }
        filters = shipped;
        try {
            AdFilterDao dao = AdBlockDatabase.getInstance(context).adFilterDao();
            // Old rows are removed first, so the table holds only the newly read rules.
            dao.deleteAll();
            dao.insertAll(shipped);
        } catch (Exception ignored) {
        }
    }

    /** True when the url matches a blocking rule and no exception rule. */
    public boolean checkThroughFilters(String url) {
        return isBlocked(filters, url);
    }

    private static List<AdFilter> readShipped(Context context) {
        List<String> lines = new ArrayList<>();
        // A read error keeps the lines read before it.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(ASSET), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception ignored) {
        }
        return parse(lines);
    }

    /**
     * Turns rule lines into filters. Comments, element hiding rules and rules limited to some
     * pages' domains (which a bare request url can't be checked against) are left out.
     */
    public static List<AdFilter> parse(List<String> lines) {
        List<AdFilter> result = new ArrayList<>();
        for (String raw : lines) {
            String rule = raw.trim();
            if (rule.isEmpty() || rule.startsWith("!") || rule.startsWith("[") || rule.contains("##")
                    || rule.contains("#@#") || rule.contains("$domain=")) {
                continue;
            }
            AdFilter filter = new AdFilter();
            filter.filterStr = rule;
            if (rule.startsWith("@@")) {
                filter.isException = true;
                rule = rule.substring(2);
            }
            // Options after $ are dropped, so a rule with options matches every request its
            // pattern fits.
            int options = rule.indexOf('$');
            if (options >= 0) {
                rule = rule.substring(0, options);
            }
            // A single trailing | anchors the end. The "||" test and length > 1 keep a bare anchor
            // from being read as an end marker.
            if (rule.length() > 1 && rule.endsWith("|") && !rule.endsWith("||")) {
                filter.endsWithLast = true;
                rule = rule.substring(0, rule.length() - 1);
            }
            if (rule.startsWith("||")) {
                rule = rule.substring(2);
                int end = 0;
                // The domain ends at the first /, ^, * or |. For example, "||ads.example.com^"
                // gives "ads.example.com" and leaves "^", which adds no fragments.
                while (end < rule.length() && "/^*|".indexOf(rule.charAt(end)) < 0) {
                    end++;
                }
                filter.startsWithDomain = rule.substring(0, end).toLowerCase(Locale.US);
                rule = rule.substring(end);
            } else if (rule.startsWith("|")) {
                rule = rule.substring(1);
                int star = rule.indexOf('*');
                // For a "|" rule, the text before the first * is the prefix, with ^ removed. The
                // rest is kept for fragments.
                filter.startsWith = (star < 0 ? rule : rule.substring(0, star)).replace("^", "").toLowerCase(Locale.US);
                rule = star < 0 ? "" : rule.substring(star);
            }
            filter.contains = new ArrayList<>();
            // The remaining text is split on * and ^ into fragments that must appear in this
            // order.
            for (String part : rule.toLowerCase(Locale.US).split("[*^]")) {
                if (!part.isEmpty()) {
                    filter.contains.add(part);
                }
            }
            // A rule with nothing to match, such as "*", is dropped rather than blocking every
            // url.
            if (filter.startsWithDomain == null && filter.startsWith == null && filter.contains.isEmpty()) {
                continue;
            }
            result.add(filter);
        }
        return result;
    }

    public static boolean isBlocked(List<AdFilter> filters, String url) {
        if (TextUtils.isEmpty(url) || filters == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.US);
        boolean blocked = false;
        for (AdFilter filter : filters) {
            // Once the url is blocked, only exception rules are still tested. Any matching
            // exception returns false, whatever its place in the list.
            if ((!blocked || filter.isException) && matches(filter, lower)) {
                if (filter.isException) {
                    return false;
                }
                blocked = true;
            }
        }
        return blocked;
    }

    private static boolean matches(AdFilter filter, String url) {
        int from = 0;
        if (filter.startsWithDomain != null) {
            String host = Uri.parse(url).getHost();
            // Matches the domain itself or a subdomain. "example.com" matches "ads.example.com"
            // but not "badexample.com".
            if (host == null || !(host.equals(filter.startsWithDomain) || host.endsWith("." + filter.startsWithDomain))) {
                return false;
            }
            // Fragments are searched only after the host.
            from = url.indexOf(host) + host.length();
        } else if (filter.startsWith != null) {
            if (!url.startsWith(filter.startsWith)) {
                return false;
            }
            from = filter.startsWith.length();
        }
        List<String> parts = filter.contains == null ? Arrays.<String>asList() : filter.contains;
        for (String part : parts) {
            int at = url.indexOf(part, from);
            if (at < 0) {
                return false;
            }
            from = at + part.length();
        }
        // With endsWithLast, the last fragment must end the url. With no fragments, the prefix or
        // host must end it.
        return !filter.endsWithLast || from == url.length();
    }
}
