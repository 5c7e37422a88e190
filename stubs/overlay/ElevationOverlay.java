// Stands in for material's ElevationOverlayProvider (whether the overlay is enabled).
package overlay;

public class ElevationOverlay {
    public boolean enabled;
}
