/*
 * Event naming by appId the H5 app to follow; compared by value.
 */
package com.velverex.app_base.event.app

data class H5AppFollowEvent(val appId: String)
