/*
 * Serializable bean for one stop, holding its id, stop ID, name, alias and position point as
 * public fields, with no logic of its own.
 */
package com.torrerio.imobilelite.trafficTransferAnalyst;

import com.torrerio.services.components.commontypes.Point2D;

import java.io.Serializable;

/**
 * A public-transport stop.
 */
public class TransferStopInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public long id;
    public long stopID;
    public String name;
    public String alias;
    public Point2D position;
}
