package player.ui;

import android.view.View;

import java.util.Formatter;
import java.util.Locale;

/**
 * This class serves as the utility class to set/hide the controller.
 */

public class TimeUtils {

  /**
   * Function to set the media controller
   * @param mediaController media controller view
   * @param mode view mode
   */

  public static void setVisibilityByMode(View mediaController, String mode) {

    // equals() is called on mode, so a null mode throws. Only the exact string "expand" shows the
    // view. GONE also frees its layout space.
    if (mode.equals("expand")) {
      mediaController.setVisibility(View.VISIBLE);

    } else {
      mediaController.setVisibility(View.GONE);
    }
  }

    /**
     * Function to format the time
     * @param millis Parameter defines milliseconds
     * @return formatted time
     */

  public static String formatMillis(int millis) {

    StringBuilder mBuilder;
    Formatter mFormatter;

    // Zero, negative values and anything of 24 hours (86,400,000 ms) or more all return "00:00".
    if (millis > 0 && millis < (86400 * 1000)) {

      int totalSec = millis / 1000;
      int sec = totalSec % 60;
      int min = (totalSec / 60) % 60;
      // Hours are not wrapped, and under the cap they stay at 0 to 23. For example, 3,725,000 ms
      // gives 3725 s and "1:02:05", and 65,000 ms gives "01:05".
      int hours = totalSec / 3600;
      mBuilder = new StringBuilder();
      mFormatter = new Formatter(mBuilder, Locale.getDefault());

      if (hours > 0) {
        return mFormatter.format("%d:%02d:%02d", hours, min, sec).toString();
      } else {
        return mFormatter.format("%02d:%02d", min, sec).toString();
      }
    }
    return "00:00";
  }


  /**
   * Function to format the time
   * @param millis Parameter defines milliseconds
   * @return formatted time
   */

  public static String formatMillisLong(long millis) {

    StringBuilder mBuilder;
    Formatter mFormatter;

    // Uses the same 24-hour cap as the int version, so a longer duration still shows "00:00".
    if (millis > 0 && millis < (86400 * 1000)) {

      long totalSec = millis / 1000;
      long sec = totalSec % 60;
      long min = (totalSec / 60) % 60;
      long hours = totalSec / 3600;
      mBuilder = new StringBuilder();
      mFormatter = new Formatter(mBuilder, Locale.getDefault());

      if (hours > 0) {
        return mFormatter.format("%d:%02d:%02d", hours, min, sec).toString();
      } else {
        return mFormatter.format("%02d:%02d", min, sec).toString();
      }
    }
    return "00:00";
  }


  public static void animate(View mediaController, String mode) {
    setVisibilityByMode(mediaController, mode);
  }

  public static String toTimeString(int millis) {
    return formatMillis(millis);
  }

  public static String formatTime(long millis) {
    return formatMillisLong(millis);
  }

  public static String handleDuration(long millis) {
    return formatMillisLong(millis);
  }
}
