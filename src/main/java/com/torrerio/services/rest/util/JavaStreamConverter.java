package com.torrerio.services.rest.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.UncheckedIOException;

/**
 * Reads one Java-serialised object (".java" REST resources); a stream that holds none is
 * thrown as UncheckedIOException.
 */
public class JavaStreamConverter {

    public <T> T toObject(InputStream in, Class<T> clazz) {
        try (ObjectInputStream ois = new ObjectInputStream(in)) {
            return clazz.cast(ois.readObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException | ClassCastException e) {
            throw new UncheckedIOException(new IOException(e));
        }
    }
}
