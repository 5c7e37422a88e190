// Stand-in for the AR engine's native set-up (CraftAR engine, loads its native libraries): nothing to load.
package com.daltenix;

public class Build {
    public static void setup() {
    }
}
