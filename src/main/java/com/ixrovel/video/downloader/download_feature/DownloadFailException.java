/*
 * Checked exception signalling that a download failed, carrying only a message.
 */
package com.ixrovel.video.downloader.download_feature;

final class DownloadFailException extends Exception {
    public DownloadFailException(final String errorMassage) {
        super(errorMassage);
    }
}
