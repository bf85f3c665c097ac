/*
 * Holds a VoIP status string, defaulting to "Unavailable" until set.
 */
package com.calvolia.app_base.bean.voip

data class VoipStatusInfo(
    var status: String = "Unavailable"
)
