/*
 * Gathers the drawable ids theme01 to theme16 as constants, sixteen in all, each holding the
 * R.drawable entry of the same name.
 */
package themeresources;

import com.ixrovel.video.downloader.R;

public final class ThemeDrawables {
    /**
     * Each value equals its R.drawable id, which can change when resources are rebuilt, so a
     * stored choice is kept more durably by name than by number.
     */
    public static final int theme01 = R.drawable.theme01;
    public static final int theme02 = R.drawable.theme02;
    public static final int theme03 = R.drawable.theme03;
    public static final int theme04 = R.drawable.theme04;
    public static final int theme05 = R.drawable.theme05;
    public static final int theme06 = R.drawable.theme06;
    public static final int theme07 = R.drawable.theme07;
    public static final int theme08 = R.drawable.theme08;
    public static final int theme09 = R.drawable.theme09;
    public static final int theme10 = R.drawable.theme10;
    public static final int theme11 = R.drawable.theme11;
    public static final int theme12 = R.drawable.theme12;
    public static final int theme13 = R.drawable.theme13;
    public static final int theme14 = R.drawable.theme14;
    public static final int theme15 = R.drawable.theme15;
    public static final int theme16 = R.drawable.theme16;
}
