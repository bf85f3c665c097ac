/*
 * Shows a dialog that lists the given UserInfo members, lets the user remove rows, and reports the
 * remaining list when the submit icon is tapped. newInstance stores the list in the arguments
 * under "list". initView reads that list back, sets up the title bar and builds the adapter, and
 * initData loads the list into the adapter. Each delete tap removes that row from the adapter's
 * data. Submit hands that data to the listener and closes the dialog, while back only closes it.
 */
package com.velverex.newapp.activity.contact

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.ui.BaseDialogFragment
import com.calvolia.common.ui.RxBaseAdapter
import com.velverex.app_base.pojo.UserInfo
import com.velverex.app_base.widget.chat.HeadWithTextView
import com.velverex.newapp.R
import com.velverex.newapp.databinding.FragmentContactGroupListBinding

class ContactGroupListFragment : BaseDialogFragment() {

    private lateinit var binding: FragmentContactGroupListBinding

    private var rxBaseAdapter: RxBaseAdapter<UserInfo>? = null

    private var dataList: ArrayList<UserInfo>? = null

    var listener: OnDeleteClickListener? = null

    override fun onStart() {
        super.onStart()
        // Clearing the dim flag keeps the screen behind the dialog undimmed.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun getRootView(container: ViewGroup?): View {
        binding = FragmentContactGroupListBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun initView() {
        arguments?.apply {
            dataList = getParcelableArrayList<UserInfo>("list")
        }

        binding.clTop.tvTitle.text = "全部成员"
        binding.clTop.ivAction.visibility = View.VISIBLE
        binding.clTop.ivAction.setImageResource(R.drawable.ic_submit)
        binding.clTop.ivBack.visibility  = View.VISIBLE

        // The submit handler reads rxBaseAdapter only when tapped, so it can be wired before
        // initAdapter creates the adapter.
        initListener()
        initAdapter()
    }

    override fun initData() {
        rxBaseAdapter?.setList(dataList)
    }

    public fun setOnDeleteClickListener(listener: OnDeleteClickListener) {
        this.listener = listener
    }

    private fun initListener() {
        binding.clTop.ivBack.setOnClickListener { dismiss() }

        binding.clTop.ivAction.setOnClickListener {
            run {
                // Sends the adapter's current data, so earlier deletions show up in it; nothing is
                // reported if no listener has been set.
                rxBaseAdapter?.let { listener?.getDeleteData(it.data) }
            }
            dismiss()
        }
    }

    private fun initAdapter() {
        rxBaseAdapter = object : RxBaseAdapter<UserInfo>(R.layout.item_choose) {
            override fun convert(helper: BaseViewHolder, item: UserInfo) {
                super.convert(helper, item)
                val headView = helper.getView<HeadWithTextView>(R.id.headView)
                headView.setHeadText(item.avatar, item.realName)
                // Each row shows its delete icon and hides its checkbox, so rows here can only be
                // removed.
                helper.setText(R.id.tv_contact_name, item.realName)
                    .setText(R.id.tv_contact_alarm, item.phone)
                    .setVisible(R.id.ivDelete, true)
                    .setGone(R.id.ivCheckBox, true)
            }
        }

        // The library fires child-click callbacks only for view ids registered here.
        rxBaseAdapter!!.addChildClickViewIds(R.id.ivDelete)
        rxBaseAdapter?.setOnItemChildClickListener({ adapter, view, position->
            if (view.id == R.id.ivDelete && adapter.data.isNotEmpty()) {
                adapter.data.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.adapter = rxBaseAdapter
    }

    interface OnDeleteClickListener {
        fun getDeleteData(dataList: List<UserInfo>)
    }

    companion object {
        /**
         * Builds the dialog with its arguments already set, because initView reads the member list
         * from them.
         */
        fun newInstance(chooseList: ArrayList<UserInfo>): ContactGroupListFragment {
            val args = Bundle()
            args.putParcelableArrayList("list", chooseList)
            val fragment = ContactGroupListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
