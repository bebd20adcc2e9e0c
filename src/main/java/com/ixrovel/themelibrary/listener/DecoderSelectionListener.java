/*
 * Callback interface that reports a new selection as an integer position.
 */
package com.ixrovel.themelibrary.listener;

public interface DecoderSelectionListener {
    void onDecoderChanged(int position);
}
