/*
 * Shows app notice messages read from the local database and lets the user open one or answer it.
 * initView creates the adapter and its click handlers, and the LiveData observer set up in
 * initData pushes each query result into that adapter. Tapping a row runs the notice's open
 * command through GcCommand. The accept and refuse buttons post a request and, only on success,
 * mark that button handled and write the record back to the database. The view model comes from a
 * provider built on the hosting activity and is kept in a field.
 */
package com.velverex.newapp.pad.ui.fragment.chat

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.database.bean.MsgAppInfo
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.utils.GcCommand
import com.velverex.newapp.R
import com.velverex.newapp.databinding.FragmentPadNoticeBinding
import com.velverex.newapp.pad.base.BaseFragment
import com.velverex.newapp.pad.base.BaseViewModel
import com.velverex.newapp.pad.viewmodel.NoticeMsgViewModel
import com.velverex.newapp.ui.adapter.PadNoticeAdapter
import com.google.gson.JsonElement

class PadNoticeFragment : BaseFragment() {

    private lateinit var noticeMsgViewModel: NoticeMsgViewModel

    private lateinit var binding: FragmentPadNoticeBinding
    var appMsgAdapter: PadNoticeAdapter? = null
    /**
     * Page size and page number passed to the database query in initData; neither is changed in
     * this class, so the query always asks for page 1 of 20.
     */
    private val pageSize = 20
    private var pageNum = 1

    override fun getRootView(container: ViewGroup?): View {
        binding = FragmentPadNoticeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initView() {
        // The refresh layout is disabled; the list changes only through the database observer.
        binding.refreshLayout.isEnabled = false
        appMsgAdapter = PadNoticeAdapter(ArrayList()).apply {
            // Registers the accept and refuse views so taps on them reach the child click listener
            // instead of the row click listener.
            addChildClickViewIds(R.id.tv_accept, R.id.tv_refuse)
        }
        appMsgAdapter?.setOnItemClickListener { baseQuickAdapter, view, position ->
            val info = baseQuickAdapter.getItem(position) as MsgAppInfo
            LogUtils.d("position $position  info $info")
            // A notice without an open command only shows a toast and does nothing else.
            if (info.openCmd == null) {
                ToastUtils.showShort("小程序出错了...")
                return@setOnItemClickListener
            }
            GcCommand
                .getInstance()
                .processSingle(info.openCmd, object : GcCommand.SingleListener {
                    // Completion is ignored; only errors reach the user, as a toast.
                    override fun onComplete(resultCode: Int) {}
                    override fun onError(errorMsg: String) {
                        ToastUtils.showShort(errorMsg)
                    }
                })
        }
        appMsgAdapter?.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            val info = baseQuickAdapter.getItem(position) as MsgAppInfo
            if (view.id == R.id.tv_accept) {
                // A buttonOkStatus of 1 means an accept was already sent, so a second tap only
                // shows a toast and posts nothing.
                if (info.buttonOkStatus == 1) {
                    ToastUtils.showShort("已处理")
                    return@setOnItemChildClickListener
                }
                val params: MutableMap<String?, Any?> =
                    HashMap()
                params["id"] = info.msgId
                // Accept sends type 1 and refuse sends type 2, each with the notice's msgId as id,
                // to the same endpoint.
                params["type"] = 1
                HttpClient
                    .get()
                    .postBody(AppConstant.getApiAddress() + "/api/message/v1/cmdRequest", params,
                        object : RxObserver() {
                            // The flag is set and saved only on success, so a failed request
                            // leaves the button usable for another try.
                            override fun onSuccess(t: JsonElement) {
                                info.buttonOkStatus = 1
                                AppDatabase.getInstance(context)
                                    .msgAppInfoDao()
                                    .update(info)
                            }
                        })
            } else if (view.id == R.id.tv_refuse) {
                // Mirrors the accept branch, checking buttonCancelStatus instead.
                if (info.buttonCancelStatus == 1) {
                    ToastUtils.showShort("已处理")
                    return@setOnItemChildClickListener
                }
                val params: MutableMap<String?, Any?> =
                    HashMap()
                params["id"] = info.msgId
                params["type"] = 2
                HttpClient
                    .get()
                    .postBody(AppConstant.getApiAddress() + "/api/message/v1/cmdRequest", params,
                        object : RxObserver() {
                            override fun onSuccess(t: JsonElement) {
                                info.buttonCancelStatus = 1
                                AppDatabase.getInstance(context)
                                    .msgAppInfoDao()
                                    .update(info)
                            }
                        })
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = appMsgAdapter
        // The empty layout is shown whenever the adapter holds no items.
        appMsgAdapter?.setEmptyView(R.layout.layout_recyclerview_empty)
    }

    override fun initData() {
        // Observed with the fragment as lifecycle owner, so results arrive only while it is active
        // and observation ends when it is destroyed.
        AppDatabase.getInstance(context).msgAppInfoDao().queryLiveData(pageSize, pageNum)
            .observe(this) { list ->
                LogUtils.d("LOG_COMMONON   数据来了，请求刷新。。。。。")
                // Each emission replaces the adapter's whole list with the new query result.
                appMsgAdapter?.setNewInstance(list)
            }
    }


    override fun createViewModel(): BaseViewModel {
        // mActivity is cast to FragmentActivity; the same instance is stored in the field and
        // returned to the base class.
        noticeMsgViewModel = getShareViewModelProvider(mActivity as FragmentActivity).get(
            NoticeMsgViewModel::class.java)
        return noticeMsgViewModel
    }

}
