/*
 * Declares the Retrofit endpoints as suspend functions, each returning its decoded body wrapped in
 * GcHttpResult. Dictionary and group-function calls take their URL per call through @Url, while
 * the app-config call posts its form fields to a fixed path.
 */
package com.velverex.newapp.kotlin.net

import com.calvolia.common.kotlin.net.GcHttpResult
import com.velverex.app_base.bean.DictBean
import com.velverex.app_base.bean.group.GroupFuncBean
import com.velverex.app_base.pojo.AppInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface GcApiService {
    companion object {
        const val path = "/HGMH_QX"
    }

    @GET
    suspend fun getDictionary(@Url url:String, @Query("code") code: String): GcHttpResult<List<DictBean>>


    @FormUrlEncoded
    @POST("/api/blade-app/Store/getConstantAppData")
    suspend fun getAppConfig(@Field("clientType") clientType: String, @Field("packageName") packageName: String): GcHttpResult<AppInfo>


    @FormUrlEncoded
    @POST
    suspend fun getGroupFunc(@Url url:String, @Field("groupId") groupId: String, @Field("type") type: String, @Field("location") location: String,): GcHttpResult<List<GroupFuncBean>>

}
