// Stands in for okio.Sink under its renamed name (okio 1.17 is on the class path).
package m4;

public interface u_2 extends okio.Sink {
}
