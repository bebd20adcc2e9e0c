/*
 * Mutable row model for the drawer; selected always starts false, because the constructor never
 * assigns its selected argument.
 */
package app.update;

public class DrawerItem {
    public String title;
    public int order;
    public boolean locked;
    public int iconRes;
    public boolean selected = false;

    public DrawerItem(String title, int iconRes, boolean locked, int order, boolean selected) {
        this.title = title;
        this.iconRes = iconRes;
        this.locked = locked;
        this.order = order;
    }
}
