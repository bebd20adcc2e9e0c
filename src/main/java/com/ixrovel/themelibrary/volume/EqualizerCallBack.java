/*
 * Empty interface that declares no methods.
 */
package com.ixrovel.themelibrary.volume;

public interface EqualizerCallBack {
}
