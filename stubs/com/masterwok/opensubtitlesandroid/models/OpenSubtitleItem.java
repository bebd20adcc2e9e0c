// Stand-in for com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem (opensubtitles-android),
// which no registry here serves: one subtitle search hit, read from the search answer's JSON by Gson
// and passed between components as a Parcelable.
package com.masterwok.opensubtitlesandroid.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills only these two fields, and only they are parcelled; the library's item keeps many
 * more fields of each search hit.
 */
public class OpenSubtitleItem implements Parcelable {
    @SerializedName("SubFileName")
    private String subFileName;
    @SerializedName("SubDownloadLink")
    private String subDownloadLink;

    public OpenSubtitleItem(String subFileName, String subDownloadLink) {
        this.subFileName = subFileName;
        this.subDownloadLink = subDownloadLink;
    }

    public String getSubFileName() {
        return subFileName;
    }

    public String getSubDownloadLink() {
        return subDownloadLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subFileName);
        dest.writeString(subDownloadLink);
    }

    public static final Creator<OpenSubtitleItem> CREATOR = new Creator<OpenSubtitleItem>() {
        @Override
        public OpenSubtitleItem createFromParcel(Parcel in) {
            return new OpenSubtitleItem(in.readString(), in.readString());
        }

        @Override
        public OpenSubtitleItem[] newArray(int size) {
            return new OpenSubtitleItem[size];
        }
    };
}
