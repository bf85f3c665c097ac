/*
 * Lets a RecyclerView diff match chat messages by local id and decide whether a matched row must
 * be rebound, based on its data, read flag, status and read users.
 */
package com.velverex.newapp.pad.ui.fragment.chat

import androidx.recyclerview.widget.DiffUtil

import com.velverex.app_base.database.bean.MsgInfo

class MsgInfoDiffCallback : DiffUtil.ItemCallback<MsgInfo>() {
    override fun areItemsTheSame(oldItem: MsgInfo, newItem: MsgInfo): Boolean {
        return oldItem.localId == newItem.localId
    }

    override fun areContentsTheSame(oldItem: MsgInfo, newItem: MsgInfo): Boolean {

        var isContentSame = false
        // Read-user lists are compared only when both exist; if exactly one side has them, the row
        // counts as changed, so a message that gains its first read-user list is rebound.
        isContentSame = if (oldItem.readUsers != null && newItem.readUsers != null) {
            oldItem.readUsers == newItem.readUsers
                    && oldItem.data == newItem.data
                    && oldItem.isRead == newItem.isRead
                    && oldItem.status == newItem.status
        } else if (oldItem.readUsers == null && newItem.readUsers == null) {
            oldItem.data == newItem.data
                    && oldItem.isRead == newItem.isRead
                    && oldItem.status == newItem.status
        } else {
            false
        }

        return isContentSame
    }

    override fun getChangePayload(oldItem: MsgInfo, newItem: MsgInfo): Any? {
        // The whole new message is the payload, so a partial bind gets the full item rather than
        // the changed fields.
        return newItem
    }
}
