/*
 * Unchecked wrapper that carries another throwable as its cause and needs no throws clause.
 */
package com.torrerio.services.components.spi;

public class ServiceRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ServiceRuntimeException(Throwable cause) {
        super(cause);
    }
}
