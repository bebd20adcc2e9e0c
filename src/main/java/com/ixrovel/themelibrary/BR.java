package com.ixrovel.themelibrary;

/**
 * A convenient accessor for data binding model fields.
 */
public class BR {

    /**
     * The index 0 refers to all bindable fields together; the other ids pick out single fields.
     */
    public static final int _all = 0;

    public static final int itemDetail = 1;

    public static final int themeList = 2;

    public static final int title = 3;

    public static final int zrpVisibility = 4;
}
