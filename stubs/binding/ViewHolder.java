// Stands in for a renamed library holder of a dialog controller.
package binding;

public class ViewHolder {
    public Object controller;
}
