/*
 * Callback interface that reports a new repeat-mode selection as an integer position.
 */
package com.ixrovel.themelibrary.listener;

public interface RepeatModeSelectionListener {
    void onRepeatModeChanged(int position);
}
