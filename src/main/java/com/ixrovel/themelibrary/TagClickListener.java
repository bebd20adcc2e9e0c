/*
 * Callback that receives the tapped tag and its adapter position.
 */
package com.ixrovel.themelibrary;

public interface TagClickListener {
    void onTagClick (TagModel tab, int position);
}
