/*
 * Declares an empty final class with no fields or methods, and it cannot be subclassed.
 */
package com.ixrovel.themelibrary;

public final class PlaceholderTypeA {}
