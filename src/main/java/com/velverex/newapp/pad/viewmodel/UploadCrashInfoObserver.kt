/*
 * Deletes each uploaded log's row from crash_info by its id once the server accepts the upload.
 */
package com.velverex.newapp.pad.viewmodel

import com.calvolia.common.net.RxObserver
import com.velverex.app_base.MainApplication
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.database.bean.CrashInfo
import com.google.gson.JsonElement

/** Uploaded crash logs are removed from crash_info, so each is sent once. */
class UploadCrashInfoObserver(private val crashInfos: List<CrashInfo>) : RxObserver() {
    override fun onSuccess(t: JsonElement) {
        // Deletes row by row through the writable database; a failed upload deletes nothing, so
        // those rows are still there for the next upload.
        val db = AppDatabase.getInstance(MainApplication.getMainInstance()).openHelper.writableDatabase
        for (info in crashInfos) {
            db.delete("crash_info", "id = ?", arrayOf<Any>(info.id))
        }
    }
}
