package com.torrerio.services.util;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import ch.qos.cal10n.IMessageConveyor;
import ch.qos.cal10n.MessageParameterObj;

/**
 * Localised messages of one resource bundle, formatted with MessageFormat. A key the bundle
 * lacks (or a bundle that is not on the class path) gives the key followed by its arguments.
 * Also serves LocLogger as its message conveyor (enum keys by name).
 */
public class ResourceManager implements IMessageConveyor {
    private final String baseName;
    private ResourceBundle bundle;

    public ResourceManager(String baseName) {
        this.baseName = baseName;
    }

    public String getMessage(String key, Object... args) {
        try {
            if (bundle == null) {
                bundle = ResourceBundle.getBundle(baseName);
            }
            return MessageFormat.format(bundle.getString(key), args);
        } catch (MissingResourceException e) {
            return args == null || args.length == 0 ? key : key + " " + Arrays.toString(args);
        }
    }

    @Override
    public <E extends Enum<?>> String getMessage(E key, Object... args) {
        return getMessage(key.name(), args);
    }

    @Override
    public String getMessage(MessageParameterObj mpo) {
        return getMessage(mpo.getKey(), mpo.getArgs());
    }
}
