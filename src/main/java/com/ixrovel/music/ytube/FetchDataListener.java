package com.ixrovel.music.ytube;

import com.google.api.services.youtube.model.VideoListResponse;

public interface FetchDataListener {
    void onDataFetched(VideoListResponse value);

    void errorOnDataFetched();
}
