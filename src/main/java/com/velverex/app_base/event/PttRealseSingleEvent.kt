/*
 * Event holding one Boolean release flag; equality compares that flag.
 */
package com.velverex.app_base.event

data class PttRealseSingleEvent(val release: Boolean)
