/*
 * Holds the details of one reported error. The fields are mutable and keep Java's defaults until
 * they are set.
 */
package app.util;

import java.util.List;
import java.util.Map;

/**
 * An error the log provider reports.
 */
public final class ErrorInfo {
    public String type;
    public long timestamp;
    public String errorId;
    public String message;
    public Throwable throwable;
    public Map params;
    public Map extras;
    public List history;
}
