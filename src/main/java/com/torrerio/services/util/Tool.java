package com.torrerio.services.util;

public class Tool {

    /**
     * Cluster node this client goes through (system property "currentProxyNode"), or null.
     */
    public static String getProxyNode() {
        return System.getProperty("currentProxyNode");
    }
}
