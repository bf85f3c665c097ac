package com.velverex.newapp.pad.viewmodel

import com.calvolia.common.net.RxObserver
import com.velverex.app_base.MainApplication
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.event.LiveEvent
import com.velverex.app_base.pojo.PttGroupInfo
import com.google.gson.JsonElement
import com.jeremyliao.liveeventbus.LiveEventBus

/** Once the server has connected the user to the group, it is stored as connected and monitored. */
class ConnectGroupCallback(
    private val pttGroupInfo: PttGroupInfo,
    viewModel: PadMainViewModel
) : RxObserver() {
    override fun onSuccess(t: JsonElement) {
        pttGroupInfo.isConnect = "1"
        AppDatabase.getInstance(MainApplication.getMainInstance()).pttGroupInfoDao().insertSingle(pttGroupInfo)
        LiveEventBus.get<PttGroupInfo>(LiveEvent.PTT_LISTERNER).post(pttGroupInfo)
    }
}
