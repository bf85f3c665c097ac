package com.torrerio.imobilelite.serverType;

import java.io.Serializable;

/**
 * Line and fill style as the map server takes it (colours as "#RRGGBB").
 */
public class ServerStyle implements Serializable {
    private static final long serialVersionUID = 1L;
    public String lineColor;
    public double lineWidth;
    public String fillForeColor;
}
