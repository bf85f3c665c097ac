/*
 * Keeps one ChooseBean in chooseLiveData holding three lists: individually chosen users, chosen
 * groups, and the people those groups expand to. sendToChooseGroup toggles a group, rebuilds its
 * expanded people from the local database or the group's own member list, and drops individuals
 * who are now covered by a group. sendToChoosePerson mirrors a list's check marks into the chosen
 * users, while the filter methods copy chosen state back onto freshly loaded lists. Favourite and
 * same-department users are fetched over HTTP once, on the first call to their getters. Most
 * methods read chooseLiveData without a null check, so a ChooseBean must be set before they are
 * used.
 */
package com.velverex.newapp.activity.choose;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ObjectUtils;
import com.calvolia.common.BaseApplication;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.velverex.app_base.bean.choose.ChGroupBean;
import com.velverex.app_base.bean.choose.ChUserBean;
import com.velverex.app_base.bean.choose.ChooseBean;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.PersonInfo;
import com.velverex.app_base.pojo.OrganInfo;
import com.velverex.app_base.pojo.UserHelper;
import com.velverex.app_base.pojo.UserInfo;
import com.velverex.app_base.utils.AppConstant;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;
import java.util.stream.Collectors;

public class ChooseViewModel extends ViewModel {

    /**
     * 选择的人员和群组的集合
     */
    public MutableLiveData<ChooseBean> chooseLiveData = new MutableLiveData<>();

    /**
     * 常联系人集合
     */
    private MutableLiveData<List<UserInfo>> favorLiveData;
    /**
     * 本部门人员集合
     */
    private MutableLiveData<List<UserInfo>> selfLiveData;


    /**
     * 发送群组集合有群组类型
     *
     * @param chGroupBean 当前选中的群组对象
     * @param isCheck     当前选中对象的选中状态
     */
    public void sendToChooseGroup(ChGroupBean chGroupBean, boolean isCheck) {
        // Needs chooseLiveData to hold a ChooseBean; the three lists are edited in place inside
        // that bean.
        List<ChGroupBean> chGroupBeanList = chooseLiveData.getValue().getChGroupList();
        List<ChUserBean> chUserBeanList = chooseLiveData.getValue().getChUserList();
        List<PersonInfo> groupPersonList = chooseLiveData.getValue().getChGroupPerson();

        boolean isContain = false;
        int index = 0;
        // The loop does not stop early, so index ends at the last group with a matching id.
        for (int i = 0; i < chGroupBeanList.size(); i++) {
            if (chGroupBeanList.get(i).getId().equals(chGroupBean.getId())) {
                isContain = true;
                index = i;
            }
        }
        if (isCheck) {
            if (!isContain) {
                chGroupBeanList.add(chGroupBean);
            }
        } else {
            if (isContain) {
                chGroupBeanList.remove(index);
            }
        }


        // Rebuilt from scratch on every toggle, so the expanded people always reflect exactly the
        // groups still chosen.
        groupPersonList.clear();
        for (int i = 0; i < chGroupBeanList.size(); i++) {
            // Type "1" groups are expanded through a database lookup by department id; type "2"
            // groups carry their members directly; groups of any other type add no people.
            if (chGroupBeanList.get(i).getType().equals("1")) {
                groupPersonList.addAll(AppDatabase.getInstance(BaseApplication.Companion.getInstance()).personInfoDao().queryPersonByDepartId(chGroupBeanList.get(i).getId()));
            } else if (chGroupBeanList.get(i).getType().equals("2")) {
                groupPersonList.addAll(chGroupBeanList.get(i).getUserIdList());
            }
        }


        // 按 userId 去重
        chooseLiveData.getValue().setChGroupPerson(groupPersonList.stream().distinct().collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(o -> o.getUserId()))), ArrayList::new)));


        // groupPersonList still refers to the list from before the dedupe, because
        // setChGroupPerson stored a new list; anyone listed more than once is looked up once per
        // copy, and with [A(7), B(3), A(7)] the bean now holds [B(3), A(7)], kept in userId order.
        for (int m = 0; m < groupPersonList.size(); m++) {
            boolean isInDepart = false;
            int inIndex = 0;
            for (int i = 0; i < chUserBeanList.size(); i++) {
                if (chUserBeanList.get(i).getUserId().equals(groupPersonList.get(m).getUserId())) {
                    isInDepart = true;
                    inIndex = i;
                }
            }
            if (isInDepart) {
                // Removes a chosen individual who now belongs to a chosen group, so getSumInt does
                // not count the same person twice.
                chUserBeanList.remove(inIndex);
            }
        }

        // Reposting the same bean object re-notifies observers with the edited lists; postValue
        // delivers it on the main thread.
        chooseLiveData.postValue(chooseLiveData.getValue());
    }

    /**
     * 发送个人集合
     *
     * @param userList 选择的个人对象集合
     */
    public void sendToChoosePerson(List<UserInfo> userList) {
        // With no bean set yet the call is ignored and nothing is posted.
        if (chooseLiveData.getValue() != null) {
            List<ChUserBean> chUserBeanList = chooseLiveData.getValue().getChUserList();
            for (int i = 0; i < userList.size(); i++) {
                // In-department users are skipped because their group already covers them.
                if (!userList.get(i).isInDepart()) {
                    boolean isContain = false;
                    int index = 0;
                    for (int j = 0; j < chUserBeanList.size(); j++) {
                        if (chUserBeanList.get(j).getUserId().equals(userList.get(i).getUserId())) {
                            isContain = true;
                            index = j;
                        }
                    }
                    // A checked user absent from the chosen list is added with its id, name, phone
                    // and avatar; an unchecked one that is present is removed; every other case
                    // leaves the list as it is.
                    if (userList.get(i).isCheck()) {
                        if (!isContain) {
                            chUserBeanList.add(new ChUserBean(userList.get(i).getUserId(), userList.get(i).getRealName(), userList.get(i).getPhone(), userList.get(i).getAvatar()));
                        }
                    } else {
                        if (isContain) {
                            chUserBeanList.remove(index);
                        }
                    }
                }
            }
            chooseLiveData.postValue(chooseLiveData.getValue());
        }
    }


    /**
     * 获取选中的群组和人员的总数量
     */
    public int getSumInt() {
        // Throws if no bean is set; for example 2 chosen users plus 5 group persons returns 7.
        int groupInt = Objects.requireNonNull(chooseLiveData.getValue()).getChUserList().size();
        int userInt = chooseLiveData.getValue().getChGroupPerson().size();
        return groupInt + userInt;
    }

    /**
     * 选中的人员集合和群组人员集合转成用户集合
     */

    public List<UserInfo> getChooseUserIdList() {
        List<ChUserBean> chUserBeanList = chooseLiveData.getValue().getChUserList();
        List<PersonInfo> groupPersonList = chooseLiveData.getValue().getChGroupPerson();
        List<UserInfo> resultList = new ArrayList<>();
        // Individually chosen users come first, then group persons; each becomes a new UserInfo
        // carrying only id, real name, avatar and phone.
        for (int i = 0; i < chUserBeanList.size(); i++) {
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(chUserBeanList.get(i).getUserId());
            userInfo.setRealName(chUserBeanList.get(i).getRealName());
            userInfo.setAvatar(chUserBeanList.get(i).getAvatar());
            userInfo.setPhone(chUserBeanList.get(i).getPhone());
            resultList.add(userInfo);
        }
        for (int i = 0; i < groupPersonList.size(); i++) {
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(groupPersonList.get(i).getUserId());
            userInfo.setRealName(groupPersonList.get(i).getRealName());
            userInfo.setAvatar(groupPersonList.get(i).getAvatar());
            userInfo.setPhone(groupPersonList.get(i).getPhone());
            resultList.add(userInfo);
        }
        return resultList;
    }


    public boolean isAllCheckUser(List<UserInfo> userInfoList) {
        // Null or empty gives false, so an empty list never shows as "all checked"; otherwise one
        // unchecked item is enough to return false.
        if (ObjectUtils.isEmpty(userInfoList)) {
            return false;
        }
        for (int i = 0; i < userInfoList.size(); i++) {
            if (!userInfoList.get(i).isCheck()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Same rule as isAllCheckUser, applied to departments.
     */
    public boolean isAllCheckDepart(List<OrganInfo> organInfoList) {
        if (ObjectUtils.isEmpty(organInfoList)) {
            return false;
        }
        for (int i = 0; i < organInfoList.size(); i++) {
            if (!organInfoList.get(i).isCheck()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取常联系人
     */
    public MutableLiveData<List<UserInfo>> getFavorList() {
        // The request runs only when the LiveData is first created; later calls return the same
        // instance and do not refetch.
        if (favorLiveData == null) {
            favorLiveData = new MutableLiveData<>();
            getFavoriteList();
        }
        return favorLiveData;
    }


    private void getFavoriteList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", UserHelper.instance().getUserId());
        param.put("pageNum", 1);
        // Asks for page 1 with a page size of 10000, so the whole list is expected to arrive in
        // one response.
        param.put("pageSize", 10000);
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-system/dept/selectFriend", param, new RxObserver() {
            @Override
            public void onSuccess(JsonElement element) {
                List<UserInfo> list = GsonUtils.covertArray(element, UserInfo.class).getData();
                favorLiveData.postValue(list);
            }
        });
    }


    public MutableLiveData<List<UserInfo>> getSelfList() {
        // Lazy like getFavorList: only the first call issues the request.
        if (selfLiveData == null) {
            selfLiveData = new MutableLiveData<>();
            getSelfUserList();
        }
        return selfLiveData;
    }


    private void getSelfUserList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", UserHelper.instance().getUserId());
        param.put("orgId", UserHelper.instance().getUserInfo().getExtDeptId());
        param.put("pageNum", 1);
        param.put("pageSize", 10000);
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-system/dept/selectPersonByOrgId", param, new RxObserver() {
            @Override
            public void onSuccess(JsonElement element) {
                List<UserInfo> list = GsonUtils.covertArray(element, UserInfo.class).getData();
                for (int i = 0; i < list.size(); i++) {
                    if (UserHelper.instance().getUserId().equals(list.get(i).getUserId())) {
                        list.remove(i);
                        // Stepping i back after a removal keeps the element that shifted into slot
                        // i from being skipped, so every entry for the current user is removed,
                        // not just the first.
                        i--;
                    }
                }
                selfLiveData.postValue(list);
            }
        });
    }


    public List<OrganInfo> filterOrganList(List<OrganInfo> organInfoList) {
        // Null or empty input is returned as given; otherwise the same list is mutated and
        // returned, marking departments whose id matches a chosen group and never unchecking any.
        if (ObjectUtils.isEmpty(organInfoList)) {
            return organInfoList;
        }
        List<ChGroupBean> chooseOrganList = chooseLiveData.getValue().getChGroupList();
        for (int i = 0; i < organInfoList.size(); i++) {
            for (int j = 0; j < chooseOrganList.size(); j++) {
                if (organInfoList.get(i).getId().equals(chooseOrganList.get(j).getId())) {
                    organInfoList.get(i).setCheck(true);
                }
            }
        }
        return organInfoList;
    }

    public List<UserInfo> filterUserList(List<UserInfo> userInfoList) {
        if (ObjectUtils.isEmpty(userInfoList)) {
            return userInfoList;
        }
        // Only individually chosen users are matched, not group persons; matching items are set to
        // checked and no item is unchecked.
        List<ChUserBean> chUserList = chooseLiveData.getValue().getChUserList();
        for (int i = 0; i < userInfoList.size(); i++) {
            for (int j = 0; j < chUserList.size(); j++) {
                if (userInfoList.get(i).getUserId().equals(chUserList.get(j).getUserId())) {
                    userInfoList.get(i).setCheck(true);
                }
            }
        }
        return userInfoList;
    }

}
