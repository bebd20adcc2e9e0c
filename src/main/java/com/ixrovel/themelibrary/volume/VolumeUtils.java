/*
 * Mutes or unmutes the music stream through `AudioManager`. A null context or a missing service is
 * ignored without change.
 */
package com.ixrovel.themelibrary.volume;

import android.content.Context;
import android.media.AudioManager;

public class VolumeUtils {

    public static boolean volume_silent = false;

    public static void setSilentMode(Context mContext,boolean isMute)
    {
        if(mContext != null)
        {

            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if(am != null)
            {
                am.setStreamMute(AudioManager.STREAM_MUSIC,isMute);
            }

        }
    }

    
}
