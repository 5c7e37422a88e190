/*
 * Mutable holder of a map and a flag. toString joins the two, e.g. "{}true".
 */
package app.util;

import java.util.Map;

public final class Pair
{
    public boolean flag;
    public Map map;
    
    @Override
    public final String toString() {
        return "" + this.map + this.flag;
    }
}
