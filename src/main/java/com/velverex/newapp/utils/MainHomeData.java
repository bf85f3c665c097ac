/*
 * Builds the fixed list of five bottom-navigation tabs used as default home tab data, each with
 * its title and normal and selected icon names.
 */
package com.velverex.newapp.utils;

import com.blankj.utilcode.util.ArrayUtils;
import com.velverex.app_base.bean.HomeTab;

import java.util.List;

public class MainHomeData {

    public static List<HomeTab> getDefaultTabData() {
        HomeTab tab1 = new HomeTab("1", "消息", "0", "0", "ic_home_msg", "ic_home_msg_select", true, "");
        HomeTab tab2 = new HomeTab("2", "通讯录", "0", "0", "ic_home_contact", "ic_home_contact_select", false, "");
        HomeTab tab3 = new HomeTab("10", "工作台", "1", "7", "ic_home_work", "ic_home_work_select", false, "");
        HomeTab tab4 = new HomeTab("3", "圈子", "0", "0", "ic_home_circle", "ic_home_circle_select", false, "");
        HomeTab tab5 = new HomeTab("4", "我的", "0", "0", "ic_home_me", "ic_home_me_select", false, "");
        // The list order sets the tab order, and only the first tab is built with true as its
        // seventh argument.
        return ArrayUtils.asArrayList(tab1, tab2, tab3, tab4, tab5);
    }


}
