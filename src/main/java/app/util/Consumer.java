/*
 * Single-method callback that receives one untyped value.
 */
package app.util;

public interface Consumer
{
    void accept(final Object value);
}
