/*
 * Event carrying a PTT accept payload as a raw JSON string.
 */
package com.velverex.app_base.event

data class PttAcceptEvent(val json: String)
