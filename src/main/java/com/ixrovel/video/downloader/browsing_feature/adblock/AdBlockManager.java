package com.ixrovel.video.downloader.browsing_feature.adblock;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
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
 * once a week; between updates they are loaded from the copy saved in the app's files.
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
    private static final String SAVED = "ad_filters.txt";
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final long UPDATE_DAYS = 7;

    private final List<String> rules = new ArrayList<>();
    private volatile List<AdFilter> filters = new ArrayList<>();

    /**
     * Tells the listener to save fresh rules when lastUpdated is empty or a week old, and to load
     * the saved ones otherwise.
     */
    public void update(String lastUpdated, UpdateListener listener) {
        if (isDue(lastUpdated)) {
            listener.onAdBlockUpdateBegins();
            listener.onSaveFilters();
            listener.onUpdateFiltersLastUpdated(new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date()));
            listener.onAdBlockUpdateEnds();
        } else {
            listener.onLoadFilters();
        }
    }

    private static boolean isDue(String lastUpdated) {
        if (TextUtils.isEmpty(lastUpdated)) {
            return true;
        }
        try {
            Date last = new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(lastUpdated);
            return last == null || System.currentTimeMillis() - last.getTime() >= TimeUnit.DAYS.toMillis(UPDATE_DAYS);
        } catch (Exception e) {
            return true;
        }
    }

    /** Loads the saved rules, or the shipped ones when nothing was saved yet. */
    public void loadFilters(Context context) {
        File saved = new File(context.getFilesDir(), SAVED);
        try (Reader reader = saved.exists() ? new FileReader(saved)
                : new InputStreamReader(context.getAssets().open(ASSET), "UTF-8")) {
            setRules(readLines(reader));
        } catch (Exception ignored) {
        }
    }

    /** Reads the shipped rules and saves them in the app's files. */
    public void saveFilters(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(ASSET), "UTF-8")) {
            setRules(readLines(reader));
        } catch (Exception e) {
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(context.getFilesDir(), SAVED)), "UTF-8")) {
            for (String rule : rules) {
                writer.write(rule);
                writer.write('\n');
            }
        } catch (Exception ignored) {
        }
    }

    /** True when the url matches a blocking rule and no exception rule. */
    public boolean checkThroughFilters(String url) {
        return isBlocked(filters, url);
    }

    private void setRules(List<String> lines) {
        rules.clear();
        rules.addAll(lines);
        filters = parse(lines);
    }

    private static List<String> readLines(Reader reader) throws java.io.IOException {
        List<String> lines = new ArrayList<>();
        BufferedReader in = new BufferedReader(reader);
        String line;
        while ((line = in.readLine()) != null) {
            lines.add(line);
        }
        return lines;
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
            int options = rule.indexOf('$');
            if (options >= 0) {
                rule = rule.substring(0, options);
            }
            if (rule.length() > 1 && rule.endsWith("|") && !rule.endsWith("||")) {
                filter.endsWithLast = true;
                rule = rule.substring(0, rule.length() - 1);
            }
            if (rule.startsWith("||")) {
                rule = rule.substring(2);
                int end = 0;
                while (end < rule.length() && "/^*|".indexOf(rule.charAt(end)) < 0) {
                    end++;
                }
                filter.startsWithDomain = rule.substring(0, end).toLowerCase(Locale.US);
                rule = rule.substring(end);
            } else if (rule.startsWith("|")) {
                rule = rule.substring(1);
                int star = rule.indexOf('*');
                filter.startsWith = (star < 0 ? rule : rule.substring(0, star)).replace("^", "").toLowerCase(Locale.US);
                rule = star < 0 ? "" : rule.substring(star);
            }
            filter.contains = new ArrayList<>();
            for (String part : rule.toLowerCase(Locale.US).split("[*^]")) {
                if (!part.isEmpty()) {
                    filter.contains.add(part);
                }
            }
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
            if (host == null || !(host.equals(filter.startsWithDomain) || host.endsWith("." + filter.startsWithDomain))) {
                return false;
            }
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
        return !filter.endsWithLast || from == url.length();
    }
}
