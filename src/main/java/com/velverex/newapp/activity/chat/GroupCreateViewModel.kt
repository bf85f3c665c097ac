/*
 * Holds the state of a group being created: the members picked so far, the list of group types
 * loaded from the server, and the chosen type code. getGroupType fetches the "groupType"
 * dictionary and stores it. getGroupTypes turns that list into labels for a picker. createGroup
 * checks the name, the members and the type, then builds a JSON body and posts it to the
 * save-group endpoint. The result goes to the caller's observer.
 */
package com.velverex.newapp.activity.chat

import com.blankj.utilcode.util.ToastUtils
import com.calvolia.common.kotlin.net.GcRetrofitManager
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.velverex.app_base.bean.DictBean
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.pojo.UserInfo
import com.velverex.app_base.utils.AppConstant
import com.velverex.newapp.kotlin.base.GcBaseViewModel
import com.velverex.newapp.kotlin.net.GcApiService

class GroupCreateViewModel : GcBaseViewModel() {

    /**
     * Callers fill this through getSelectPersonList because the list is mutable. createGroup will
     * not send a request while it is empty.
     */
    internal val selectPersonList: MutableList<UserInfo> = mutableListOf()
    internal var groupTypeList: MutableList<DictBean> = mutableListOf()
    /**
     * createGroup treats 0 as "no type chosen", so any real type code set here must be nonzero.
     */
    private var currentGroupType: Int = 0

    fun getGroupType() {
        // initService runs before getData, whose request lambda calls apiService against the same
        // API address.
        GcRetrofitManager.manager()
            .initService(
                AppConstant.getApiAddress(),
                GcApiService::class.java,
                null
            );
        getData(
            {
                apiService.getDictionary(
                    "/api/blade-system/dict/dictionary",
                    "groupType"
                )
            },
            response = { setGroupTypeList(it as MutableList<DictBean>) },
            error = { errorMsg -> ToastUtils.showShort(errorMsg.toString()) })
    }

    fun getGroupTypeList(): MutableList<DictBean> {
        return groupTypeList
    }

    /**
     * Labels keep the order of groupTypeList, so index i of the array matches groupTypeList[i].
     * The array is empty until the dictionary response has been stored.
     */
    fun getGroupTypes(): Array<String> {
        val types = mutableListOf<String>()
        for (bean in this.groupTypeList) {
            types.add(bean.dictValue)
        }
        return types.toTypedArray()
    }

    fun setGroupTypeList(groupTypeList: MutableList<DictBean>) {
        this.groupTypeList = groupTypeList
    }

    fun getSelectPersonList(): MutableList<UserInfo> {
        return selectPersonList
    }

    fun getCurrentGroupType(): Int {
        return currentGroupType
    }

    fun setCurrentGroupType(currentGroupType: Int) {
        this.currentGroupType = currentGroupType
    }

    /**
     * 创建群
     */
    fun createGroup(groupName: String, observer: RxObserver) {
        // The checks run in this order: name, then members, then type. The first one that fails
        // shows its toast and returns without posting anything.
        if (groupName.isBlank()) {
            ToastUtils.showShort("群名称为空")
            return
        }

        if (selectPersonList.isEmpty()) {
            ToastUtils.showShort("请选择人员")
            return
        }

        if (currentGroupType == 0) {
            ToastUtils.showShort("请选择群类型")
            return
        }

        // Each member becomes a map of realName under "nickname" and userId under "userid". For
        // example, three selected users give a three-element list.
        val userMemberMap = mutableListOf<Map<String, Any>>()
        for (userInfo in selectPersonList) {
            userMemberMap.add(mapOf("nickname" to userInfo.realName, "userid" to userInfo.userId))
        }

        // "admin" is the logged-in user's id, so the creator is sent separately from userMembers.
        val params = hashMapOf<String, Any>()
        params["admin"] = UserHelper.instance().userId
        params["groupName"] = groupName
        params["type"] = currentGroupType
        params["userMembers"] = userMemberMap

        // The outcome is handled only by the given observer. This view model keeps its state
        // unchanged afterwards.
        HttpClient.get().postBody(AppConstant.getApiAddress() + "/api/message/saveGroup", params, observer)
    }

}
