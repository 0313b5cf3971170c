/*
 * Computes the ellipsoidal distance between two points. It iterates Vincenty's longitude equation
 * on reduced latitudes until the value settles, then applies the series correction for the
 * ellipsoid's flattening.
 */
package com.vellafen.carriage.android.utils;

/** Geodesic distance on an ellipsoid (Vincenty's inverse formula). */
public class GeodeticCalculator {

    /** Distance in metres between two points on the ellipsoid. */
    public double calculateGeodeticCurve(Ellipsoid ellipsoid, LocaltionBean start, LocaltionBean end) {
        double a = ellipsoid.semiMajorAxis, b = ellipsoid.semiMinorAxis, f = ellipsoid.flattening;
        double L = Math.toRadians(end.getLongitude() - start.getLongitude());
        // Reduced latitudes map each geodetic latitude onto the auxiliary sphere via tan U = (1 −
        // f) tan φ.
        double U1 = Math.atan((1 - f) * Math.tan(Math.toRadians(start.getLatitude())));
        double U2 = Math.atan((1 - f) * Math.tan(Math.toRadians(end.getLatitude())));
        double sinU1 = Math.sin(U1), cosU1 = Math.cos(U1), sinU2 = Math.sin(U2), cosU2 = Math.cos(U2);

        double lambda = L, lambdaP;
        double sinSigma, cosSigma, sigma, cos2Alpha, cos2SigmaM;
        // The loop is capped at 200 passes; if lambda has not settled by then, the last pass's
        // values are used as they stand.
        int iterations = 200;
        do {
            double sinLambda = Math.sin(lambda), cosLambda = Math.cos(lambda);
            double t1 = cosU2 * sinLambda, t2 = cosU1 * sinU2 - sinU1 * cosU2 * cosLambda;
            sinSigma = Math.sqrt(t1 * t1 + t2 * t2);
            if (sinSigma == 0) {
                return 0; // same point
            }
            cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda;
            sigma = Math.atan2(sinSigma, cosSigma);
            double sinAlpha = cosU1 * cosU2 * sinLambda / sinSigma;
            cos2Alpha = 1 - sinAlpha * sinAlpha;
            cos2SigmaM = cos2Alpha == 0 ? 0 : cosSigma - 2 * sinU1 * sinU2 / cos2Alpha; // 0 on the equator
            double C = f / 16 * cos2Alpha * (4 + f * (4 - 3 * cos2Alpha));
            lambdaP = lambda;
            lambda = L + (1 - C) * f * sinAlpha
                    * (sigma + C * sinSigma * (cos2SigmaM + C * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
        } while (Math.abs(lambda - lambdaP) > 1e-12 && --iterations > 0);

        // u² scales the second eccentricity by the geodesic's azimuth term, and A and B are the
        // series coefficients for length along it.
        double u2 = cos2Alpha * (a * a - b * b) / (b * b);
        double A = 1 + u2 / 16384 * (4096 + u2 * (-768 + u2 * (320 - 175 * u2)));
        double B = u2 / 1024 * (256 + u2 * (-128 + u2 * (74 - 47 * u2)));
        double deltaSigma = B * sinSigma * (cos2SigmaM + B / 4 * (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)
                - B / 6 * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)));
        // The arc on the auxiliary sphere, less deltaSigma, times the semi-minor axis gives
        // metres.
        return b * A * (sigma - deltaSigma);
    }
}
