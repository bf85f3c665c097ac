/*
 * Shows an application message list under a title bar. Pull-to-refresh and an arriving message
 * with msgType 1 both lead to getDataList. The title bar's style depends on the stored is_pad
 * flag. getRootView must run before initView, because the lateinit binding is assigned there and
 * reading it earlier throws.
 */
package com.velverex.newapp.pad.ui.fragment.chat

import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fy.baselibrary.databinding.LayoutActivityTopBinding
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.event.msg.MsgArriveEvent
import com.velverex.newapp.R
import com.velverex.newapp.databinding.ActivityAppMsgBinding
import com.velverex.newapp.pad.base.BaseFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppMsgFragment : BaseFragment() {

    private lateinit var binding: ActivityAppMsgBinding
    private lateinit var titleBinding: LayoutActivityTopBinding
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    /**
     * The page counter starts at 1 and only ever goes up.
     */
    private var pageNo = 1

    override fun getRootView(container: ViewGroup?): View {
        // This let hands back the binding unchanged.
        binding = ActivityAppMsgBinding.inflate(layoutInflater, container, false).let {
            it
        }
        return binding.root
    }

    override fun initView() {
        titleBinding = binding.clTop
        titleBinding.tvTitle.text = "应用消息"
        // If the key is missing the default is false, so the phone layout is used and it shows a
        // back button.
        val isPad = SpUtils.getBoolean("is_pad",false)
        if (isPad) {
            titleBinding.tvTitle.setTextColor(ResourcesCompat.getColor(resources,R.color.black,mActivity.theme))
            titleBinding.clTop.setBackgroundColor(ResourcesCompat.getColor(resources,R.color.gc_nac_bg_sel,mActivity.theme))
        } else {
            titleBinding.ivBack.visibility = View.VISIBLE
            titleBinding.ivBack.setOnClickListener {
                mActivity.finish()
            }
        }
        swipeRefreshLayout = binding.swipeLayout
        recyclerView = binding.recyclerView

        swipeRefreshLayout.setOnRefreshListener(
            SwipeRefreshLayout.OnRefreshListener {
                // The page number is raised before the load runs, so the first pull asks for page
                // 2.
                pageNo++
                getDataList()
            })
    }

    override fun initData() {
        getDataList()
    }

    private fun getDataList() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MsgArriveEvent) {
        // Only msgType 1 triggers a reload. Any other type is ignored. The reload goes through
        // initData without resetting pageNo.
        if (event.msgType==1){
            initData()
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    companion object {
        fun getInstance(): AppMsgFragment {
            return AppMsgFragment()
        }
    }

}
