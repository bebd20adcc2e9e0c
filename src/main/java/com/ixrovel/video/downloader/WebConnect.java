package com.ixrovel.video.downloader;

import android.app.Activity;
import android.content.Context;
import android.util.Patterns;
import android.widget.EditText;

import com.ixrovel.themelibrary.engine.Engine;
import com.ixrovel.themelibrary.engine.SearchEngine;

/**
 * Turns typed text into a URL: text matching a web address is opened as-is, anything else becomes
 * a search on the current engine.
 */
public class WebConnect {

    private final Activity activity;
    private String textBox;

    /*Any event can be used to pass String input which is either valid URL or search query*/

    public WebConnect(String text, Activity activity) {
        this.textBox = text;
        this.activity = activity;
    }

    /*ConnectReloadUrl can be used to pass incomplete URL and also search query */

    public static String connectReloadUrl(Context context, String url) {

        String newUrl = url;

        SearchEngine engine = returnSearchEngine();

        if (Patterns.WEB_URL.matcher(newUrl).matches()) {
            newUrl = (newUrl.startsWith("http")) ? newUrl : "http://" + newUrl;
        } else {
            // Query text goes in unencoded, for example engine name plus "/search?q=" plus "cat
            // videos".
            newUrl = "https://" + engine.getEngineName() + getQuery(engine) + newUrl;
        }
        return newUrl;
    }

    //Get the search query based on search engine
    public static String getQuery(SearchEngine engine) {
        if (engine == SearchEngine.DUCK_DUCK_GO) {
            return "/?q=";
        } else if (engine == SearchEngine.YANDEX) {
            return "/search?text=";
        } else if (engine == SearchEngine.BAIDU) {
            return "/s?wd=";
        } else if (engine == SearchEngine.COCO_COCO) {
            return "/search?query=";
        }

        // Engines not listed above use the common "/search?q=" form.
        return "/search?q=";
    }


    public static SearchEngine returnSearchEngine() {
        return Engine.Companion.getEngine();
    }

    /**
     * This constructor takes textBox from the text currently typed in the field.
     */
    public WebConnect(EditText text, Activity activity) {
        this.textBox = text.getText().toString();
        this.activity = activity;
    }

    //Opens the entered URL or search query in a new browser window
    public void connect() {
        try {
            SearchEngine engine = returnSearchEngine();

            String newURL = textBox;

            if (Patterns.WEB_URL.matcher(newURL).matches()) {

                newURL = (newURL.startsWith("http")) ? newURL : "http://" + newURL;

                // Only a RocksDownloaderMainScreen host can open the window; from any other
                // activity the URL is built and dropped.
                if (activity instanceof RocksDownloaderMainScreen) {
                    ((RocksDownloaderMainScreen) activity).getBrowserManager().newWindow(newURL);
                }
            } else {
                newURL = "https://" + engine.getEngineName() + getQuery(engine) + newURL;
                if (activity instanceof RocksDownloaderMainScreen) {
                    ((RocksDownloaderMainScreen) activity).getBrowserManager().newWindow(newURL);
                }
            }

        } catch (Exception ignore) {
        }

    }

}
