/*
 * A concrete list type of ApiVideoModelItem, used as each endpoint's response.
 */
package com.ixrovel.video.downloader.downloaderapi

class ApiVideoModel : ArrayList<ApiVideoModelItem>()
