/*
 * Empty marker interface with no members, so implementing it adds no obligations.
 */
package app.di;

public interface ComponentMarker {
}
