/*
 * Scan type keys for file states and the view model's lastStates map.
 */
@file:JvmName("CleanMasterFragmentKt")

package com.ixrovel.video.downloader.cleaner

const val LARGE_FILES_TYPE_VIDEOS = "large_videos"

const val LARGE_FILES_TYPE_IMAGES = "large_images"
