package com.torrerio.imobilelite.spatialAnalyst;

/**
 * Surface analysis over the points of a dataset, their z value read from a field.
 */
public class DatasetSurfaceAnalystParameters extends SurfaceAnalystParameters {
    public String dataset;
    public Object filterQueryParameter;
    public String zValueFieldName;
}
