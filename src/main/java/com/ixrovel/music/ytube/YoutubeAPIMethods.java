/*
 * Static helpers around the YouTube Data API client and the app's preferences. The account name,
 * region code and category are read from or written to SharedPreferences, and the region falls
 * back to the phone network's country. Each API helper collects its query parameters in a map,
 * copies them onto a list request and executes it synchronously, so callers must stay off
 * Android's main thread. Most helpers catch failures, log them and return null or nothing, while
 * getVideoListMostPopularWithCategory lets IOException reach its caller.
 */
package com.ixrovel.music.ytube;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.VideoCategoryListResponse;
import com.google.api.services.youtube.model.I18nLanguageListResponse;
import com.google.api.services.youtube.model.VideoListResponse;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.google.api.services.youtube.model.SearchListResponse;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ExtensionKt;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class YoutubeAPIMethods {


    /**
     * Reads the stored account name, or returns null when none is stored.
     */
    public static String getUserAccountName(Context context) {
        SharedPreferences accountName = context.getSharedPreferences("accountName", Context.MODE_PRIVATE);
        return accountName.getString("accountName",null);

    }

    /**
     * Stores null under the account key whatever v holds. In SharedPreferences a null string
     * removes the entry, so getUserAccountName then returns its null default.
     */
    public static void setUserAccountNamenull(Context c, String v) {
        SharedPreferences postPref = c.getSharedPreferences("accountName", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = postPref.edit();
        e.putString("accountName", null);
        e.apply();
    }

    /**
     * Overwrites the stored name. apply writes to disk in the background, but later reads through
     * the same preferences see the new value at once.
     */
    public static void setUserAccountName(Context context, String v) {
        SharedPreferences accountName = context.getSharedPreferences("accountName", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = accountName.edit();
        e.putString("accountName", v);
        e.apply();

    }

    /**
     * A non-empty REGION_CODE preference wins. Otherwise the network's ISO country code is
     * upper-cased, for example us becomes US, and returned without being stored.
     */
    public static String getCountryCodeFromDevice(Context c) {
        String code=AppThemePrefrences.GetSharedPreference(c,"REGION_CODE");
        if(TextUtils.isEmpty(code))
        {
            TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
            code = tm.getNetworkCountryIso().toUpperCase();
            return code;
        }
        return code;
    }

    public static String getVideocategory(Context c) {
        return AppThemePrefrences.GetSharedPreference(c,"VIDEOCATEGORY");
    }

    /**
     * Searches for up to 25 videos matching txt, fetching only the snippet part. The response is
     * printed to standard output and not returned.
     */
    public static void getVideoListBySearch(YouTube youtube, String txt) {

        try {
            Map<String, String> part = new HashMap<>();
            part.put("part", "snippet");
            // Parsed into a long below; 25 is within the API's page limit of 50.
            part.put("maxResults", "25");
            part.put("q", txt);
            part.put("type", "video");


            YouTube.Search.List request = youtube.search().list(Arrays.asList(part.get("part").split(",")));

            if (part.containsKey("maxResults"))
                request.setMaxResults(Long.parseLong(part.get("maxResults").toString()));
            if (part.containsKey("q") && part.get("q") != "")
                request.setQ(part.get("q").toString());
            if (part.containsKey("type") && part.get("type") != "")
                request.setType(Arrays.asList(part.get("type").toString()));


            SearchListResponse response = request.execute();


            System.out.println(response);
            response.toString();
        } catch (Exception e)
        {
            ExtensionKt.logException(new Throwable("Fialde API",e));
        }


    }

    /**
     * Fetches one page of the most popular chart for a region. The snippet, contentDetails and
     * statistics parts supply the title and thumbnails, the ISO 8601 duration and the view count
     * that YTubeVideoListAdapter reads. A null category means all categories. A null pageToken
     * asks for the first page, and the response's next page token can be passed back to get the
     * next one.
     */
    public static VideoListResponse getVideoListMostPopularWithCategory(YouTube youtube, String countyCode, String category, String pageToken) throws IOException {

        Map<String, String> part = new HashMap<>();
        part.put("part", "snippet,contentDetails,statistics");
        part.put("chart", "mostPopular");
        part.put("regionCode", countyCode);
        if (category != null)
            part.put("videoCategoryId", category);
        if (pageToken != null)
            part.put("pageToken", pageToken);

        // Splitting the part value yields the three entries snippet, contentDetails and
        // statistics, in the list form the client's list call takes.
        YouTube.Videos.List request = youtube.videos().list(Arrays.asList(part.get("part").split(",")));

        if (part.containsKey("chart") && part.get("chart") != "")
            request.setChart(part.get("chart").toString());
        if (part.containsKey("regionCode") && part.get("regionCode") != "")
            request.setRegionCode(part.get("regionCode").toString());
        // The category and page token are only applied when the map holds them. The map built
        // above holds each one only when it was given.
        if (part.containsKey("videoCategoryId") && part.get("videoCategoryId") != "")
            request.setVideoCategoryId(part.get("videoCategoryId").toString());
        if (part.containsKey("pageToken") && part.get("pageToken") != "")
            request.setPageToken(part.get("pageToken").toString());

        part.toString();
        // Blocks until the HTTP response arrives; network and API errors surface here as
        // IOException.
        VideoListResponse response = request.execute();

        String result = "DATA ONLINE " + response.toString();

        return response;
    }


    /**
     * Lists the video categories available in a region, with their snippets. Any failure is
     * swallowed without logging and yields null.
     */
    public static VideoCategoryListResponse getVideoCategoryByRegion(YouTube youtube, String countyCode) {

        try {
            Map<String, String> part = new HashMap<>();
            part.put("part", "snippet");
            part.put("regionCode", countyCode);

            YouTube.VideoCategories.List request = youtube.videoCategories().list(Arrays.asList(part.get("part").split(",")));

            if (part.containsKey("regionCode") && part.get("regionCode") != "")
                request.setRegionCode(part.get("regionCode").toString());

            VideoCategoryListResponse response = request.execute();
            System.out.println(response);
            return response;
        } catch (Exception e) {
        }


        return null;
    }

    /**
     * Fetches the first page of up to 25 items of one playlist, with snippet and contentDetails.
     * Returns null after logging if the call fails.
     */
    public static PlaylistItemListResponse getPlaylistItemYtubeResponse(YouTube youtube, String playlistid) {

        try {
            Map<String, String> part = new HashMap<>();
            part.put("part", "snippet,contentDetails");
            part.put("maxResults", "25");
            part.put("playlistId", playlistid);


            YouTube.PlaylistItems.List request = youtube.playlistItems().list(Arrays.asList(part.get("part").split(",")));

            if (part.containsKey("maxResults"))
                request.setMaxResults(Long.parseLong(part.get("maxResults").toString()));
            if (part.containsKey("playlistId") && part.get("playlistId") != "")
                request.setPlaylistId(part.get("playlistId").toString());


            PlaylistItemListResponse response = request.execute();


            response.toString();
            return response;
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Fialde API",e));
        }
        return null;


    }

    /**
     * Searches for up to 25 live videos matching news and prints the response to standard output;
     * nothing is returned to the caller.
     */
    public static void getVideoListLiveNews(YouTube youtube) {
        try {
            Map<String, String> part = new HashMap<>();
            part.put("part", "snippet");
            part.put("eventType", "live");
            part.put("maxResults", "25");
            part.put("q", "news");
            part.put("type", "video");


            YouTube.Search.List request = youtube.search().list(Arrays.asList(part.get("part").split(",")));

            if (part.containsKey("eventType") && part.get("eventType") != "")
                request.setEventType(part.get("eventType").toString());


            if (part.containsKey("maxResults"))
                request.setMaxResults(Long.parseLong(part.get("maxResults").toString()));
            if (part.containsKey("q") && part.get("q") != "")
                request.setQ(part.get("q").toString());
            // The API accepts eventType only together with type video, which is set here.
            if (part.containsKey("type") && part.get("type") != "")
                request.setType(Arrays.asList(part.get("type").toString()));


            SearchListResponse response = request.execute();


            System.out.println(response);
            response.toString();
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Fialde API",e));
        }

    }

    /**
     * Lists up to 50 playlists of the signed-in user through mine, so the YouTube client must
     * carry user authorization. If the call fails, the failure is logged and the returned response
     * stays null.
     */
    public static PlaylistListResponse getPlaylistYtubeResponse(YouTube youtube) {
        PlaylistListResponse response =null;
        try {
            Map<String, String> part = new HashMap<>();
            part.put("part", "snippet,contentDetails");
            part.put("mine", "true");
            part.put("maxResults", "50");
            part.put("onBehalfOfContentOwner", "");
            part.put("onBehalfOfContentOwnerChannel", "");


            YouTube.Playlists.List request = youtube.playlists().list(Arrays.asList(part.get("part").split(",")));

            if (part.containsKey("mine") && part.get("mine") != "")
                request.setMine(part.get("mine") == "true");

            if (part.containsKey("maxResults"))
                request.setMaxResults(Long.parseLong(part.get("maxResults").toString()));
            if (part.containsKey("onBehalfOfContentOwner") && part.get("onBehalfOfContentOwner") != "")
                request.setOnBehalfOfContentOwner(part.get("onBehalfOfContentOwner").toString());
            if (part.containsKey("onBehalfOfContentOwnerChannel") && part.get("onBehalfOfContentOwnerChannel") != "")
                request.setOnBehalfOfContentOwnerChannel(part.get("onBehalfOfContentOwnerChannel").toString());


            response = request.execute();


            response.toString();
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Fialde API",e));
        }
        return response;
    }

    /**
     * Searches for videos related to the given id. relatedToVideoId is passed as a raw parameter
     * by name through set, and the response is not returned.
     */
    public static void getVideoListRelatedTo(YouTube youtube, String id) {
        try {
            Map<String, String> part = new HashMap<>();
            part.put("part", "snippet");
            part.put("relatedToVideoId", id);
            part.put("type", "video");

            YouTube.Search.List request = null;
            try {
                request = youtube.search().list(Arrays.asList(part.get("part").split(",")));
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (part.containsKey("relatedToVideoId") && part.get("relatedToVideoId") != "")
                request.set("relatedToVideoId", part.get("relatedToVideoId").toString());
            if (part.containsKey("type") && part.get("type") != "")
                request.setType(Arrays.asList(part.get("type").toString()));

            SearchListResponse response = null;
            try {
                response = request.execute();
            } catch (IOException e) {
                e.printStackTrace();
            }


            response.toString();
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Fialde API",e));
        }

    }

    /**
     * Lists the interface languages YouTube supports, with names localized through hl to en_US.
     * Returns null after logging if the call fails.
     */
    public static I18nLanguageListResponse getCountryI18List(YouTube youtube) {
        try {
            Map<String, String> part = new HashMap<>();
            part.put("part", "snippet");
            part.put("hl", "en_US");


            YouTube.I18nLanguages.List request = youtube.i18nLanguages().list(Arrays.asList(part.get("part").split(",")));

            if (part.containsKey("hl") && part.get("hl") != "")
                request.setHl(part.get("hl").toString());


            I18nLanguageListResponse response = request.execute();

            response.toString();
            return response;
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Fialde API",e));
        }
        return null;

    }

    /**
     * Fetches one video's snippet, contentDetails and statistics by id and prints the response;
     * nothing is returned to the caller.
     */
    public static void getVideoListSimalar(YouTube youtube, String id) {

        try {
            Map<String, String> part = new HashMap<>();
            part.put("part", "snippet,contentDetails,statistics");
            part.put("id", id);

            YouTube.Videos.List request;
            request = youtube.videos().list(Arrays.asList(part.get("part").split(",")));

            if (part.containsKey("id") && part.get("id") != "")
                request.setId(Arrays.asList(part.get("id").toString()));

            VideoListResponse response = request.execute();
            System.out.println(response);
            response.toString();
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Fialde API",e));
        }

    }


}
