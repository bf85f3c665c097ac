package com.torrerio.imobilelite.spatialAnalyst;

/**
 * Server answer to a surface analysis: success, message and the result dataset.
 */
public class SurfaceAnalystResult {
    public boolean succeed;
    public String message;
    public String dataset;
}
