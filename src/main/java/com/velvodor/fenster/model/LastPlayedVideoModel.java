package com.velvodor.fenster.model;

import java.io.Serializable;
import java.util.List;

/** The queue last played, the position in it and the playback time there, kept as JSON. */
public class LastPlayedVideoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The whole queue is kept so playback can resume inside it; position indexes this list.
     */
    public List<VideoFileInfo> queue_list;
    public int position;
    /**
     * Playback time inside the video at position, not that video's length.
     */
    public long duration;

    public void setQueue_list(List<VideoFileInfo> queue_list) {
        this.queue_list = queue_list;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
