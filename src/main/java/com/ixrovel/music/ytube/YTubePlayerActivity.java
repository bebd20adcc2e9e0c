package com.ixrovel.music.ytube;

import com.velvodor.fenster.activity.YPlayerActivity;

/**
 * The YouTube player the lists and the network stream screen start, with a "VIDEO_CODE" or "yURL"
 * extra: YPlayerActivity under the name its callers use.
 */
public class YTubePlayerActivity extends YPlayerActivity {
}
