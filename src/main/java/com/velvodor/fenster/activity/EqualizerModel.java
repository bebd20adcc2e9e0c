/*
 * Holds five equalizer band levels with default values and is serializable, so MyApplication can
 * write it to and read it from a private file.
 */
package com.velvodor.fenster.activity;

import java.io.Serializable;

public class EqualizerModel implements Serializable{
    public int band1 = 50;
    public int band2 = 40;
    public int band3 = 40;
    public int band4 = 20;
    public int band5 = 80;
}
