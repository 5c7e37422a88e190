/*
 * The two identifier kinds the session source can report.
 */
package app.util;

/**
 * Kinds of the identifiers the session source reports.
 */
public enum IdentifierType {
    AndroidInstallationId,
    AndroidId
}
