/*
 * Serializable record of one video download's metadata, with public mutable fields and no
 * validation or defaults.
 */
package com.ixrovel.video.downloader.download_feature;

import java.io.Serializable;

public class DownloadVideo implements Serializable {
    public String link;
    public String name;
    public String website;
    public String type;
    public String page;
    public String bitmapPath;
    public String size;
    public String fileType;
    public String storagefilename;
    public String storagePath;
    public boolean chunked;
}
