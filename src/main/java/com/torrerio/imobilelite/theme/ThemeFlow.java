/*
 * Serializable holder for flow settings: two flags and a leader-line style, both flags starting
 * false.
 */
package com.torrerio.imobilelite.theme;

import com.torrerio.imobilelite.serverType.ServerStyle;

import java.io.Serializable;

public class ThemeFlow implements Serializable {
    private static final long serialVersionUID = -78452136813936261L;
    public Boolean leaderLineDisplayed = flowEnabled = false;
    public ServerStyle leaderLineStyle;
    public Boolean flowEnabled;
}
