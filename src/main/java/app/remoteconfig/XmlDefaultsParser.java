/*
 * Reads key and value string pairs from an Android XML resource into a map, for use as config
 * defaults. The pull-parser loop remembers the most recent start tag so that text under key or
 * value tags is captured, and stores the pair when an entry element closes. A parse or IO error is
 * logged, and the pairs collected up to that point are returned.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlDefaultsParser {

  /**
   * Reads the key and value of every entry element in the given XML resource. Entries that lack a key or a value
   * are skipped.
   */
  public static Map<String, String> loadDefaults(Context context, int resourceId) {
    Map<String, String> defaults = new HashMap<>();

    try {
      XmlPullParser parser = getRemoteConfigXml(context, resourceId);
      if (parser == null) {
        // This is null only when the context has no Resources, which yields an empty map.
        return defaults;
      }
      int eventType = parser.getEventType();
      String key = null;
      String value = null;

      // Cleared on every end tag, so text after a closing key or value tag is not captured. For
      // example, with entry, key a and value 1, the text 1 is captured as the value, and the
      // closing entry tag stores a → 1.
      String lastTag = null;
      while (eventType != XmlPullParser.END_DOCUMENT) {
        if (eventType == XmlPullParser.START_TAG) {
          lastTag = parser.getName();
        } else if (eventType == XmlPullParser.END_TAG) {
          if (parser.getName().equals("entry")) {
            // A later entry with the same key overwrites the earlier one.
            if (key != null && value != null) {
              defaults.put(key, value);
            }
            // Reset after each entry so that a key or value missing from one entry is not filled
            // in from a previous entry.
            key = null;
            value = null;
          }
          lastTag = null;
        } else if (eventType == XmlPullParser.TEXT) {
          if (lastTag != null) {
            switch (lastTag) {
              case "key":
                // Text is stored exactly as given, with no trimming.
                key = parser.getText();
                break;
              case "value":
                value = parser.getText();
                break;
              default:
                // text of any other tag is ignored
            }
          }
        }
        eventType = parser.next();
      }
    } catch (XmlPullParserException | IOException e) {
      Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
    }
    return defaults;
  }

  private static XmlPullParser getRemoteConfigXml(Context context, int resourceId) {
    Resources resources = context.getResources();
    if (resources == null) {
      Log.e(
          "FirebaseRemoteConfig",
          "Could not find the resources of the current context while trying to set defaults from an XML.");
      return null;
    }

    return resources.getXml(resourceId);
  }
}
