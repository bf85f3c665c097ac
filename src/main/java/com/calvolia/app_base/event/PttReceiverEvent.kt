/*
 * Event carrying a raw JSON string for PTT receiver handling.
 */
package com.calvolia.app_base.event

data class PttReceiverEvent(val json: String)
