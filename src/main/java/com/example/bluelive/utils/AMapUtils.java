/*
 * Treats the Earth as a sphere of mean radius 6371 km. The value a is the haversine term, and
 * atan2 turns it into the central angle. For example, one degree of latitude gives about 111195 m.
 */
package com.example.bluelive.utils;

/**
 * Great-circle (haversine) distance in metres between two latitude/longitude points.
 */
public class AMapUtils {
    private static final double EARTH_RADIUS = 6371000.0;

    public static float calculateLineDistance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
