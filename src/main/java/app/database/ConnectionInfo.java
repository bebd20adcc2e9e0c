/*
 * Declares read access to a Connection, a user-agent string and a persistence flag.
 */
package app.database;

public interface ConnectionInfo {
    Connection getConnection();

    String getUserAgent();

    boolean isPersistent();
}
