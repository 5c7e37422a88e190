/*
 * Immutable wrapper that holds a single Class reference.
 */
package app.util;

public final class ClassHolder
{
    public final Class type;
    
    public ClassHolder(final Class type) {
        this.type = type;
    }
}
