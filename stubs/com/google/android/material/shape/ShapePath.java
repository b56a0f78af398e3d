// Stand-in for com.google.android.material.shape.ShapePath (Material Components), the path that
// AnalyticsEvents.getEdgePath (EdgeTreatment's) draws a straight edge on: only lineTo,
// which keeps the end point.
package com.google.android.material.shape;

public class ShapePath {
    public float endX;
    public float endY;

    /**
     * This stub keeps only the end point, while the library's lineTo also records the line for
     * drawing.
     */
    public void lineTo(float x, float y) {
        endX = x;
        endY = y;
    }
}
