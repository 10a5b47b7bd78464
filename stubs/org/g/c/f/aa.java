// Stand-in for a numeric helper of a library that no registry serves under this name: the one
// member that the axis renderer calls.
package org.g.c.f;

public final class aa {
    private static final double TOLERANCE = 1e-10;

    /** True when the value is zero within a small tolerance. */
    public static boolean d(double value) {
        return Math.abs(value) < TOLERANCE;
    }
}
