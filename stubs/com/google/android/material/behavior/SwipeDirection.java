// Reads SwipeDismissBehavior's swipe direction, which material 1.1.0 keeps package-private and
// exposes no getter for.
package com.google.android.material.behavior;

public final class SwipeDirection {

    public static int of(SwipeDismissBehavior behavior) {
        return behavior.swipeDirection;
    }
}
