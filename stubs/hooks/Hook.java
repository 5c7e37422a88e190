// Stands in for a renamed library marker interface the merged AppHelper implements.
package hooks;

public interface Hook {
}
