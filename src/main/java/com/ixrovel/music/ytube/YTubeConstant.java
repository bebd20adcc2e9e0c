package com.ixrovel.music.ytube;

import com.google.api.services.youtube.YouTubeScopes;

public class YTubeConstant {
    public static final String[] SCOPES = {YouTubeScopes.YOUTUBE_READONLY};
}
