/*
 * Static helpers that read and write the system screen brightness through `Settings.System`.
 * `canWriteSettings` reports whether this app may write system settings. `setBrightness` accepts
 * only 0 to 255, and it switches automatic brightness to manual before writing the level.
 */
package com.ixrovel.themelibrary.volume;

import android.content.Context;
import android.provider.Settings;

public class BrightnessHelper {


    public static int CODE_WRITE_SETTINGS_PERMISSION = 1234;

    public static final float AUTO_BRIGHTNESS = 1.0f;

    public static final int WRITE_SETTINGS_REQUEST_CODE = 1234;
    /**
     * Alias with the same value as `WRITE_SETTINGS_REQUEST_CODE`.
     */
    public static final int WRITE_SETTINGS_REQUEST = WRITE_SETTINGS_REQUEST_CODE;

    public static boolean canWriteSettings(Context appContext) {
        return Settings.System.canWrite(appContext);
    }

    /**
     * Returns 0 when the context is null, the setting is absent, or the read throws.
     */
    public static int getBrightness(Context context) {
        int brightness = 0;
        if(context != null)
        {
            try {
                brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
            } catch (Exception e) {
               return brightness;
            }

        }

        return brightness;
    }

    public static void setBrightness(Context context, int i) {

        // A null context or a value outside 0 to 255 is ignored without any change.
        if (context != null && i >= 0 && i <= 255) {
            try {
                //switch system brightness to manual mode if it is automatic
                if (Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                }

                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, i);
            } catch (Exception e) {
                // Failures are dropped, such as a `SecurityException` without write permission or
                // `SettingNotFoundException` from the mode read, so the call simply has no effect.
                e.toString();
            }
        }
    }

    /**
     * Alias that forwards to `setBrightness`.
     */
    public static void setScreenBrightness(Context context, int i) {
        setBrightness(context, i);
    }
}
