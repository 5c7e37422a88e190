// Stands in for okio.Timeout under its renamed name.
package m4;

public class x_2 extends okio.Timeout {
}
