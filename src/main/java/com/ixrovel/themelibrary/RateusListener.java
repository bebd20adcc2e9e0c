/*
 * Callbacks a caller can pass to RateUs; cancelling the rating dialog triggers
 * onClickRemindMeLatter.
 */
package com.ixrovel.themelibrary;

public interface RateusListener {

    void onClickRemindMeLatter();

    void onClickNothanks();

}
