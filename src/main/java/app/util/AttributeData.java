/*
 * Holds an immutable pair of a name and its value describing an origin.
 */
package app.util;

/**
 * An origin attribute: a name and a version.
 */
public final class AttributeData {
    public final String name;
    public final String value;

    public AttributeData(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
