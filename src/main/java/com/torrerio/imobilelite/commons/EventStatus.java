package com.torrerio.imobilelite.commons;

/**
 * Outcome reported to an asynchronous service listener.
 */
public enum EventStatus {
    PROCESS_COMPLETE, PROCESS_FAILED
}
