/*
 * Session states, each carrying an int code: -1 for unknown, 0 for foreground and 1 for
 * background.
 */
package app.util;

public enum SessionState
{
    UNKNOWN(-1), 
    FOREGROUND(0), 
    BACKGROUND(1);
    
    public final int value;
    
    private SessionState(final int value) {
        this.value = value;
    }
}
