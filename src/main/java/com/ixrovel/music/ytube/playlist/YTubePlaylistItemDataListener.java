package com.ixrovel.music.ytube.playlist;

import com.google.api.services.youtube.model.PlaylistItemListResponse;

public interface YTubePlaylistItemDataListener {
    void onDataFetched(PlaylistItemListResponse value);
}
