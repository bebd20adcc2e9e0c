/*
 * Enumerates three interstitial kinds: exit, entry and in-page.
 */
package com.ixrovel.themelibrary;

public enum InterstitialEnum
{
    EXIT_INTERSTITIAL,
    ENTRY_INTERSTITIAL,
    IN_PAGE_INTERSTITIAL
}
