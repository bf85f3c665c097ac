/*
 * Shares one instance bound to the common types' message bundle, built once when the class loads
 * and returned by getCommontypesResource(). The constructor passes its base name on to the parent
 * class.
 */
package com.torrerio.services.components.commontypes.util;

/**
 * Messages of the common types (bundle "com.torrerio.services.components.commontypes.CommontypesResource").
 */
public class ResourceManager extends com.torrerio.services.util.ResourceManager {
    private static final ResourceManager COMMONTYPES = new ResourceManager("com.torrerio.services.components.commontypes.CommontypesResource");

    public ResourceManager(String baseName) {
        super(baseName);
    }

    public static ResourceManager getCommontypesResource() {
        return COMMONTYPES;
    }
}
