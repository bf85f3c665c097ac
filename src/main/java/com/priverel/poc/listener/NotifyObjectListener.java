/*
 * Declares no methods; PocObserveManager.notify takes it only as a parameter type.
 */
package com.priverel.poc.listener;

public interface NotifyObjectListener {
}
