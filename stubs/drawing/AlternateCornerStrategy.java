// Stands in for material's CutCornerTreatment; the real class does the work.
package drawing;

import com.google.android.material.shape.CutCornerTreatment;

import corners.CornerStrategy;

public class AlternateCornerStrategy extends CutCornerTreatment implements CornerStrategy {
}
