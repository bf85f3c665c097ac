/*
 * Builds a tabbed screen whose tabs come from a dictionary fetched over HTTP with code zyqType,
 * plus an add button that offers the same entries as a drop-down menu. initData starts the
 * request, and on success the entries are sorted and one CircleFragment is built per entry into
 * fragmentList. initViewPager2 then wires a CommonNavigator title strip and a ViewPager2 over
 * those lists. dictBeanList is the shared state: the add button does nothing until the request has
 * filled it, and the menu's selected position indexes it to open a CirclePublishPopupWindow. A bus
 * event toggles the loading dialog, and onDestroyView empties the fragment list and both views.
 */
package com.velverex.newapp.ui.activity.circle

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.velverex.app_base.bean.DictBean
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.utils.ViewPagerHelper2
import com.velverex.newapp.R
import com.velverex.newapp.databinding.FragmentCircleMainBinding
import com.velverex.newapp.pad.base.BaseFragment
import com.velverex.newapp.view.CirclePublishPopupWindow
import com.google.gson.JsonElement
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.OnSelectListener
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import java.util.Collections

class CircleMainFragment : BaseFragment() {
    /**
     * Assigned in getRootView, so any access before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : FragmentCircleMainBinding
    var commonNavigator: CommonNavigator? = null
    /**
     * Holds one page per dictionary entry, in the same order as dictBeanList, and the ViewPager2
     * adapter hands these exact instances out by position.
     */
    var fragmentList: MutableList<Fragment> = mutableListOf()
    /**
     * Starts empty and is replaced, never mutated, by the HTTP success callback; the add button
     * and the menu selection both read it.
     */
    var dictBeanList:List<DictBean> = ArrayList()

    override fun getRootView(container: ViewGroup): View {
        binding = FragmentCircleMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        //增加按钮
        binding.icAdd.setOnClickListener {
            // Until the tab request has succeeded with at least one entry, a tap on the add button
            // is ignored.
            if(dictBeanList.isEmpty()) return@setOnClickListener
            val dictBeanTemp = mutableListOf<DictBean>().apply {
                for (temp in dictBeanList) {
                    add(temp)
                }
            }
            // Labels keep the indices of dictBeanList, so the position passed to onSelect maps
            // back to the same entry: for example, tapping the third label selects
            // dictBeanList[2].
            val tabNames = arrayOfNulls<String>(dictBeanTemp.size)
            for (i in dictBeanTemp.indices) {
                tabNames[i] = dictBeanTemp[i].dictValue
            }
            XPopup.Builder(context)
                .atView(binding.icAdd) // 依附于所点击的View
                .hasShadowBg(false)// 去掉半透明背景
                .popupPosition(PopupPosition.Bottom)//手动指定在下方显示
                .autoDismiss(true)
                .offsetY(ConvertUtils.dp2px(6f))
                .isRequestFocus(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromLeftBottom)
                .asAttachList(
                    tabNames, null,
                    object : OnSelectListener {
                        override fun onSelect(position: Int, text: String?) {
                            // Indexes dictBeanList rather than the copy, which is safe because the
                            // copy was made element by element in the same order.
                            LogUtils.d("type " + dictBeanList[position].dictKey + " tittle " + dictBeanList[position].dictValue)
                            val context = mActivity
                            XPopup.Builder(context)
                                .isDestroyOnDismiss(true)
                                .hasShadowBg(true)
                                .popupWidth(ConvertUtils.dp2px(1000f)) // 显示自定义弹窗
                                .asCustom(CirclePublishPopupWindow(context,dictBeanList[position]) )
                                .show()
                        }
                    },
                    R.layout.popup_circle_add_action,   // 将要显示的布局
                    R.layout.popup_circle_item_action// 将要绑定的布局
                )
                .show()
        }

        binding.magicIndicator.setBackgroundResource(R.drawable.shape_gray_r20_fff6f6f8);

    }

    override fun initData() {
        getCircleListTab()
    }

    /**
     * Must run only after fragmentList is filled, because the pager counts fragmentList while the
     * title strip counts list; both come from the same sorted entries, so the two counts match.
     */
    private fun initViewPager2(list: List<DictBean> ) {
        commonNavigator = CommonNavigator(mActivity)
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView  = ClipPagerTitleView(context).apply {
                    text = list[index].dictValue
                    setPadding(ConvertUtils.dp2px(58f), 0, ConvertUtils.dp2px(58f), 0)
                    setTextSize(ConvertUtils.sp2px(16f).toFloat())
                    setTextColor(Color.parseColor("#999999"))
                    setClipColor(Color.parseColor("#30C971"))
                    // Tapping a title moves the pager to the page with the same index.
                    setOnClickListener { binding.viewPager2.currentItem = index }
                }
                return clipPagerTitleView

            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return LinePagerIndicator(context).apply {
                    // The indicator fills the 40dp strip minus a 1dp border at the top and bottom;
                    // at density 2 that is 80 - 2*2 = 76px tall, with a radius of 38px, which
                    // gives a pill shape offset by 2px.
                    val navigatorHeight: Float = ConvertUtils.dp2px(40f).toFloat()
                    val borderWidth: Float = UIUtil.dip2px(context, 1.0).toFloat()
                    val lineHeight = navigatorHeight - 2 * borderWidth
                    setLineHeight(lineHeight)
                    roundRadius = lineHeight / 2
                    yOffset = borderWidth
                    setColors(Color.WHITE)
                }

            }

        }
        // createFragment returns the prebuilt instance from fragmentList instead of creating a new
        // one.
        binding.viewPager2.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }
        }
        // The navigator is attached before ViewPagerHelper2.bind is called on the indicator and
        // the pager.
        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper2.bind(binding.magicIndicator,binding.viewPager2)
    }

    private fun  getCircleListTab() {
        // The dialog shown here is closed by the observer's onFinish callback.
        showLoadingDialog();

        HttpClient.get().get(
                AppConstant.getApiAddress() + "/api/blade-system/dict/dictionary",
                Collections.singletonMap<String, Any>("code","zyqType"),
                object : RxObserver() {
                    override fun onSuccess(result: JsonElement) {
                        dictBeanList = GsonUtils.covertArray(result, DictBean::class.java).data
                        // Sorting by DictBean's natural ordering fixes the tab order, the page
                        // order and the menu's position mapping all at once.
                        Collections.sort(dictBeanList)
                        // An empty result only shows a short toast and leaves any existing pages
                        // and tabs unchanged.
                        if(dictBeanList.isEmpty()){
                            ToastUtils.showShort("获取栏目失败")
                        }else{
                            // Clearing first keeps a repeated request from appending duplicate
                            // pages.
                            fragmentList.clear()
                            for (i in dictBeanList.indices) {
                                fragmentList.add(CircleFragment.newInstance(dictBeanList[i].dictKey,"0"))
                            }
                            initViewPager2(dictBeanList)
                        }
                    }

                    override fun onFinish() {
                        closeLoadingDialog()
                    }
                })
    }
    //进行事件监听，以及事件处理
    override fun observeLiveData() {
        super.observeLiveData()
        // Observing with this ties the subscription to the fragment's lifecycle.
        LiveEventBus.get<Any>("EVENT_CHANNEL_CIRCLE_PUBLISH")
            .observe(this) {
                // The event payload must be a Boolean, since any other type throws
                // ClassCastException at this cast; true shows the loading dialog and false closes
                // it.
                val showLoading = it as Boolean
                if(showLoading){
                    showLoadingDialog()
                }else{
                    closeLoadingDialog()
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the page instances and empties both views once the view hierarchy is torn down; a
        // later initData call rebuilds them from a fresh request.
        fragmentList.clear()
        binding.viewPager2.removeAllViews()
        binding.magicIndicator.removeAllViews()
    }
}
