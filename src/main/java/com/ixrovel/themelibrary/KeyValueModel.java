package com.ixrovel.themelibrary;

/**
 * One labelled line of a video's details dialog, such as "Size" and its value.
 */
public class KeyValueModel {

    /**
     * Both fields are fixed at construction, so a row never changes once built.
     */
    public final String key;
    public final String value;

    public KeyValueModel(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
