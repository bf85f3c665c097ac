package com.torrerio.imobilelite.spatialAnalyst;

import com.torrerio.services.components.commontypes.Point2D;

/**
 * Surface analysis over given points and their z values.
 */
public class GeometrySurfaceAnalystParameters extends SurfaceAnalystParameters {
    public Point2D[] points;
    public double[] zValues;
}
