/*
 * Declares a form-posted phone-status query returning a GcHttpResult of VoipStatusInfo, with a
 * ready service built through the shared GcHttpManager.
 */
package com.velverex.app_base.net

import com.calvolia.app_base.bean.voip.VoipStatusInfo
import com.calvolia.common.kotlin.net.GcHttpResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 消息通道
 */
interface GcMsgApi {

    @FormUrlEncoded
    @POST("api/blade-falcon/command/tbInstructions/selectPhoneStatus")
    suspend fun getLinphoneStatus(
        @FieldMap
        params: Map<String, Any?>
    ): GcHttpResult<VoipStatusInfo>

    companion object {
        // Building this may trigger GcHttpManager's first-time client setup.
        val service: GcMsgApi = GcHttpManager.instance.instanceRetrofit(GcMsgApi::class.java)
    }
}
