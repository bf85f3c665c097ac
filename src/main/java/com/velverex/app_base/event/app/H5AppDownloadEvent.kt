/*
 * Event naming by appId the H5 app to download; compared by value.
 */
package com.velverex.app_base.event.app

data class H5AppDownloadEvent(val appId: String)
