package com.ixrovel.themelibrary;

/** A tag in a row of choices (such as an equalizer preset): its id, title and whether it is picked. */
public class TagModel {
    public String id;
    public String title;
    /**
     * Public mutable fields with no checks; selected starts as false.
     */
    public boolean selected;
}
