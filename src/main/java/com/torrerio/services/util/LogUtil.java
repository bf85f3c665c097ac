/*
 * Gives a class a LocLogger whose messages come through the given ResourceManager; each call
 * builds a new factory.
 */
package com.torrerio.services.util;

import org.slf4j.cal10n.LocLogger;
import org.slf4j.cal10n.LocLoggerFactory;

public class LogUtil {

    public static LocLogger getLocLogger(Class<?> clazz, ResourceManager resource) {
        return new LocLoggerFactory(resource).getLocLogger(clazz);
    }
}
