/*
 * Sets the system screen brightness, turning automatic brightness off first so that the manual
 * value is used.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;

public class BrightnessHelper {
    public static int requestCode = 1234563;

    public static boolean canWriteSettings(Context c) {
        return Settings.System.canWrite(c);
    }
    public static void setScreenBrightness(Context c, int i) {
        // A null context or a level outside 0 to 255 is ignored and nothing changes.
        if (c == null || i < 0 || i > 255) {

        } else {
            try {
                int mode = Settings.System.getInt(c.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
                // Mode 1 is automatic brightness; it is switched to manual so that the level
                // written next takes effect.
                if (mode == 1) {
                    Settings.System.putInt(c.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                }
                Settings.System.putInt(c.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, i);
            } catch (Exception e) {
                e.toString();
            }
        }
    }
}
