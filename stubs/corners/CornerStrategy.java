// Stands in for material's CornerTreatment as MaterialShapeUtils.createCornerTreatment returns it.
package corners;

public interface CornerStrategy {
}
