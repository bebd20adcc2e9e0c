/*
 * Holds parallel tables of drawable ids for drawer icons, indexed by item index. Default and night
 * tables serve the normal menu, trending and trending-night tables serve the alternate menu, and
 * selected icons are swapped in for highlighted rows. A 0 entry means no icon, and DrawerAdapter
 * hides the icon view for it. The tables are public mutable static arrays, filled once when the
 * class is initialized.
 */
package app.update;

import app.prefs.DrawableRes2;

public class ItemResources {
    public static int[] defaultIcons;
    public static int[] nightIcons;
    public static int[] selectedIcons;
    public static int[] trendingIcons;
    public static int[] trendingNightIcons;


    static {
        // 17 entries; index 11 is 0, so that item shows no icon.
        defaultIcons = new int[]{
                DrawableRes2.drawerIcon0,
                DrawableRes2.drawerIcon1,
                DrawableRes2.drawerIcon2,
                DrawableRes2.drawerIcon3,
                DrawableRes2.drawerIcon4,
                DrawableRes2.drawerIcon5,
                DrawableRes2.drawerIcon6,
                DrawableRes2.drawerIcon7,
                DrawableRes2.drawerIcon8,
                DrawableRes2.drawerIcon9,
                DrawableRes2.drawerIcon10,

                0,

                DrawableRes2.drawerIcon12,
                DrawableRes2.drawerIcon13,
                DrawableRes2.drawerIcon14,
                DrawableRes2.drawerIcon15,
                DrawableRes2.drawerIcon16,

        };
        // Uses the same 17-slot layout as defaultIcons with dark variants, again with 0 at index
        // 11.
        nightIcons = new int[]{
                DrawableRes2.drawerIcon0Dark,
                DrawableRes2.drawerIcon1Dark,
                DrawableRes2.drawerIcon2Dark,
                DrawableRes2.drawerIcon3Dark,
                DrawableRes2.drawerIcon4Dark,
                DrawableRes2.drawerIcon5Dark,
                DrawableRes2.drawerIcon6Dark,
                DrawableRes2.drawerIcon7Dark,
                DrawableRes2.drawerIcon8Dark,
                DrawableRes2.drawerIcon9Dark,
                DrawableRes2.drawerIcon10Dark,

                0,

                DrawableRes2.drawerIcon12Dark,
                DrawableRes2.drawerIcon13Dark,
                DrawableRes2.drawerIcon14Dark,
                DrawableRes2.drawerIcon15Dark,
                DrawableRes2.drawerIcon16Dark,
        };
        // 14 entries, looked up by item index in DrawerAdapter; the 0 sits at index 10. Item index
        // 14 or higher throws inside DrawerAdapter's try block and is caught there.
        selectedIcons = new int[]{
                DrawableRes2.drawerIcon0Selected,
                DrawableRes2.drawerIcon1Selected,
                DrawableRes2.drawerIcon2Dark,
                DrawableRes2.drawerIcon3Selected,
                DrawableRes2.drawerIcon4Selected,
                DrawableRes2.drawerIcon5Selected,
                DrawableRes2.drawerIcon6Selected,
                DrawableRes2.drawerIcon7Selected,
                DrawableRes2.drawerIcon8Selected,
                DrawableRes2.drawerIcon8Selected,

                0,

                DrawableRes2.drawerIcon12,
                DrawableRes2.drawerIcon13,
                DrawableRes2.drawerIcon14
        };
        // 16 entries, used with the second title array. drawerIcon3 is absent, so later icons move
        // down one slot and the 0 sits at index 10.
        trendingIcons = new int[]{
                DrawableRes2.drawerIcon0,
                DrawableRes2.drawerIcon1,
                DrawableRes2.drawerIcon2,
                DrawableRes2.drawerIcon4,
                DrawableRes2.drawerIcon5,
                DrawableRes2.drawerIcon6,
                DrawableRes2.drawerIcon7,
                DrawableRes2.drawerIcon8,
                DrawableRes2.drawerIcon9,
                DrawableRes2.drawerIcon10,

                0,
                DrawableRes2.drawerIcon12,
                DrawableRes2.drawerIcon13,
                DrawableRes2.drawerIcon14,
                DrawableRes2.drawerIcon15,
                DrawableRes2.drawerIcon16,

        };
        // 14 entries, with the 0 at index 8. In night or gradient mode, the trending title array
        // must have at most 14 titles, or buildItems throws.
        trendingNightIcons = new int[]{
                DrawableRes2.drawerIcon0Dark,
                DrawableRes2.drawerIcon1Dark,
                DrawableRes2.drawerIcon5Dark,
                DrawableRes2.drawerIcon6Dark,
                DrawableRes2.drawerIcon7Dark,
                DrawableRes2.drawerIcon8Dark,
                DrawableRes2.drawerIcon9Dark,
                DrawableRes2.drawerIcon10Dark,

                0,
                DrawableRes2.drawerIcon12Dark,
                DrawableRes2.drawerIcon13Dark,
                DrawableRes2.drawerIcon14Dark,
                DrawableRes2.drawerIcon15Dark,
                DrawableRes2.drawerIconTrendingLastDark,

        };
    }
}
