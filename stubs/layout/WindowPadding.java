// Stands in for material's ViewUtils.RelativePadding (the paddings saved before insets apply).
package layout;

public class WindowPadding {
    public int start;
    public int top;
    public int end;
    public int bottom;

    public WindowPadding(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
