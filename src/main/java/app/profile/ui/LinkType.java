/*
 * Enumerates two link kinds, URI and NONE, with no extra state.
 */
package app.profile.ui;

public enum LinkType {
    URI,
    NONE;

    LinkType() {
    }
}
