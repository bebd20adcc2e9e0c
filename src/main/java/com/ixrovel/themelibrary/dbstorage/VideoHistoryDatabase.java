package com.ixrovel.themelibrary.dbstorage;

import androidx.annotation.Nullable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

@Entity

public class VideoHistoryDatabase {
    @Id(autoincrement = true)
    private @Nullable Long id;

    @Property(nameInDb = "ROW__ID")
    @NotNull
    public long row_ID;

    @Property(nameInDb = "FOLDER_PATH")
    public String folder_path;

    @Property(nameInDb = "FOLDER_NAME")
    public String folder_name;

    @Property(nameInDb = "FILE_PATH")
    @NotNull
    public String file_path;

    @Property(nameInDb = "FILE_NAME")
    public String file_name;

    @Property(nameInDb = "CREATED_TIME")
    @NotNull
    public long createdTime;

    @Property(nameInDb = "PLAYING_TIME")
    @NotNull
    public long playingTime;

    @Property(nameInDb = "IS_DIRECTORY")
    @NotNull
    public boolean isDirectory;

    @Property(nameInDb = "IS_YOUTUBE_VIDEO")
    @NotNull
    public boolean isYoutubeVideo;

    @Property(nameInDb = "IS_NON_YOUTUBE_ONLINE")
    @NotNull
    public boolean isNonYoutubeOnline;

    @Property(nameInDb = "LAST_PLAYED_DURATION")
    public Long lastPlayedDuration;

    @Property(nameInDb="NEW_TAG")
    public String newTag = "";

    @Property(nameInDb="RESOLUTION")
    public String resolution = "";

    @Property(nameInDb = "VIDEO_SIZE")
    public Long video_size;

    @Property(nameInDb = "VIDEO_DURATION")
    public Long video_duration;

    @Property(nameInDb = "RECENT_TAG")
    public String recentTag = "";

    @Generated(hash = 1193866119)
    public VideoHistoryDatabase(@Nullable Long id, long row_ID, String folder_path,
            String folder_name, String file_path, String file_name, long createdTime,
            long playingTime, boolean isDirectory, boolean isYoutubeVideo,
            boolean isNonYoutubeOnline, Long lastPlayedDuration, String newTag,
            String resolution, Long video_size, Long video_duration,
            String recentTag) {
        this.id = id;
        this.row_ID = row_ID;
        this.folder_path = folder_path;
        this.folder_name = folder_name;
        this.file_path = file_path;
        this.file_name = file_name;
        this.createdTime = createdTime;
        this.playingTime = playingTime;
        this.isDirectory = isDirectory;
        this.isYoutubeVideo = isYoutubeVideo;
        this.isNonYoutubeOnline = isNonYoutubeOnline;
        this.lastPlayedDuration = lastPlayedDuration;
        this.newTag = newTag;
        this.resolution = resolution;
        this.video_size = video_size;
        this.video_duration = video_duration;
        this.recentTag = recentTag;
    }

    @Generated(hash = 1012801839)
    public VideoHistoryDatabase() {
    }

    @Nullable
    public Long getId() {
        return this.id;
    }

    public void setId(@Nullable Long id) {
        this.id = id;
    }

    public long getRow_ID() {
        return this.row_ID;
    }

    public void setRow_ID(long row_ID) {
        this.row_ID = row_ID;
    }

    public String getFolder_path() {
        return this.folder_path;
    }

    public void setFolder_path(String folder_path) {
        this.folder_path = folder_path;
    }

    public String getFolder_name() {
        return this.folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getFile_path() {
        return this.file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_name() {
        return this.file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getPlayingTime() {
        return this.playingTime;
    }

    public void setPlayingTime(long playingTime) {
        this.playingTime = playingTime;
    }

    public boolean getIsDirectory() {
        return this.isDirectory;
    }

    public void setIsDirectory(boolean isDirectory) {
        this.isDirectory = isDirectory;
    }

    public boolean getIsYoutubeVideo() {
        return this.isYoutubeVideo;
    }

    public void setIsYoutubeVideo(boolean isYoutubeVideo) {
        this.isYoutubeVideo = isYoutubeVideo;
    }

    public boolean getIsNonYoutubeOnline() {
        return this.isNonYoutubeOnline;
    }

    public void setIsNonYoutubeOnline(boolean isNonYoutubeOnline) {
        this.isNonYoutubeOnline = isNonYoutubeOnline;
    }

    public Long getLastPlayedDuration() {
        return this.lastPlayedDuration;
    }

    public void setLastPlayedDuration(Long lastPlayedDuration) {
        this.lastPlayedDuration = lastPlayedDuration;
    }

    public String getNewTag() {
        return this.newTag;
    }

    public void setNewTag(String newTag) {
        this.newTag = newTag;
    }

    public String getResolution() {
        return this.resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public Long getVideo_size() {
        return this.video_size;
    }

    public void setVideo_size(Long video_size) {
        this.video_size = video_size;
    }

    public Long getVideo_duration() {
        return this.video_duration;
    }

    public void setVideo_duration(Long video_duration) {
        this.video_duration = video_duration;
    }

    public String getRecentTag() {
        return this.recentTag;
    }

    public void setRecentTag(String recentTag) {
        this.recentTag = recentTag;
    }
}
