/*
 * Fetches camera lists, browse history and place search results from the server and publishes them
 * through LiveData for the pad's video screen. There are four list calls: nearby, keyword search,
 * favorites and history. Each decodes the reply as an array of CameraBean and writes it into the
 * same cameraListLiveData, so whichever reply arrives last is what observers see. getCameraList
 * also stores the anchor coordinates and reads selectDistance, which must be set beforehand as an
 * index into distances. Every request clears loadingShowLD in both onSuccess and onFinish, but
 * only getCameraList sets it to true first.
 */
package com.velverex.newapp.pad.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.bean.PoiBean
import com.velverex.app_base.bean.msg.CameraBean
import com.velverex.app_base.map.SelectLocationBean
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.request.ApiAddress
import com.velverex.app_base.utils.AppConstant
import com.velverex.newapp.pad.base.BaseViewModel
import com.google.gson.JsonElement

class VideoSeeViewModel : BaseViewModel() {
    /**
     * Shared target of getCameraList, searchCameraList, getFavoriteList and getHistory, so
     * observers cannot tell which request produced the current list.
     */
    val cameraListLiveData = MutableLiveData<List<CameraBean>>() //video list
    val cameraMarkLiveData = MutableLiveData<List<CameraBean>>() //video map mark
    val clickItemToMoveLiveData = MutableLiveData<SelectLocationBean>() //click item
    /**
     * Set by getCameraList to the point of the latest nearby request; stays 0.0 until that call
     * runs.
     */
    var anchorLatitude = 0.0
    var anchorLongitude = 0.0
    val mapMarkClickLiveData = MutableLiveData<Int>() //click map mark
    /**
     * An index into distances, not the distance itself: 0 picks "100" and 4 picks "5000". A value
     * outside 0..4 makes getCameraList throw IndexOutOfBoundsException while building its params.
     */
    var selectDistance = 0
    /**
     * Kept as strings, so the server receives for example "500" as text rather than as a number.
     */
    val distances = listOf("100", "300", "500", "1000", "5000")
    val poiInfoLiveData = MutableLiveData<List<PoiBean>>()
    val poiClickLiveData = MutableLiveData<PoiBean>()

    //get video list
    fun getCameraList(longitude: Double, latitude: Double) {
        loadingShowLD.value = true
        // Stored before the request is sent, so the anchor reflects the requested point even if
        // the reply never succeeds.
        anchorLongitude = longitude
        anchorLatitude = latitude
        val params = HashMap<String, Any>().also {
            it["userId"] = UserHelper.instance().userId
            it["latitude"] = latitude
            it["longitude"] = longitude
            it["type"] = "1"
            // For example, selectDistance = 2 sends distance "500".
            it["distance"] = distances[selectDistance]
        }
        HttpClient.get().post(
            ApiAddress.VIDEO_LIST, params,
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    loadingShowLD.value = false
                    // covertArray returns a wrapper whose data field holds the parsed list; that
                    // list replaces the previous contents entirely.
                    val cameraBean = GsonUtils.covertArray(t, CameraBean::class.java)
                    cameraListLiveData.value = cameraBean.data
                }

                // Clearing the flag here as well as in onSuccess keeps it false whichever of the
                // two callbacks runs.
                override fun onFinish() {
                    super.onFinish()
                    loadingShowLD.value = false
                }
            }
        )
    }
    //search video list
    fun searchCameraList(keyword: String) {
        // Unlike getCameraList, this neither sets loadingShowLD to true nor sends any position or
        // distance; the tenant id from shared preferences goes under the gbsUserId key.
        val params = HashMap<String, Any>().also {
            it["userId"] = UserHelper.instance().userId
            it["gbsUserId"] = SpUtils.getString(AppConstant.tenantId)
            it["search"] = keyword
        }
        LogUtils.d("LOG_COMMONON   keyword $keyword")
        HttpClient.get().post(
            ApiAddress.VIDEO_SEARCH_LIST, params,
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    loadingShowLD.value = false
                    val cameraBean = GsonUtils.covertArray(t, CameraBean::class.java)
                    cameraListLiveData.value = cameraBean.data
                }

                override fun onFinish() {
                    super.onFinish()
                    loadingShowLD.value = false
                }
            }
        )
    }
    // get user favorite
    fun getFavoriteList() {
        // Posts an empty body, so the user is not named in the params as it is for the nearby and
        // search calls.
        HttpClient.get().post(
            ApiAddress.VIDEO_FAVORITES_LIST, mapOf(),
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    loadingShowLD.value = false
                    val cameraBean = GsonUtils.covertArray(t, CameraBean::class.java)
                    cameraListLiveData.value = cameraBean.data
                }

                override fun onFinish() {
                    super.onFinish()
                    loadingShowLD.value = false
                }
            }
        )
    }
    //get user video browse history
    fun getHistory() {
        // Like getFavoriteList, this posts an empty body, and its result overwrites whatever list
        // is currently shown.
        HttpClient.get().post(
            ApiAddress.VIDEO_BROWSE_HISTORY, mapOf(),
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    loadingShowLD.value = false
                    val cameraBean = GsonUtils.covertArray(t, CameraBean::class.java)
                    cameraListLiveData.value = cameraBean.data
                }

                override fun onFinish() {
                    super.onFinish()
                    loadingShowLD.value = false
                }
            }
        )
    }

    //add a record to user video browse history
    fun browseAdd(puid: String, name: String) {
        // Describes one camera view: puid is sent as deviceCode, together with the current user's
        // id, real name and police number and the local time from TimeUtils.getNowString.
        val params = HashMap<String, Any>().also {
            it["deviceCode"] = puid
            it["deviceName"] = name
            it["userId"] = UserHelper.instance().userId
            it["userName"] = UserHelper.instance().userInfo.realName
            it["policeNum"] = UserHelper.instance().userInfo.policeNo
            it["createTime"] = TimeUtils.getNowString()
        }
        HttpClient.get().post(
            ApiAddress.VIDEO_BROWSE_ADD, params,
            object : RxObserver() {
                // The reply body is ignored; only the loading flag is reset.
                override fun onSuccess(t: JsonElement) {
                    loadingShowLD.value = false
                }

                override fun onFinish() {
                    super.onFinish()
                    loadingShowLD.value = false
                }
            }
        )
    }

    fun getPoiInfoList(name: String){
        // LinkedHashMap keeps the keys in the order they were inserted.
        val params = LinkedHashMap<String, Any>().also {
            it["name"] = name
            // Position, radius and paging are fixed values here and only name varies, so every
            // search returns the first page of at most 20 results around the same point.
            it["lng"] = 114.236852
            it["lat"] = 30.623082
            it["distance"] = 20
            it["pageNum"] = 1
            it["pageSize"] = 20
        }
        HttpClient.get().post(
            "${AppConstant.getApiAddress()}/pub/geoapi/app/v1/loc/search",
            params,
            object :RxObserver(){
                override fun onSuccess(t: JsonElement) {
                    loadingShowLD.value = false
                    val poiBean = GsonUtils.covertArray(t, PoiBean::class.java)
                    poiInfoLiveData.value = poiBean.data
                }

                override fun onFinish() {
                    super.onFinish()
                    loadingShowLD.value = false
                }
            }
        )
    }
}
