package com.torrerio.services.components.commontypes;

/**
 * Length and angle units of coordinates, distances and areas.
 */
public enum Unit {
    METER, KILOMETER, CENTIMETER, MILLIMETER, DECIMETER, FOOT, INCH, MILE, YARD, DEGREE, MINUTE, SECOND, RADIAN
}
