/*
 * Holds an ellipsoid's axes and flattening, with WGS84 kept as one shared instance.
 */
package com.vellafen.carriage.android.utils;

/** Reference ellipsoid of a geodetic datum. */
public class Ellipsoid {

    /** Semi-major axis in metres. */
    public final double semiMajorAxis;
    /** Flattening. */
    public final double flattening;
    public final double semiMinorAxis;

    private static final Ellipsoid WGS84 = new Ellipsoid(6378137.0, 1 / 298.257223563);

    public Ellipsoid(double semiMajorAxis, double flattening) {
        this.semiMajorAxis = semiMajorAxis;
        this.flattening = flattening;
        // The semi-minor axis is derived as a(1 − f), about 6356752.3 m for WGS84.
        this.semiMinorAxis = semiMajorAxis * (1 - flattening);
    }

    public static Ellipsoid getWGS84() {
        return WGS84;
    }
}
