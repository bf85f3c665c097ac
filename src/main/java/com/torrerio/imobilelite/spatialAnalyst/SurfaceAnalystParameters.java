package com.torrerio.imobilelite.spatialAnalyst;

/**
 * Common part of a surface analysis request (extracting isolines or isoregions).
 * surfaceAnalystMethod names the analysis as in the request path, e.g. "isoline".
 */
public class SurfaceAnalystParameters {
    public String surfaceAnalystMethod;
    public double resolution;
    public Object resultSetting;
    public Object extractParameter;
}
