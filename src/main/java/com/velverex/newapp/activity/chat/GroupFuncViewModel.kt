/*
 * Loads the group functions for one group id and type from the API and publishes them through
 * LiveData for an observer to render.
 */
package com.velverex.newapp.activity.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calvolia.common.kotlin.net.GcRetrofitManager
import com.velverex.app_base.bean.group.GroupFuncBean
import com.velverex.app_base.utils.AppConstant
import com.velverex.newapp.kotlin.base.GcBaseViewModel
import com.velverex.newapp.kotlin.net.GcApiService

/** All group functions of a group type with their in-use flags, for the edit dialog. */
class GroupFuncViewModel : GcBaseViewModel() {

    private val groupFuncList = MutableLiveData<List<GroupFuncBean>>()

    /**
     * Read-only view of the list; only the loader below writes it.
     */
    fun getGroupFuncList(): LiveData<List<GroupFuncBean>> = groupFuncList

    fun getGroupFuncList(groupId: String, groupType: String) {
        // Sets up the service at the current API address on every call, before the request is
        // made.
        GcRetrofitManager.manager().initService(AppConstant.getApiAddress(), GcApiService::class.java, null)
        // Success replaces the whole list value; a failure shows its message as a short toast and
        // leaves the last list in place.
        getData(
            {
                apiService.getGroupFunc(
                    AppConstant.getApiAddress() + "/api/blade-system/business/selectGroupBusiness",
                    groupId, groupType, "2"
                )
            },
            { groupFuncList.value = it },
            { ToastUtils.showShort(it) })
    }
}
