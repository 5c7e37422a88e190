/*
 * Seven categories whose ordinals index the lookup table in SwitchMaps.
 */
package app.util;

public enum Category {
    CORE,
    DATA_PROCESSOR,
    PROVIDER,
    PUBLIC_API,
    REPORTS,
    CONFIG,
    MISC;
}
