/*
 * Drives a group-detail screen by sending group requests to the server and reporting the results
 * through LiveData fields that the view observes. Each public method builds a parameter map, posts
 * it through HttpClient with an RxObserver, and acts only in onSuccess. Adding or removing members
 * re-runs getGroupDetail, so personInfoList is rebuilt from the server's member ids, each matched
 * against the local person table. Quitting or dismissing sets quiteGroup, a disturb change sets
 * modifyGroup and a QR request fills qrCode, while renaming writes the new name into local
 * database rows instead of LiveData.
 */
package com.velverex.newapp.pad.viewmodel

import androidx.lifecycle.MutableLiveData
import com.calvolia.common.BaseApplication
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.velverex.app_base.bean.group.GroupFuncBean
import com.velverex.app_base.bean.msg.ChatGroupBean
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.database.bean.ChatGroupInfo
import com.velverex.app_base.database.bean.PersonInfo
import com.velverex.app_base.event.ChatEvents
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.pojo.UserInfo
import com.velverex.app_base.utils.AppConstant
import com.velverex.newapp.pad.base.BaseViewModel
import com.google.gson.JsonElement
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.util.stream.Collectors

class GroupDetailViewModel : BaseViewModel() {

    /**
     * Members found in the local person table, in the server's id order; ids with no local
     * PersonInfo row are dropped, so this list can be shorter than the group's real membership.
     */
    val personInfoList = MutableLiveData<MutableList<PersonInfo>>()
    val groupFuncBeanList = MutableLiveData<MutableList<GroupFuncBean>>()
    /**
     * Set to true after either a successful quit or a successful dismiss, so observers cannot tell
     * which of the two succeeded.
     */
    val quiteGroup = MutableLiveData<Boolean>()
    val modifyGroup = MutableLiveData<Boolean>()
    /**
     * Holds the QR content string, or null when a successful response lacked data.data.
     */
    val qrCode = MutableLiveData<String>()

    /**
     * Sends gId itself as the request body, decodes a ChatGroupBean, then runs one local database
     * query per user id inside onSuccess before publishing the whole list at once.
     */
    fun getGroupDetail(gId: String?) {
        HttpClient.get().postBody(
            AppConstant.getApiAddress() + "/api/message/getGroupById", gId,
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    val groupDetailInfo =
                        GsonUtils.covertObject(t, ChatGroupBean::class.java).data as ChatGroupBean
                    val personList = ArrayList<PersonInfo>()
                    for (item in groupDetailInfo.userids) {
                        val personInfo =
                            AppDatabase.getInstance(BaseApplication.instance)
                                .personInfoDao().queryByUserId(item)
                        // A null lookup result means the user is not stored locally, and that
                        // member is skipped.
                        personInfo?.let {
                            personList.add(it)
                        }
                    }
                    personInfoList.value = personList
                }
            }
        )
    }

    /**
     * Keeps only entries whose isUsing is true, then at most the first 12 of them in server order;
     * for example, 20 returned with 15 in use yields 12.
     */
    fun getGroupFuncList(groupInfo: ChatGroupInfo) {
        val params = HashMap<String, Any>()
        params["groupId"] = groupInfo.groupId
        params["type"] = groupInfo.type
        params["location"] = 2.toString()
        HttpClient.get().post(
            AppConstant.getApiAddress() + "/api/blade-system/business/selectGroupBusiness", params,
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    val filterList =
                        GsonUtils.covertArray(t, GroupFuncBean::class.java).data.stream()
                            .filter { it.isUsing }.limit(12).collect(Collectors.toList())
                    groupFuncBeanList.value = filterList as MutableList<GroupFuncBean>
                }
            }
        )


    }

    /**
     * Each selected user becomes a map holding nickname and userid. On success the member list is
     * reloaded through getGroupDetail so personInfoList follows the server's new membership.
     */
    fun requestAdd(userInfoList: List<UserInfo>, gId: String?) {
        val userMembers: MutableList<MutableMap<String, Any>> = mutableListOf<MutableMap<String, Any>>()
        for (item in userInfoList){
            var map = mutableMapOf<String, Any>()
            map["nickname"] = item.realName
            map["userid"] = item.userId
            userMembers.add(map)
        }
        val params = HashMap<String, Any>()
        params["userMembers"] = userMembers
        // groupId is left out of the request entirely when gId is null or empty, rather than sent
        // as a blank value.
        if (!gId.isNullOrEmpty()) {
            params["groupId"] = gId!!
        }
        HttpClient.get().postBody(
            AppConstant.getApiAddress() + "/api/message/groupAddUser", params, object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    getGroupDetail(gId)
                }

                override fun onFinish() {
                }
            }
        )
    }

    /**
     * Builds the same member maps as requestAdd, from PersonInfo items, and sends them to the
     * delete endpoint, then reloads the member list on success.
     */
    fun deleteGroupUser(userInfoList: List<PersonInfo>, gId: String?) {
        val userMembers: MutableList<MutableMap<String, Any>> = mutableListOf<MutableMap<String, Any>>()
        for (item in userInfoList){
            var map = mutableMapOf<String, Any>()
            map["nickname"] = item.realName
            map["userid"] = item.userId
            userMembers.add(map)
        }
        val params = HashMap<String, Any>()
        params["userMembers"] = userMembers
        if (!gId.isNullOrEmpty()) {
            params["groupId"] = gId!!
        }
        HttpClient.get().postBody(
            AppConstant.getApiAddress() + "/api/message/groupDeleteUser", params, object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    getGroupDetail(gId)
                }

                override fun onFinish() {
                }
            }
        )
    }

    /**
     * The current user's id and real name are read from UserHelper at call time and sent as the
     * quitting member.
     */
    fun quitGroup(gId: String?) {
        val params = HashMap<String, Any>()
        params["userid"] = UserHelper.instance().getUserId()
        params["nickname"] = UserHelper.instance().userInfo.realName
        if (!gId.isNullOrEmpty()) {
            params["groupId"] = gId!!
        }
        HttpClient.get().postBody(
            AppConstant.getApiAddress() + "/api/message/quitFromGroup", params, object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    // The GroupEvent carrying code 2 and the group id is posted on the default
                    // EventBus before quiteGroup is set.
                    EventBus.getDefault().post(ChatEvents.GroupEvent(2, gId))
                    quiteGroup.value = true
                }

                override fun onFinish() {
                }
            }
        )
    }

    /**
     * groupName is sent only when groupInfo is non-null and its name is non-empty. Unlike
     * quitGroup, no EventBus event is posted; only quiteGroup changes.
     */
    fun dismissGroup(groupInfo: ChatGroupInfo?, gId: String?) {
        val params = HashMap<String, Any>()
        if (!groupInfo?.groupName.isNullOrEmpty()) {
            params["groupName"] = groupInfo?.groupName!!
        }
        params["nickName"] = UserHelper.instance().getUserInfo().realName
        if (!gId.isNullOrEmpty()) {
            params["groupId"] = gId!!
        }
        HttpClient.get().postBody(
            AppConstant.getApiAddress() + "/api/message/deleteGroup", params, object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    quiteGroup.value = true
                }

                override fun onFinish() {
                }
            }
        )
    }

    /**
     * Success publishes nothing to LiveData; the new name reaches the UI only through the local
     * database rows changed below.
     */
    fun updateGroupName(groupName: String, gId: String?){
        val params = HashMap<String, Any>()

        if (!gId.isNullOrEmpty()) {
            params["groupId"] = gId!!
        }
        params["groupName"] = groupName
        params["nickName"] = UserHelper.instance().getUserInfo().realName

        HttpClient.get().postBody(
            AppConstant.getApiAddress() + "/api/message/updateGroup", params, object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    //更新本地会话和群信息中的群名
                    val conversation = AppDatabase.getInstance(BaseApplication.instance)
                        .conversationInfoDao().queryByChatId(gId)
                    // Each of the two local rows, the conversation and the group info, both keyed
                    // by gId, is updated on its own and skipped when no row exists.
                    if (conversation != null) {
                        conversation.name = groupName
                        AppDatabase.getInstance(BaseApplication.instance)
                            .conversationInfoDao().insert(conversation)
                    }
                    val info = AppDatabase.getInstance(BaseApplication.instance).chatGroupInfoDao().queryByGroupId(gId)
                    if (info != null){
                        info.groupName = groupName
                        AppDatabase.getInstance(BaseApplication.instance).chatGroupInfoDao().insert(info)
                    }
                }

                override fun onFinish() {
                }
            }
        )
    }

    /**
     * The flag is sent as the string "1" or "0"; for example, true sends "1". On success
     * modifyGroup becomes true.
     */
    fun updateGroupDisturb(isNoDisturb: Boolean, gId: String?){

        val params = HashMap<String, Any>()
        params["userid"] = UserHelper.instance().getUserId()
        if (!gId.isNullOrEmpty()) {
            params["groupId"] = gId!!
        }
        params["isNoDisturb"] = if (isNoDisturb) { 1.toString() } else { 0.toString() }
        HttpClient.get().postBody(
            AppConstant.getApiAddress() + "/api/message/updateGroupMember", params, object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    modifyGroup.value = true
                }
                override fun onFinish() {
                    super.onFinish()
                }
            }
        )
    }

    /**
     * modelId, no, appId and aes are fixed strings sent with every request; only param varies per
     * call.
     */
    fun getGroupCodeContent(groupInfo: ChatGroupInfo?, gId: String?){
        val params = HashMap<String, Any>()
        params["modelId"] = "1431166746878652418"
        params["no"] = 1.toString()
        params["appId"] = 1.toString()
        params["aes"] = "true"
        // String.format prints null as "null"; with admin "a", gId "g" and user "u" this gives
        // "userId=a,groupId=g,joinUserId=u".
        params["param"] = String.format("userId=%s,groupId=%s,joinUserId=%s", groupInfo?.admin, gId, UserHelper.instance().userId)

        HttpClient.get().post(
            AppConstant.getApiAddress() + "/api/blade-qrcode/qrcode/genQrcode", params, object : RxObserver() {
                // Reads the nested data.data field. On JSONException the trace is printed and
                // content stays null, and qrCode is still set, so observers get a value after
                // every successful response.
                override fun onSuccess(t: JsonElement) {
                    var content: String? = null
                    try {
                        val result = JSONObject(t.toString())
                        content = result.getJSONObject("data").getString("data")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    qrCode.value = content
                }

                override fun onFinish() {
                    super.onFinish()
                }
            }
        )
    }
}
