package tabs;

import android.content.Context;

/**
 * The main screen's name for the selected-tab store kept by prefs.TabPrefs.
 */
public final class TabPrefs {

    private TabPrefs() {
    }

    /**
     * Passes straight through to prefs.TabPrefs; the incognito flag is handed on unchanged.
     */
    public static int readSelectedTab(Context context, boolean incognito) {
        return prefs.TabPrefs.getLastSelectedTab(context, incognito);
    }

    public static void writeSelectedTab(Context context, boolean incognito, int index) {
        prefs.TabPrefs.saveSelectedTab(context, incognito, index);
    }
}
