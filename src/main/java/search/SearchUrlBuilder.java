package search;

import android.net.Uri;

/**
 * Builds a subtitle search URL on the subtitle server, whose address the "subtitle.server.url"
 * property may set.
 */
public class SearchUrlBuilder {
    private String query = "";
    private String language = "";

    public SearchUrlBuilder query(String query) {
        this.query = query;
        return this;
    }

    public SearchUrlBuilder language(String language) {
        this.language = language;
        return this;
    }

    /**
     * Only the query is encoded, "a b" becoming "a%20b"; the language goes in as given, so it must
     * already be URL-safe.
     */
    public String build() {
        return System.getProperty("subtitle.server.url", "https://rest.opensubtitles.org")
                + "/search/query-" + Uri.encode(query) + "/sublanguageid-" + language;
    }
}
