package com.velvodor.fenster.model;

/** The video file extensions the app lists, without the dot, in lower and upper case. */
public class ConstantFileFilters {
    /**
     * Matching is case-sensitive, so a mixed-case extension such as "Mp4" is not accepted.
     */
    public static final String[] videoacceptedExtensions = {
            "mp4", "MP4", "mkv", "MKV", "avi", "AVI", "3gp", "3GP", "webm", "WEBM", "mov", "MOV",
            "flv", "FLV", "m4v", "M4V", "wmv", "WMV", "ts", "TS", "mpg", "MPG", "mpeg", "MPEG"};
}
