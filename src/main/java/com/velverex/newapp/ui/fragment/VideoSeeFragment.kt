/*
 * Shows a map of cameras around an anchor point, with a distance wheel and a two-tab pager below
 * it. `initView` sets up the wheel, map, pager and locate button in that order. Camera queries go
 * to the shared view model from four places: map load, marker long-press, wheel change and POI
 * click. Each result arrives through `cameraMarkLiveData` and redraws every marker. Marker taps
 * post the tapped camera's list index back to the view model so other views can react.
 */
package com.velverex.newapp.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.contrarywind.listener.OnItemSelectedListener
import com.calvolia.common.utils.LogUtils
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.bean.msg.CameraBean
import com.velverex.app_base.map.SelectLocationBean
import com.velverex.app_base.utils.ViewPagerHelper2
import com.velverex.mapbox.fragment.MapBoxMapFragment
import com.velverex.newapp.R
import com.velverex.newapp.databinding.FragmentVideoSeeBinding
import com.velverex.newapp.pad.base.BaseFragment
import com.velverex.newapp.pad.base.BaseViewModel
import com.velverex.newapp.pad.viewmodel.VideoSeeViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 *
 * 看 页面
 */
class VideoSeeFragment : BaseFragment() {
    /**
     * Assigned in getRootView; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentVideoSeeBinding

    override fun getRootView(container: ViewGroup): View {
        binding = FragmentVideoSeeBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Fetched from a provider built on the host activity rather than this fragment, so it is
     * scoped to the activity.
     */
    private lateinit var seeViewModel: VideoSeeViewModel
    /**
     * Stays null until initMapFragment runs; every use goes through ?. so map calls are skipped
     * while it is null.
     */
    private var mapFragment: MapBoxMapFragment? = null
    override fun createViewModel(): BaseViewModel {
        seeViewModel = getShareViewModelProvider(mActivity as FragmentActivity)
            .get(VideoSeeViewModel::class.java)
        return seeViewModel
    }

    override fun initView() {

        // Runs first and reads seeViewModel.distances, so createViewModel must already have
        // assigned seeViewModel.
        setWheel()
        initMapFragment()
        initViewPager()
        initListener()
    }

    private fun initViewPager() {
        binding.magicIndicator.setBackgroundResource(R.drawable.bg_line_tab)
        val commonNavigator = CommonNavigator(mActivity as Context)
        // Tab order must match fragmentList below: index 0 is the camera list page, index 1 the
        // location page.
        val titles = arrayOf("摄像头", "位置")
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: SimplePagerTitleView =
                    ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.gravity = Gravity.CENTER
                simplePagerTitleView.textSize=14f
                simplePagerTitleView.normalColor =
                    Color.parseColor("#999999")
                simplePagerTitleView.selectedColor =
                    Color.parseColor("#30C971")
                // Tab clicks are the user's only way to change page, because swiping is turned off
                // on the pager.
                simplePagerTitleView.setOnClickListener {
                    binding.viewPager2.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                val navigatorHeight = resources.getDimension(R.dimen.y_tv_13)
                indicator.lineHeight = navigatorHeight
                indicator.roundRadius = resources.getDimension(R.dimen.pad_bottom_16dp)
                indicator.setColors(Color.parseColor("#ffffff"))
                return indicator
            }
        }
        binding.magicIndicator.navigator = commonNavigator

        binding.viewPager2.apply {

            // With swiping off, pages change only through tab clicks or code such as the POI
            // observer.
            isUserInputEnabled = false
            // Both page fragments are built once, and createFragment hands back these same
            // instances by position.
            val fragmentList = listOf<BaseFragment>(
                WebcamListFragment(),
                WebcamAddressFragment()
            )

            adapter = object :
                FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return fragmentList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }
            }
        }
        binding.viewPager2.currentItem = 0
        binding.magicIndicator.let {
            ViewPagerHelper2.bind(
                it,
                binding.viewPager2
            )
        }

    }

    private fun initMapFragment() {

        ( childFragmentManager
            .findFragmentById(R.id.fragment_map) as MapBoxMapFragment).apply {
            mapFragment= this
            // The first query waits for the map to finish loading and uses the last stored GPS
            // floats; if none are stored, both default to 0.
            setMapLoadingCompleteListener {
                seeViewModel.getCameraList(
                    SpUtils.getFloat("gps_lng", 0f).toDouble(),
                    SpUtils.getFloat("gps_lat", 0f).toDouble()
                )
            }
            // info is the index string that initMapMark gave each camera marker, so it maps
            // straight back to the camera list. The anchor marker's info "marker_anchor" fails
            // toInt, which lands in the catch branch and shows the toast.
            setMapMarkClickListener { longitude, latitude, type, info ->
                LogUtils.d("LOG_COMMONON   info $info")
                try {
                    val index = info.toInt()
                    seeViewModel.mapMarkClickLiveData.postValue(index)
                } catch (e: Exception) {
                    ToastUtils.showShort("点位坐标有误")
                    LogUtils.d("LOG_COMMONON   e ${e.message}")
                }
            }
            // A long press re-queries cameras around the pressed point.
            setMapMarkLongClickListener { longitude, latitude ->
                seeViewModel.getCameraList(longitude, latitude)
            }
        }

    }

    private fun initListener() {
        // Repeated taps within the debounce window are ignored, so one locate request runs per
        // burst of taps.
        ClickUtils.applySingleDebouncing(binding.ivLocation) {
            mapFragment?.locationSelf()
        }

    }


    private fun setWheel() {
        binding.tsDistance.apply {
            setCyclic(true)
            setGravity(Gravity.CENTER)
            setTextColorCenter(this@VideoSeeFragment.resources.getColor(R.color.color_30C971))
            setTextColorOut(this@VideoSeeFragment.resources.getColor(R.color.color_black))
            setTextSize(this@VideoSeeFragment.resources.getDimension(R.dimen.x_tv_2))
            setTypeface(Typeface.DEFAULT_BOLD)
            setAlphaGradient(true)
            setItemsVisibleCount(3)
            setLineSpacingMultiplier(3f)
            adapter = ArrayWheelAdapter<String>(seeViewModel.distances)
            // Index 2 is set on both the wheel and the view model, so they agree before the user
            // picks anything.
            currentItem = 2
            seeViewModel.selectDistance = 2
            setOnItemSelectedListener(object : OnItemSelectedListener {
                override fun onItemSelected(index: Int) {
                    // Changing the distance re-queries around the stored anchor, not around the
                    // device location.
                    seeViewModel.selectDistance = index
                    seeViewModel.getCameraList(
                        seeViewModel.anchorLongitude,
                        seeViewModel.anchorLatitude
                    )
                }
            })
        }
    }

    override fun initData() {

    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Each non-null string from this bus channel opens the H5 route with appId 150 and passes
        // the string as params. The observer is tied to this fragment's lifecycle.
        LiveEventBus.get<String>("EVENT_CHANNEL_VIDEO").observe(this) {
            if (it != null) {
                ARouter.getInstance().build("/func/h5/app")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withString("appId", "150")
                    .withString("params", it)
                    .navigation()
            }
        }
        seeViewModel.apply {
            // Every new camera list triggers a full redraw of the map overlays.
            cameraMarkLiveData.observe(this@VideoSeeFragment) {
                initMapMark(it)
            }
            clickItemToMoveLiveData.observe(this@VideoSeeFragment, Observer {
                mapFragment?.moveToLocation(it)
            })

            // A POI click jumps to the camera tab with animation and queries around the POI's
            // wgslng/wgslat values.
            poiClickLiveData.observe(this@VideoSeeFragment, Observer {
                binding.viewPager2.setCurrentItem(0, true)
                getCameraList(it.wgslng.toDouble(), it.wgslat.toDouble())
            })
        }
    }

    /**
     * Redraws from scratch: it clears the symbols, may move the map, adds one marker per camera,
     * then draws the radius circle and the anchor marker.
     */
    private fun initMapMark(it: List<CameraBean>) {
        mapFragment?.clearSymbolMap()

        // Moves only when the first camera has coordinates and they are not both 0.0; (0, 0) is
        // treated as no position.
        if(it.isNotEmpty()  && !(it[0].gps_h==0.0 && it[0].gps_w==0.0) ){
            mapFragment?.moveToLocation(
                SelectLocationBean(
                    it[0].gps_h,
                    it[0].gps_w
                )
            )
        }
        it.forEachIndexed { index, m ->
            val markName = "marker_shake_red_${index + 1}"
            // The selected icon wins over status; otherwise status "ON" picks the online icon and
            // any other value the offline one.
            val homeMark = BitmapFactory.decodeResource(
                resources, if (m.isSelected) {
                    // 选中 drawable
                    R.drawable.ic_marker_webcam_check
                } else {
                    // 在线 / 离线 drawable
                    if (m.status == "ON") R.drawable.ic_marker_webcam else R.drawable.ic_marker_webcam_offline
                }
            )
            mapFragment?.addMarker(
                m.gps_h,
                m.gps_w,
                markName,
                index.toString(),
                homeMark,
            )
        }
        //NO.1画圆
        mapFragment?.addFill(
            (seeViewModel.anchorLongitude)
            , (seeViewModel.anchorLatitude)
            , (seeViewModel.distances[seeViewModel.selectDistance].toInt())
            , "#F67642"
        )
        //NO.2 地图点位
        mapFragment?.addMarker(
            (seeViewModel.anchorLongitude),
            (seeViewModel.anchorLatitude),
            "marker_anchor",
            "marker_anchor",
            BitmapFactory.decodeResource(resources, R.drawable.ic_marker_anchor)
        )
    }


    /**
     * Marks only the item at newSelectPosition as selected and clears every other item. A position
     * outside the list clears them all, and a null or empty list returns unchanged.
     */
    private fun filterSelectItem(list: List<CameraBean>, newSelectPosition: Int) {
        if (list.isNullOrEmpty()) return
        list.forEachIndexed { index, m -> m.isSelected = index == newSelectPosition }
    }

}
