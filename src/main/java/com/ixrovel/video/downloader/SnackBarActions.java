/*
 * Names three snackbar action kinds as enum constants.
 */
package com.ixrovel.video.downloader;

public enum  SnackBarActions
{
    FB_DOWNLOAD_NOTIFY, FB_DWN_INSTRUCTION, INSTA_DWN_INST
}
