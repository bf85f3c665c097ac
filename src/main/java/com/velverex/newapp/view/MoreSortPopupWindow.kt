/*
 * Shows a centered popup that lets the user reorder home tabs by dragging and then save the order.
 * Tabs from the constructor fill a vertical, drag-enabled list. Each finished drag records the
 * adapter's current data as newList. Confirm sends that order to the server only if at least one
 * drag has ended, then closes. Cancel and the close icon only dismiss. A successful save posts
 * true on the "EVENT_CHANNEL_TAB_SORT" LiveEventBus channel.
 */
package com.velverex.newapp.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.image.ImageLoader
import com.calvolia.common.image.RoundedCorner
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.RxgDragBaseAdapter
import com.calvolia.common.utils.LogUtils
import com.velverex.app_base.bean.HomeTab
import com.velverex.app_base.utils.AppConstant
import com.velverex.newapp.R
import com.google.gson.JsonElement
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.CenterPopupView

class MoreSortPopupWindow(context: Context, var tabList: List<HomeTab>?) :
    CenterPopupView(context) {

    /**
     * Stays null until the first drag ends. If the user confirms without dragging, no update
     * request is sent.
     */
    private var newList: List<HomeTab>? = null


    override fun getImplLayoutId(): Int {
        return R.layout.more_sort_popup
    }

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        val adapter = object : RxgDragBaseAdapter<HomeTab>(R.layout.item_sort_tab) {
            override fun convert(helper: BaseViewHolder, item: HomeTab) {
                super.convert(helper, item)
                helper.setText(R.id.tv_name, item.name)
                ImageLoader.get().loadRound(
                    context,
                    helper.getView(R.id.iv_tab),
                    item.iconNormal,
                    16,
                    RoundedCorner.CornerType.ALL
                )
            }
        }

        // Dragging has to be switched on in the draggable module; without this, the drag listener
        // below is never called.
        adapter.draggableModule.isDragEnabled = true
        adapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                LogUtils.d("LOG_COMMONON   首位 ${tabList!![pos].name}")
                // Keeps the adapter's data list, which holds the order shown after the drop. Later
                // drags overwrite it, so the last drag wins.
                newList = adapter.data
            }

        })
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        adapter.setList(tabList)

        findViewById<View>(R.id.sp_ok)!!.setOnClickListener {
            // Dismisses whether or not a save was started. The request does not depend on the
            // popup still being shown.
            newList?.let {
                updateAppMenu(it)
            }
            dismiss()
        }

        findViewById<View>(R.id.sp_cancel)!!.setOnClickListener {
            dismiss()
        }

        findViewById<View>(R.id.iv_close_pop)!!.setOnClickListener {
            dismiss()
        }
    }


    private fun updateAppMenu(list: List<HomeTab>?) {
        if (list == null) {
            return
        }
        val stringBuilder = StringBuilder()
        // Ids are joined with a trailing comma: ids 3, 8, 5 produce "3,8,5,". An empty list
        // produces an empty builder.
        for (i in list.indices) {
            stringBuilder.append(list[i].id)
            stringBuilder.append(",")
        }

        val params = HashMap<String, Any>()
        // The StringBuilder object itself is put in the map rather than a String, so its form in
        // the request depends on how HttpClient.post serializes values.
        params["appIds"] = stringBuilder
        params["type"] = "3"
        HttpClient.get()
            .post(
                AppConstant.getApiAddress() + "/api/blade-app/appmenu/updateMyAppMenu/v2",
                params,
                object : RxObserver() {
                    override fun onSuccess(t: JsonElement) {
                        // Only a successful response broadcasts the change. On failure, nothing is
                        // posted on the channel.
                        LiveEventBus.get<Any>("EVENT_CHANNEL_TAB_SORT")
                            .post(true)
                    }
                })
    }


}
