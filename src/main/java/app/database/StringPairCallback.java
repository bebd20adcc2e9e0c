/*
 * Callback that receives two strings in a single call and returns nothing.
 */
package app.database;

public interface StringPairCallback {
   void accept(String t, String u);
}
