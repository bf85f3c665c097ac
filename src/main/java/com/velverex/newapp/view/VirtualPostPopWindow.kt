/*
 * Shows the given UserInfo rows in a RecyclerView inside an attached popup. Each row's TextView
 * joins realName, deptName and postName with spaces. A tap passes the adapter, view and position
 * to the supplied OnItemClickListener and then closes the popup.
 */
package com.velverex.newapp.view

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.ui.RxBaseAdapter
import com.velverex.app_base.pojo.UserInfo
import com.velverex.newapp.R
import com.lxj.xpopup.core.AttachPopupView

/**
 * The posts (identities) of the user who has just logged in, the current one first; a tap hands
 * the picked row to the listener and closes the popup.
 */
class VirtualPostPopWindow(
    context: Context,
    private val userList: MutableList<UserInfo>,
    private val listener: OnItemClickListener
) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_login_history
    }

    override fun onCreate() {
        super.onCreate()
        val adapter = object : RxBaseAdapter<UserInfo>(R.layout.item_spinner_item) {
            override fun convert(helper: BaseViewHolder, item: UserInfo) {
                super.convert(helper, item)
                (helper.itemView as TextView).text =
                    listOfNotNull(item.realName, item.deptName, item.postName).joinToString(" ")
            }
        }
        adapter.setOnItemClickListener { ada, view, position ->
            listener.onItemClick(ada, view, position)
            // The listener runs before dismiss, while the adapter still holds the rows it may read
            // by position.
            dismiss()
        }
        // The lookup is nullable. If the layout has no recyclerView, the adapter is never
        // attached, and setList still fills it.
        val recyclerView: RecyclerView? = findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        adapter.setList(userList)
    }
}
