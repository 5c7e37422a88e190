/*
 * Immutable holder for a single int value.
 */
package app.util;

public final class IntBox {
   public final int value;

   public IntBox(int value) {
      this.value = value;
   }
}
