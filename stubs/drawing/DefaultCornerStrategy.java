// Stands in for material's RoundedCornerTreatment; the real class does the work.
package drawing;

import com.google.android.material.shape.RoundedCornerTreatment;

import corners.CornerStrategy;

public class DefaultCornerStrategy extends RoundedCornerTreatment implements CornerStrategy {
}
