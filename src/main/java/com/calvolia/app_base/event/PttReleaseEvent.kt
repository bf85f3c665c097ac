/*
 * Event for a PTT release, carrying a single talk boolean.
 */
package com.calvolia.app_base.event

data class PttReleaseEvent(val talk: Boolean)
