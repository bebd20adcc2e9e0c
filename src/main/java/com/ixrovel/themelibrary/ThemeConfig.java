/*
 * Shared string constants for theme settings; each value equals its constant's name.
 */
package com.ixrovel.themelibrary;

public class ThemeConfig {
    public static final String THEME ="THEME";
    public static final String GRADIANT_THEME ="GRADIANT_THEME";
    public static final String FLAT_THEME_SELECTED = "FLAT_THEME_SELECTED";

}
