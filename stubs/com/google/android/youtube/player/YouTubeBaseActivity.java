// Stand-in for com.google.android.youtube.player.YouTubeBaseActivity (YouTube Android Player API, a
// vendor jar that no registry here serves): a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Manages no player lifecycles.
 */
public class YouTubeBaseActivity extends Activity {
}
