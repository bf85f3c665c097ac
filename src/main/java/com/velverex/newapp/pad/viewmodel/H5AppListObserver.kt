/*
 * Parses the response data as a list of H5AppInfo and passes all of it to the DAO's insert in one
 * call.
 */
package com.velverex.newapp.pad.viewmodel

import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.RxObserver
import com.velverex.app_base.MainApplication
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.pojo.H5AppInfo
import com.google.gson.JsonElement

/** Apps changed since the stored update time replace their rows. */
class H5AppListObserver : RxObserver() {
    override fun onSuccess(t: JsonElement) {
        val list = GsonUtils.covertArray(t, H5AppInfo::class.java).data
        // A null or empty list leaves the stored apps untouched.
        if (!list.isNullOrEmpty()) {
            AppDatabase.getInstance(MainApplication.getMainInstance()).h5AppInfoDao().insert(list)
        }
    }
}
