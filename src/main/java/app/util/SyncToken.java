/*
 * Object whose identity serves as a lock, tagged with an id.
 */
package app.util;

/**
 * A lock object.
 */
public final class SyncToken {
    public final int id;

    public SyncToken(int id) {
        this.id = id;
    }
}
