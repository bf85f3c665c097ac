/*
 * Shows a dialog listing a group's functions, each with a check box the user can toggle, and saves
 * the checked ones. newInstance puts groupId and groupType into the arguments, and initView reads
 * them back. initData asks GroupFuncViewModel to load the list and observes its result to fill the
 * adapter. Toggles change only the items held in the adapter. The submit icon joins the ids of
 * checked items with commas, posts them with the group id, and closes the dialog on success.
 */
package com.velverex.newapp.activity.chat

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.image.ImageLoader
import com.calvolia.common.image.RoundedCorner
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.GcBaseDialogFragment
import com.calvolia.common.ui.RxBaseAdapter
import com.velverex.app_base.bean.group.GroupFuncBean
import com.velverex.app_base.constants.GlobalConstants
import com.velverex.app_base.utils.AppConstant
import com.velverex.newapp.R
import com.velverex.newapp.databinding.ActGroupFunBinding
import com.google.gson.JsonElement
import java.util.StringJoiner

class GroupFunFragment : GcBaseDialogFragment<ActGroupFunBinding, GroupFuncViewModel>() {

    var groupId: String? = null
    var groupType: String? = null
    var rxBaseAdapter: RxBaseAdapter<GroupFuncBean>? = null

    override fun onStart() {
        super.onStart()
        // Without this flag the screen behind the dialog stays undimmed.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun initView() {
        // initData checks these values for null before requesting anything.
        groupId = arguments?.getString("groupId")
        groupType = arguments?.getString("groupType")
        binding.clTop.tvTitle.text = "编辑群功能"
        binding.clTop.ivAction.visibility = View.VISIBLE
        binding.clTop.ivAction.setImageResource(R.drawable.ic_submit)
        binding.clTop.ivBack.visibility = View.VISIBLE
        binding.clTop.ivBack.setOnClickListener { this@GroupFunFragment.dismiss() }

        binding.clTop.ivAction.setOnClickListener { saveGroupFuncList() }

        rxBaseAdapter =
            object : RxBaseAdapter<GroupFuncBean>(R.layout.item_group_func) {
                override fun convert(holder: BaseViewHolder, item: GroupFuncBean) {
                    super.convert(holder, item)
                    holder.setText(R.id.tvGroupFuncName, item.appName)
                        .setImageResource(
                            R.id.ivCheckBox,
                            if (item.isUsing) R.drawable.ic_cb_checked else R.drawable.ic_cb_normal
                        )
                    // The icon URL is the download prefix followed by appIconFileId, drawn with
                    // radius 8 on all corners.
                    ImageLoader.get().loadRound(
                        context,
                        holder.getView<ImageView>(R.id.ivGroupFunc),
                        GlobalConstants.FILE_DOWNLOAD + item.appIconFileId,
                        8,
                        RoundedCorner.CornerType.ALL
                    )
                }
            }.apply {
                // Flips isUsing on the adapter's own item and refreshes only that row. Nothing
                // reaches the server until the submit icon is pressed.
                setOnItemClickListener { adapter, view, position ->
                    (adapter.getItem(position) as GroupFuncBean).apply {
                        isUsing = !isUsing
                    }
                    adapter.notifyItemChanged(position)
                }
            }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rxBaseAdapter
        }
        // The empty layout appears while the adapter has no items, for example before data arrives
        // or when no request was made.
        rxBaseAdapter?.setEmptyView(R.layout.layout_recyclerview_empty)
    }

    override fun initData() {
        // Both arguments are required. If either is null, no load happens and the list stays
        // empty.
        if (groupId != null && groupType != null) {
            viewModel.getGroupFuncList(groupId!!, groupType!!)
        }

        // Each emission replaces the adapter's whole list, which discards any toggles not yet
        // saved.
        viewModel.getGroupFuncList().observe(this) { data->
            rxBaseAdapter?.setList(data)
        }
    }

    private fun saveGroupFuncList() {
        // Checked items with ids 4 and 9 produce "4,9". Unchecked items are left out entirely, so
        // only the currently checked set is sent.
        val businessId = StringJoiner(",")
        rxBaseAdapter?.data?.filter {
            it.isUsing
        }?.forEach {
            businessId.add(it.id.toString())
        }

        // Only onSuccess is overridden here. On success the dialog shows a toast and dismisses
        // itself; other outcomes get no handling in this class.
        HttpClient.get().post(
            AppConstant.getApiAddress() + "/api/blade-system/business/addGroupBusiness",
            mapOf(
                "businessId" to businessId, "groupId" to groupId, "location" to "2"
            ),
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    ToastUtils.showShort("保存成功")
                    dismiss()
                }
            })
    }

    companion object {
        /**
         * Stores both values under the keys initView reads. Nulls are allowed and make initData
         * skip loading.
         */
        fun newInstance(groupId: String?, groupType: String?): GroupFunFragment {
            val args = Bundle()
            args.putString("groupId", groupId)
            args.putString("groupType", groupType)
            val fragment = GroupFunFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
