package app.prefs;

/**
 * Passing this id to notifyPropertyChanged refreshes every bound property.
 */
public final class BR {
    // Field id 0 is the whole object changing (the "_all" id).
    public static final int zero = com.ixrovel.themelibrary.BR._all;
}
