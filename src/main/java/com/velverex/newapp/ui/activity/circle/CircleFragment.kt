/*
 * Shows a paged list of circle posts in a two-column staggered grid, requested with the type and
 * privacy values that newInstance stores in the arguments. Pull-to-refresh resets pageNum to 0 so
 * getList replaces the list, while load-more increments pageNum and appends, and an empty page
 * ends loading. Item child clicks open an action popup that toggles an item's inline comment
 * input, confirm deletion of the user's own post, or open a person info dialog. A CircleEvent
 * reloads either the whole list or only the items whose id matches, and a LiveEventBus channel
 * opens a video player.
 */
package com.velverex.newapp.ui.activity.circle

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.velverex.app_base.bean.CircleBean
import com.velverex.app_base.databinding.LayoutRecyclerviewSingleBinding
import com.velverex.app_base.event.CircleEvent
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.utils.JumpHelper
import com.velverex.newapp.R
import com.velverex.newapp.pad.base.BaseFragment
import com.velverex.newapp.ui.activity.PersonInfoFragment
import com.velverex.newapp.ui.adapter.CircleAdapter
import com.velverex.newapp.utils.FragmentDialogUtil
import com.velverex.newapp.view.CircleActionPopupWindow
import com.google.gson.JsonElement
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.Subscribe
import java.util.Collections
import java.util.HashMap

class CircleFragment : BaseFragment() {
    /**
     * Created in getRootView, which must run before initView touches refreshLayout or
     * recyclerView.
     */
    private lateinit var binding: LayoutRecyclerviewSingleBinding
    override fun getRootView(container:ViewGroup?) : View {
        binding =  LayoutRecyclerviewSingleBinding.inflate(layoutInflater,container,false)
        return binding.root
    }
    override fun useEventBus(): Boolean {
        return true
    }
    /**
     * Both are read from the arguments in initView and sent unchanged with every list request;
     * they are null when the argument was never put.
     */
    private var type: String? = ""
    private var isPrivate: String? = ""
    //正在评论
    var isInputVisible: Boolean = false

    //当前点击过的选项
    var tempPosition = 0
    /**
     * Index of the item whose comment input clickComment last opened; it starts at 0, so item 0
     * counts as the previous owner until another item is chosen.
     */
    var tempInputPosition = 0
    /**
     * Zero-based page index: 0 replaces the adapter data, any higher value appends to it.
     */
    private var pageNum = 0
    override fun initView() {
        type = arguments?.getString("type")
        isPrivate =  arguments?.getString("isPrivate")
        binding.refreshLayout.setOnRefreshListener { refreshData() }
        // circleAdapter is first assigned here, so the non-null assertions in the request
        // callbacks and in onEvent need initView to have run.
        circleAdapter = CircleAdapter(R.layout.item_circle)
        circleAdapter!!.setPositionListener {
            tempPosition = it
        }
        // Each load-more advances pageNum before it requests, so after page 0 the next request
        // asks for page 1.
        circleAdapter?.loadMoreModule?.setOnLoadMoreListener { pageNum++; getList() }
        // Only these three child views send clicks to the listener below.
        circleAdapter?.addChildClickViewIds(R.id.tv_circle_action,R.id.tv_circle_delete,R.id.iv_head)
        circleAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as CircleBean
            tempPosition = position
            if(view.id == R.id.tv_circle_action){
                // clickComment on the same item as last time flips its input visibility. On a new
                // item it hides the earlier item's input if that is showing, then shows this one
                // and remembers it. Example: input open at 2, user taps 5, so 2 is hidden, 5 is
                // shown and tempInputPosition becomes 5. Tapping 5 again hides it.
                val pop = CircleActionPopupWindow(mActivity!!,item, object : CircleActionPopupWindow.OnClickCommentListener {
                    override fun clickComment() {
                        if (tempInputPosition == position) {
                            val current = circleAdapter?.getItem(tempInputPosition)
                            if (current != null) {
                                current.isInputGone = !current.isInputGone
                            }
                            circleAdapter?.notifyItemChanged(tempInputPosition)
                            circleAdapter?.notifyItemChanged(tempInputPosition)
                            return
                        }
                        val previous = circleAdapter?.getItem(tempInputPosition)
                        if (previous != null && !previous.isInputGone) {
                            previous.isInputGone = true
                            circleAdapter?.notifyItemChanged(tempInputPosition)
                        }
                        val input = circleAdapter?.getItem(position)
                        tempInputPosition = position
                        input?.isInputGone = false
                        circleAdapter?.notifyItemChanged(position)
                    }
                })
                // Anchored to the tapped view with a 6dp horizontal offset; destroy-on-dismiss
                // means a new popup is built on each click.
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(false)
                    .atView(view)
                    .offsetX(ConvertUtils.dp2px(6f))
                    .asCustom(pop as BasePopupView?)
                    .show()
            }else if(view.id == R.id.tv_circle_delete){
                // Deletion is offered only when the post's userId equals the current user's; for
                // other posts this click does nothing.
                if(item.userId == UserHelper.instance().userId){
                    XPopup.Builder(mActivity)
                        .popupWidth(ConvertUtils.dp2px(800f))
                        .asConfirm("提示","是否删除该动态？"){
                            // Runs only after confirmation and passes the adapter position
                            // captured when the item was clicked.
                            deleteCircle(item.id,position)
                        }
                        .show()
                }
            }else if(view.id == R.id.iv_head){

                // 个人信息dialog
                val personInfoFragment = PersonInfoFragment.newInstance(item.userId,"S",1)
                // commitAllowingStateLoss lets the dialog be added even after the fragment's state
                // has been saved.
                childFragmentManager.beginTransaction()
                    .add(personInfoFragment, "PersonInfoFragment")
                    .commitAllowingStateLoss()
                // The dialog is registered with FragmentDialogUtil as well as added to the child
                // fragment manager.
                FragmentDialogUtil.getInstance().addDialogFragment(personInfoFragment)
            }
        }
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.adapter = circleAdapter
        // Shown while the data is empty, e.g. when the first page comes back with no posts.
        circleAdapter?.setEmptyView(R.layout.layout_recyclerview_empty)
    }

    override fun initData() {
        // The first load goes through the refresh listener set in initView, so it follows the same
        // refreshData path as a manual pull.
        binding.refreshLayout.autoRefresh()
    }
    private fun refreshData() {
        pageNum = 0
        getList()
    }

    private fun getList(){
        val params = HashMap<String, Any?>()
        params["userId"] = UserHelper.instance().userId
        params["type"] = type
        params["isPrivate"] = isPrivate
        params["pageNum"] = pageNum
        // Page size is fixed at 5 and sent as a string.
        params["pageSize"] = "5"
        HttpClient.get().post(
            AppConstant.getApiAddress()+"/zyq/zyqMain/queryPage/v2",
            params,
            object : RxObserver() {
                public override fun onSuccess(t: JsonElement) {
                    val circleBeanList = GsonUtils.covertArray(t, CircleBean::class.java).data
                    // On an empty result, page 0 clears the list so the empty view appears, and
                    // any page ends load-more so no further pages are requested.
                    if (circleBeanList == null || circleBeanList.size == 0) {
                        if (pageNum == 0) {
                            circleAdapter!!.setNewInstance(null)
                        }
                        circleAdapter?.loadMoreModule?.loadMoreEnd()
                    } else {
                        // A non-empty page 0 replaces the data and later pages append to it;
                        // loadMoreComplete then lets the next load-more fire.
                        if (pageNum == 0) {
                            circleAdapter!!.setNewInstance(circleBeanList)
                        } else {
                            circleAdapter?.addData(circleBeanList)
                        }
                        circleAdapter?.loadMoreModule?.loadMoreComplete()
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    // Stopping the indicator in onFinish rather than in onSuccess also covers
                    // requests made by load-more.
                    binding.refreshLayout.finishRefresh()
                }
            })
    }

    /**
     * Fetches one post by id, puts it at the given index, redraws it and scrolls there. The index
     * is the one onEvent found when it made the request.
     */
    private fun getCircleDetail(id:String,position: Int){
        HttpClient.get().get(AppConstant.getApiAddress()+"/zyq/zyqMain/queryId/v2", Collections.singletonMap<String, Any>("id", id),
            object : RxObserver() {
                public override fun onSuccess(t: JsonElement) {
                    val circleBean = GsonUtils.covertObject(t, CircleBean::class.java).data
                        if (circleAdapter != null) {
                            circleAdapter!!.data[position] = circleBean
                            circleAdapter!!.notifyItemChanged(position)
                            binding.recyclerView.scrollToPosition(position)
                        }
                }
            })
    }

    private fun deleteCircle(id:String,position: Int){
        // The loading dialog opened here is closed in onFinish.
        showLoadingDialog()
        HttpClient.get().get(AppConstant.getApiAddress()+"/zyq/zyqMain/delMain/v2", Collections.singletonMap<String, Any>("id", id),
            object : RxObserver() {
                public override fun onSuccess(t: JsonElement) {
                    ToastUtils.showShort("删除成功")
                    // Removes the entry at the position captured when the delete was confirmed.
                    circleAdapter!!.remove(position)
                    circleAdapter!!.notifyItemRemoved(position)
                }

                override fun onFinish() {
                    super.onFinish()
                    closeLoadingDialog()
                }
            })
    }
    var circleAdapter: CircleAdapter? = null
    @Subscribe
    fun onEvent(event: CircleEvent) { //回调的接口
        // The special id "-1" reloads from page 0 instead of updating single items.
        if (event.id == "-1") { // id 为 -1 时刷新整个列表
            refreshData()
        } else { // 否则按 id 局部刷新对应条目
            // Scans all loaded items and sends one detail request for each match with its index.
            // Example: a match at index 3 calls getCircleDetail(id, 3).
            val circleBeanList = circleAdapter!!.data
            if (!circleBeanList.isEmpty()) {
                var i = 0
                val len = circleBeanList.size
                while (i < len) {
                    if (circleBeanList[i].id == event.id) {
                        val circleEvent = event.id
                        getCircleDetail(circleEvent,i)
                    }
                    i++
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 移动到指定位置
     */
    private fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int,difHeight: Int) {

        // The target is compared with the layout positions of the first and last attached children
        // to decide how to scroll.
        val firstItem =
            mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        val lastItem =
            mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount-1));
        val recyclerBottom = binding.recyclerView.bottom

        //然后区分情况
        if (position <= firstItem ) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.smoothScrollToPosition(position);
        } else if ( position <= lastItem ){
            //当要置顶的项已经在屏幕上显示时
            val movePosition = position - firstItem
            // Turns a layout position into a child index. Example: firstItem 4 and position 6 give
            // child 2.
            if ( movePosition in 0 until mRecyclerView.childCount){
                //要置顶的项在当前显示的第一个项的后面
                val bottom = mRecyclerView.getChildAt(movePosition).bottom
                // Scrolls only when the child's bottom lies below recyclerBottom + 50dp −
                // difHeight, by that overshoot plus 44dp. Example: recyclerBottom 1000, difHeight
                // 400 and 50dp = 150px give a threshold of 750, so a bottom of 900 scrolls 150px
                // plus 44dp.
                val visibleHeight = ConvertUtils.dp2px(50f) + recyclerBottom - difHeight
                if (bottom > visibleHeight){
                    mRecyclerView.smoothScrollBy(0,Math.abs(bottom - visibleHeight)+ConvertUtils.dp2px(44f))
                }
            }
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.smoothScrollToPosition(position);
        }
    }
    override fun observeLiveData() {
        super.observeLiveData()
        //视频播放 地址接口回调
        LiveEventBus.get<Any>("EVENT_CHANNEL_VIDEOVIEW_PUBLISH").observe(this){
            // The payload is cast to String, and an empty URL is ignored.
            val url: String = it as String
            if (url.isNotEmpty()) {
                JumpHelper.gotoPlayVideoActivity(mActivity, url)
            }
        }
    }
    companion object {
        @JvmStatic
        fun newInstance(type:String?,isPrivate:String?): CircleFragment {
            val fragment = CircleFragment()
            val bundle = Bundle()
            bundle.putString("type",type)
            bundle.putString("isPrivate",isPrivate)
            fragment.arguments = bundle
            return fragment
        }
    }
}
