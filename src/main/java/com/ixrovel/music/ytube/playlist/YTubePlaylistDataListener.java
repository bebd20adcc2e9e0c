package com.ixrovel.music.ytube.playlist;

import com.google.api.services.youtube.model.PlaylistListResponse;

public interface YTubePlaylistDataListener {
    void onDataFetched(PlaylistListResponse value);
}
