/*
 * Holds the fixed request code used for the downloads permission request.
 */
package com.ixrovel.video.downloader;

public interface PermissionRequestCodes
{
    int DOWNLOADS=4444;
}
