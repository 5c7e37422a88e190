// Stands in for androidx.loader.app.LoaderManager as the merged LoaderManagerImpl extends it.
package app.loader;

/**
 * Declares none of androidx LoaderManager's methods, such as initLoader.
 */
public abstract class LoaderManager {
}
