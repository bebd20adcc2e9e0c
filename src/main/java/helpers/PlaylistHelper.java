package helpers;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.ixrovel.customthemelib.themepreferences.changetheme.ChangeAppTheme;
import com.ixrovel.music.hamburger.LanguageSettingActivity;
import com.ixrovel.themelibrary.ThemeUtils;

/**
 * The settings screen's ways to the theme and language screens, and its logout.
 */
public final class PlaylistHelper {

    /** The theme screen answers RESULT_OK to THEME_ACTIVITY_REQUEST_CODE when a theme was applied. */
    public static void openThemeScreen(FragmentActivity activity) {
        activity.startActivityForResult(new Intent(activity, ChangeAppTheme.class),
                ThemeUtils.THEME_ACTIVITY_REQUEST_CODE);
    }

    public static void openLanguageScreen(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, LanguageSettingActivity.class));
    }

    /** Sign-in is not rebuilt here, so nobody is signed in: logging out only hides the option. */
    public static void logout(Preference preference, FragmentActivity activity) {
        preference.setVisible(false);
    }
}
