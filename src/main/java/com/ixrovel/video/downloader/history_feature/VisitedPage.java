/*
 * Plain holder for one visited page's link and title.
 */
package com.ixrovel.video.downloader.history_feature;

public class VisitedPage {
	
	public String link;
	public String title;
	
}
