package com.torrerio.services.rest.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.UncheckedIOException;

/**
 * Reads one Java-serialised object (".java" REST resources); a stream that holds none is
 * thrown as UncheckedIOException. Only the REST types and the java.lang and java.util classes
 * they hold are read: any other class in the stream is refused before it is built.
 */
public class JavaStreamConverter {

    public <T> T toObject(InputStream in, Class<T> clazz) {
        try (ObjectInputStream ois = new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // array names such as "[Ljava.lang.String;" are checked by their element type
                String name = desc.getName().replaceFirst("^\\[+L?", "");
                if (name.length() > 1 && !name.matches("com\\.torrerio\\..*|java\\.(lang|util)\\.[^.]+;?")) {
                    throw new InvalidClassException(desc.getName(), "not a REST type");
                }
                return super.resolveClass(desc);
            }
        }) {
            return clazz.cast(ois.readObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException | ClassCastException e) {
            throw new UncheckedIOException(new IOException(e));
        }
    }
}
