/*
 * Attaches a popup with a two-column grid of web tabs, each showing a name and a rounded icon.
 * Tapping a tab builds a URL from its host plus the current user's id, tenant id and login token
 * as query parameters, then opens that URL in an in-app H5 page. The list given to the constructor
 * is bound to the adapter once, in onCreate.
 */
package com.velverex.newapp.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.image.ImageLoader
import com.calvolia.common.image.RoundedCorner
import com.calvolia.common.ui.RxBaseAdapter
import com.calvolia.common.utils.LogUtils
import com.velverex.app_base.bean.TabWebBean
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.utils.JumpHelper
import com.velverex.newapp.R
import com.lxj.xpopup.core.AttachPopupView

class ExtendEditPopupWindow(context: Context, var webTabList: List<TabWebBean>?) :
    AttachPopupView(context) {

    /**
     * Nullable because it is only looked up in onCreate.
     */
    private var recyclerView: RecyclerView ?= null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_tab_action
    }

    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(R.id.recyclerView)
        val adapter = object : RxBaseAdapter<TabWebBean>(R.layout.item_web_tab) {
            override fun convert(helper: BaseViewHolder, item: TabWebBean) {
                super.convert(helper, item)
                helper.setText(R.id.tv_tab_name, item.name)
                ImageLoader.get().loadRound(
                    context,
                    helper.getView(R.id.iv_tab),
                    item.icon,
                    16,
                    RoundedCorner.CornerType.ALL
                )
            }

        }

        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _, position ->
            val userInfo = UserHelper.instance().userInfo
            // The item is read from the adapter passed to the listener and cast, so every entry
            // must be a TabWebBean.
            val item: TabWebBean = adapter.getItem(position) as TabWebBean
            // "?&" is appended unconditionally. For example, host "h" with userId 7, tenantId 1
            // and token t gives "h?&userId=7&tenantId=1&token=t".
            val url = item.host + "?&userId=" + userInfo.userId + "&tenantId=" + userInfo.tenantId +
                    "&token=" + userInfo.loginToken
            // Only the host is logged, not the full URL that carries the token.
            LogUtils.d("LOG_COMMONON  url ${item.host}")
            JumpHelper.gotoH5Activity(context, url, false, null, 0)
        }

        recyclerView?.layoutManager = GridLayoutManager(context, 2)
        recyclerView?.adapter = adapter
        adapter.setList(webTabList)

    }
}
