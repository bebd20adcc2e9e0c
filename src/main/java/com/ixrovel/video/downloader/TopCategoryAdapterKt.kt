/*
 * Integer constants shared across the package, valued 2 through 6.
 */
package com.ixrovel.video.downloader

const val VIDEO = 2

const val PHOTO = 3

const val PRIVACY = 4
const val NOTE_APP = 5
const val MEDIA_CLEAN = 6
