// Stands in for the insets callback state of material's BottomSheetBehavior (material 1.3+).
package view;

public class BottomSheetHolder {
    public Object behavior;
    public boolean handleGestureInsets;
}
