/*
 * Describes a generic type such as HttpResult<User> at run time, so Gson can be given the full
 * type of an answer whose data class is only known as a value.
 */
package com.calvolia.common.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** raw&lt;args&gt; built at run time, for Gson. */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class raw, Type[] args) {
        this.raw = raw;
        // Null becomes an empty array, so getActualTypeArguments never returns null.
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        return args;
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
