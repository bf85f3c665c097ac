/*
 * Keeps the state of a person and department picker and fills its lists from the server. Four
 * request methods fetch favourites, the user's own department, a department's members and
 * departments, and publish each result to its own LiveData. A single ChooseBean in chooseLiveData
 * holds the picked users, picked groups and the people those groups cover. sendToChoosePerson must
 * run first: it is the only method that creates the ChooseBean, and the group, filter, count and
 * export methods all read from it.
 */
package com.velverex.newapp.pad.viewmodel

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ObjectUtils
import com.calvolia.common.BaseApplication
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.velverex.app_base.bean.choose.ChGroupBean
import com.velverex.app_base.bean.choose.ChUserBean
import com.velverex.app_base.bean.choose.ChooseBean
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.database.bean.PersonInfo
import com.velverex.app_base.pojo.OrganInfo
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.pojo.UserInfo
import com.velverex.app_base.utils.AppConstant
import com.velverex.newapp.pad.base.BaseViewModel
import com.google.gson.JsonElement

import java.util.ArrayList
import java.util.Comparator
import java.util.HashMap
import java.util.HashSet
import java.util.TreeSet

class ChoosePersonViewModel : BaseViewModel() {
    /**
     * 收藏
     */
    val favorLiveData: MutableLiveData<List<UserInfo>> = MutableLiveData<List<UserInfo>>()

    /**
     * 同部门人
     */
    val selfLiveData: MutableLiveData<List<UserInfo>> = MutableLiveData<List<UserInfo>>()

    /**
     * 联系人
     */
    val contactLiveData: MutableLiveData<List<UserInfo>> = MutableLiveData<List<UserInfo>>()

    /**
     * 选择部门
     */
    val organInfoList: MutableLiveData<List<OrganInfo>> = MutableLiveData<List<OrganInfo>>()

    /**
     * 选择部门
     */
    val selectOrganInfoList: MutableLiveData<List<OrganInfo>> = MutableLiveData<List<OrganInfo>>()

    /**
     * 最终选择用户
     */
    val chooseLiveData: MutableLiveData<ChooseBean> = MutableLiveData<ChooseBean>()

    /**
     * Merges one screen's check states into chUserList by userId. Checked users are appended if
     * missing, unchecked ones are removed if present. Example: if the list holds A and B and
     * userList is [A unchecked, C checked], the result is [B, C].
     */
    fun sendToChoosePerson(userList: List<UserInfo>) {
        // Without this, sendToChooseGroup finds no ChooseBean, so its group list is null and the
        // call does nothing.
        if (chooseLiveData.value == null) {
            chooseLiveData.value = ChooseBean()
        }
        run {
            var chUser = chooseLiveData.value?.chUserList
            if (chUser == null) {
                // The new list is attached to the bean, so the adds below change the published
                // state and not just a local copy.
                chUser = ArrayList()
                chooseLiveData.value?.chUserList = chUser
            }
            for (i in userList.indices) {
                // Entries flagged isInDepart are neither added nor removed, so an existing
                // selection for them stays as it is.
                if (userList[i].isInDepart) {
                    continue
                }
                var index = 0
                var isContain = false
                // No break, so if a userId appears twice, index ends on the last match and only
                // that one is removed.
                for (j in chUser.indices) {
                    if (chUser[j].userId == userList[i].userId) {
                        isContain = true
                        index = j
                    }
                }

                if (userList[i].isCheck) {
                    if (!isContain) {
                        chUser.add(
                            ChUserBean(
                                userList[i].userId,
                                userList[i].realName,
                                userList[i].phone,
                                userList[i].avatar
                            )
                        )
                    }
                } else {
                    if (isContain) {
                        chUser.removeAt(index)
                    }
                }
            }
            // The bean is changed in place, so posting the same object again is what tells
            // observers to refresh.
            chooseLiveData.postValue(chooseLiveData.value)
        }
    }

    /**
     * Adds or removes one group by id. It then rebuilds chGroupPerson from every picked group and
     * drops individually picked users that a group already covers. Nothing happens if the bean or
     * its group list is null.
     */
    fun sendToChooseGroup(chGroupBean: ChGroupBean, isCheck: Boolean) {
        var isContain = false
        var index = 0
        var chOrgan = chooseLiveData.value?.chGroupList
        var chUser = chooseLiveData.value?.chUserList
        var chGroupPerson = chooseLiveData.value?.chGroupPerson
        if (chOrgan != null) {
            for (j in chOrgan.indices) {
                if (chOrgan[j].id == chGroupBean.id) {
                    isContain = true
                    index = j
                    break
                }
            }
        }
        if (isCheck) {
            if (!isContain) {
                chOrgan?.add(chGroupBean)
            }
        } else {
            if (isContain) {
                chOrgan?.removeAt(index)
            }
        }
        if (chOrgan != null) {
            // The member list is cleared and built again from scratch, so unchecking a group also
            // drops the people it brought in.
            chGroupPerson?.clear()
            val size = chOrgan.size
            for (j in 0 until size) {
                // For type "1", members come from the local database by department id. For type
                // "2", members come from the group's own userIdList. Other types add no one.
                if (chOrgan[j].type == "1") {
                    chGroupPerson?.addAll(
                        AppDatabase.getInstance(BaseApplication.instance).personInfoDao()
                            .queryPersonByDepartId(chOrgan[j].id)
                    )
                } else if (chOrgan[j].type == "2") {
                    chGroupPerson?.addAll(chOrgan[j].userIdList)
                }
            }

            // 转换为 TreeSet 并指定自定义 Comparator
            val personInfoTreeSet = TreeSet(
                Comparator.comparing { obj: PersonInfo -> obj.userId }
            )

            // 使用 HashSet 来存储已经见过的唯一值
            val uniqueValues: MutableSet<PersonInfo> = HashSet()
            // The HashSet skips elements equal to one already seen. The TreeSet, keyed on userId,
            // then keeps one entry per userId, sorted by userId.
            if (chGroupPerson != null) {
                // 跳过重复元素
                for (element in chGroupPerson) {
                    if (uniqueValues.add(element)) {
                        personInfoTreeSet.add(element)
                    }
                }
            }
            // The bean gets the deduplicated copy, but the local chGroupPerson still points to the
            // list gathered above, which the loop below walks.
            chooseLiveData.value?.chGroupPerson = ArrayList(personInfoTreeSet)

            // Any user in chUserList whose userId matches a group member is removed, so that
            // person is counted only through the group.
            if (chGroupPerson != null) {
                for (k in chGroupPerson.indices) {
                    var isInDepart = false
                    var deleteIndex = 0
                    if (chUser != null) {
                        for (i in chUser.indices) {
                            if (chUser[i].userId == chGroupPerson[k].userId) {
                                isInDepart = true
                                deleteIndex = i
                                break
                            }
                        }

                        if (isInDepart) {
                            // 在部门列表中，从个人列表中删除
                            chUser.removeAt(deleteIndex)
                        }
                    }
                }
                chooseLiveData.postValue(chooseLiveData.value)
            }
        }
    }

    /**
     * Returns false for an empty list. Otherwise it is true only if every element is checked. A
     * null element throws at the !! operator.
     */
    fun isAllCheckUser(userInfoList: List<UserInfo?>) : Boolean {
        if (ObjectUtils.isEmpty(userInfoList)) {
            return false
        }
        for (i in userInfoList.indices) {
            if (!userInfoList[i]!!.isCheck) {
                return false
            }
        }
        return true
    }

    /**
     * Same rule as isAllCheckUser, applied to departments.
     */
    fun isAllCheckDepart(organInfoList: List<OrganInfo?>) : Boolean {
        if (ObjectUtils.isEmpty(organInfoList)) {
            return false
        }
        for (i in organInfoList.indices) {
            if (!organInfoList[i]!!.isCheck) {
                return false
            }
        }
        return true
    }

    /**
     * Sum of individual and group selections. For example, 3 users and 5 group members give 8. It
     * is null if either list is null, and 0 if no bean exists yet.
     */
    fun getSumInt(): Int? {
        if (chooseLiveData.value != null) {
            val userSize = chooseLiveData.value?.chUserList?.size
            return chooseLiveData.value?.chGroupPerson?.size?.let { userSize?.plus(it) }
        }
        return 0
    }

    /**
     * Individual users come first, then group members. Each becomes a new UserInfo carrying only
     * userId, realName, avatar and phone.
     */
    fun getChooseUserIdList(): MutableList<UserInfo> {
        val chUser = chooseLiveData.value?.chUserList
        val chGroupPerson = chooseLiveData.value?.chGroupPerson
        val stringList = ArrayList<UserInfo>()
        if (chUser != null) {
            for (i in chUser.indices) {
                val userInfo = UserInfo()
                userInfo.userId = chUser[i].userId
                userInfo.realName = chUser[i].realName
                userInfo.avatar = chUser[i].avatar
                userInfo.phone = chUser[i].phone
                stringList.add(userInfo)
            }
        }

        if (chGroupPerson != null) {
            for (i in chGroupPerson.indices) {
                val userInfo = UserInfo()
                userInfo.userId = chGroupPerson[i].userId
                userInfo.realName = chGroupPerson[i].realName
                userInfo.avatar = chGroupPerson[i].avatar
                userInfo.phone = chGroupPerson[i].phone
                stringList.add(userInfo)
            }
        }
        return stringList
    }

    fun getFavorList(): MutableLiveData<List<UserInfo>> {
        return favorLiveData
    }

    /**
     * 获取收藏 数据
     */
    fun getFavoriteList() {
        // pageNum 1 with pageSize 10000 asks for the whole list in a single page. The other
        // request methods do the same.
        val params: MutableMap<String, Any> = HashMap()
        params["userId"] = UserHelper.instance().getUserId()
        params["pageNum"] = 1
        params["pageSize"] = 10000
        HttpClient.get().get(
            AppConstant.getApiAddress() + "/api/blade-system/dept/selectFriend",
            params,
            object : RxObserver() {
                override fun onSuccess(response: JsonElement) {
                    val data =
                        GsonUtils.covertArray(response, UserInfo::class.java).getData()
                    // postValue hands the list to the main thread, so observers get it even if
                    // this callback runs elsewhere.
                    favorLiveData.postValue(data)
                }
            })
    }

    fun getSelfList(): MutableLiveData<List<UserInfo>> {
        return selfLiveData
    }

    /**
     * 获取自己部门 数据
     */
    fun getSelfUserList() {
        val params: MutableMap<String, Any> = HashMap()
        params["userId"] = UserHelper.instance().getUserId()
        // Uses the logged-in user's extDeptId, so the result is the current user's own department.
        params["orgId"] = UserHelper.instance().userInfo.extDeptId
        params["pageNum"] = 1
        params["pageSize"] = 10000
        HttpClient.get().get(
            AppConstant.getApiAddress() + "/api/blade-system/dept/selectPersonByOrgId",
            params,
            object : RxObserver() {
                override fun onSuccess(response: JsonElement) {
                    val data =
                        GsonUtils.covertArray(response, UserInfo::class.java).getData()
                    // The loop walks backwards, so removeAt does not shift the indices still to be
                    // visited. This removes the current user from their own department list.
                    for (i in data.indices.reversed()) {
                        if (UserHelper.instance().userId == data[i].userId) {
                            data.removeAt(i)
                        }
                    }
                    selfLiveData.postValue(data)
                }
            })
    }

    /**
     * 过滤组织
     */
    fun filterOrganList(organInfoList: List<OrganInfo?>): List<OrganInfo?> {
        // Sets isCheck on the given objects in place and returns the same list. It only ever sets
        // true and never clears a flag, and it only matches against chGroupList.
        if (ObjectUtils.isEmpty(organInfoList)) {
            return organInfoList
        }
        val chOrgan = chooseLiveData.value?.chGroupList
        for (i in organInfoList.indices) {
            if (chOrgan != null) {
                for (j in chOrgan.indices) {
                    if (organInfoList[i]!!.id == chOrgan[j].id) {
                        // A null element throws at the !! operator.
                        organInfoList[i]!!.isCheck = true
                    }
                }
            }
        }
        return organInfoList
    }

    /**
     * 补全选中状态
     */
    fun filterUserList(userInfoList: List<UserInfo?>): List<UserInfo?> {
        if (ObjectUtils.isEmpty(userInfoList)) {
            return userInfoList
        }
        // The match is only against individually picked users, so people selected through a group
        // are not marked here.
        val chOrgan = chooseLiveData.value?.chUserList
        if (chOrgan != null) {
            for (i in userInfoList.indices) {
                for (j in chOrgan.indices) {
                    if (userInfoList[i]!!.userId == chOrgan[j].userId) {
                        userInfoList[i]!!.isCheck = true
                    }
                }
            }
        }
        return userInfoList
    }

    /**
     * 获取组织 数据
     */
    fun getOrganList(organId: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["orgId"] = organId
        params["pageNum"] = 1
        params["pageSize"] = 10000
        HttpClient.get().get(
            AppConstant.getApiAddress() + "/api/blade-system/dept/selectDepartmentByOrgId",
            params,
            object : RxObserver() {
                override fun onSuccess(response: JsonElement) {
                    val data =
                        GsonUtils.covertArray(response, OrganInfo::class.java).getData()
                    // value= assigns directly, which LiveData allows only on the main thread,
                    // while the favourite and self callbacks use postValue.
                    organInfoList.value = data
                }
            })
    }

    fun getOrganByType() {
        val params: MutableMap<String, Any> = HashMap()
        params["type"] = 1
        params["pageNum"] = 1
        params["pageSize"] = 10000
        HttpClient.get().get(
            AppConstant.getApiAddress() + "/api/blade-system/dept/selectDepartmentByAddress",
            params,
            object : RxObserver() {
                override fun onSuccess(response: JsonElement) {
                    val data = GsonUtils.covertArray(response, OrganInfo::class.java).getData()
                    // An empty result leaves any earlier selectOrganInfoList value as it was.
                    if (!ObjectUtils.isEmpty(data)) {
                        selectOrganInfoList.value = data
                    }
                }
            })
    }

    /**
     * 获取联系 数据
     */
    fun getContactList(organId: String) {
        // Uses the same endpoint as getSelfUserList but takes any organId and does not remove the
        // current user.
        val params: MutableMap<String, Any> = HashMap()
        params["userId"] = UserHelper.instance().getUserId()
        params["orgId"] = organId
        params["pageNum"] = 1
        params["pageSize"] = 10000
        HttpClient.get().get(
            AppConstant.getApiAddress() + "/api/blade-system/dept/selectPersonByOrgId",
            params,
            object : RxObserver() {
                override fun onSuccess(response: JsonElement) {
                    val data =
                        GsonUtils.covertArray(response, UserInfo::class.java).getData()
                    // Like getOrganList, this assigns directly, so it relies on the callback
                    // running on the main thread.
                    contactLiveData.value = data
                }
            })
    }

}
