/*
 * Builds the drawer item list from a string-array resource. It picks one of two title arrays and
 * one of four icon arrays, based on the remote trending value and the theme. Title index i is
 * paired with icons[i] and with entry i of the locked, order and removable inputs.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.util.SparseIntArray;

import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import app.prefs.ConfigIds;

public class DrawerAdapterFactory {

    public static List<DrawerItem> createItems(Context context, List<Integer> lockedItems, SparseIntArray orderArray, List<Integer> removableItems) {
        return buildItems(context, lockedItems, orderArray, removableItems);
    }

    public static List<DrawerItem> buildItems(Context context, List<Integer> lockedItems, SparseIntArray orderArray, List<Integer> removableItems) {
        int order;
        boolean locked;
        boolean selected;

        // The context must be an Activity, or the cast throws ClassCastException. A negative value
        // selects the second title array and the trending icon arrays.
        long tredingValue = RemotConfigUtils.getTrendingMaxResultValue((Activity) context);
        List<DrawerItem> items = new ArrayList<>();
        int[] icons = ItemResources.defaultIcons;
        // Night or gradient mode picks the dark icons; the trending branch below repeats this
        // choice for its own arrays.
        if (ThemeUtils.checkNightMode(context) || ThemeUtils.checkGradientMode(context)) {
            icons = ItemResources.nightIcons;
        }
        String[] strings = null;
        if (tredingValue < 0) {
            strings = context.getResources().getStringArray(ConfigIds.second);
            icons = ItemResources.trendingIcons;
            if (ThemeUtils.checkNightMode(context) || ThemeUtils.checkGradientMode(context)) {
                icons = ItemResources.trendingNightIcons;
            }
        } else {
            strings = context.getResources().getStringArray(ConfigIds.first);
        }
        for (int i = 0; i < strings.length; i++) {
            String title = strings[i];
            if (orderArray != null) {
                // A missing key gives -1, the same value used when no order array is passed.
                order = orderArray.get(i, -1);
            } else {
                order = -1;
            }
            if (lockedItems != null) {
                locked = lockedItems.contains(Integer.valueOf(i));
            } else {
                locked = false;
            }
            if (removableItems != null) {
                selected = removableItems.contains(Integer.valueOf(i));
            } else {
                selected = false;
            }
            // icons needs at least as many entries as there are titles, or this throws
            // ArrayIndexOutOfBoundsException. The last argument is true for items not in
            // removableItems, but DrawerItem's constructor does not assign it.
            items.add(new DrawerItem(title, icons[i], locked, order, !selected));
        }
        return items;
    }

}
