/*
 * Single-method contract: implementers provide dispose(), which takes no arguments and returns
 * nothing.
 */
package com.torrerio.services.components.spi;

public interface Disposable {
    void dispose();
}
