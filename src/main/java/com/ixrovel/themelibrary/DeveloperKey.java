/*
 * Declares an empty class with no members or behavior.
 */
package com.ixrovel.themelibrary;

public class DeveloperKey {
}
