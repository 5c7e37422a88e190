/*
 * Holds the five levels 1 through 5 in one static array shared by all users.
 */
package app.util;

public abstract class LevelSequence {

    public final static int[] levels = {1, 2, 3, 4, 5};
}
