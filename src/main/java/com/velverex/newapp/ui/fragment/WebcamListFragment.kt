/*
 * Shows a searchable list of cameras and keeps it in step with a map through VideoSeeViewModel.
 * The list is filled from cameraListLiveData. After each load or selection change, the full
 * adapter data is posted back to cameraMarkLiveData. Map marker taps arrive through
 * mapMarkClickLiveData, which highlights and scrolls to the matching row. The favorite and history
 * icons act as toggles where only one can be on, typing resets both, and turning one off reloads
 * cameras around a location. seeViewModel is assigned in createViewModel and read by every
 * listener and observer, so those paths rely on it having run first.
 */
package com.velverex.newapp.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.image.ImageLoader
import com.calvolia.common.ui.RxBaseAdapter
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.bean.msg.CameraBean
import com.velverex.app_base.map.SelectLocationBean
import com.velverex.newapp.R
import com.velverex.newapp.databinding.FragWebcamListBinding
import com.velverex.newapp.pad.base.BaseFragment
import com.velverex.newapp.pad.base.BaseViewModel
import com.velverex.newapp.pad.viewmodel.VideoSeeViewModel

class WebcamListFragment : BaseFragment() {
    private lateinit var binding: FragWebcamListBinding
    private lateinit var seeViewModel: VideoSeeViewModel
    private lateinit var rxBaseAdapter: RxBaseAdapter<CameraBean>
    /**
     * Toggle state for the two filter icons; every click handler clears the other flag, and typing
     * clears both.
     */
    var clickFavorite = false
    var clickHistory = false
    override fun getRootView(container: ViewGroup?): View {
        binding = FragWebcamListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createViewModel(): BaseViewModel {
        // The instance is also kept in seeViewModel for all the listeners and observers below.
        seeViewModel =
            getShareViewModelProvider(mActivity as FragmentActivity).get(VideoSeeViewModel::class.java)

        return seeViewModel
    }

    /**
     * Kept as a field so the map-click observer can look up on-screen row views by position.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    override fun initView() {
        initAdapter()
        initListener()
    }

    private fun initListener() {
        binding.etSearch.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Blank text, including a cleared box, sends no request, so the list keeps its last
            // results while the icons still reset.
            override fun afterTextChanged(s: Editable?) {
                //输入变化时 收藏和历史按钮都恢复默认
                binding.ivHistory.setBackgroundResource(R.drawable.ic_video_history)
                binding.ivFavorite.setBackgroundResource(R.drawable.ic_video_favorite)
                clickFavorite = false
                clickHistory = false
                val string = s.toString()
                if (string.isNotBlank()){
                    //输入框有字 搜索
                    seeViewModel.searchCameraList(string)
                }
            }

        })
        //收藏
        ClickUtils.applySingleDebouncing(binding.ivFavorite, View.OnClickListener {
            // Trace: off, click, on, favorites requested and icon highlighted; click again, off,
            // default icon and the location-based list reloaded.
            clickFavorite = !clickFavorite
            clickHistory = false
            binding.ivHistory.setBackgroundResource(R.drawable.ic_video_history)
            if (clickFavorite) {
                seeViewModel.getFavoriteList()
                binding.ivFavorite.setBackgroundResource(R.drawable.iv_video_favorite_select)
            } else {
                binding.ivFavorite.setBackgroundResource(R.drawable.ic_video_favorite)
                restData()
            }
        })
        //历史
        ClickUtils.applySingleDebouncing(binding.ivHistory, View.OnClickListener {
            // Mirrors the favorite handler: history turns on and off alternately, and favorite is
            // always switched off.
            binding.ivFavorite.setBackgroundResource(R.drawable.ic_video_favorite)
            clickHistory = !clickHistory
            clickFavorite = false
            if (clickHistory) {
                seeViewModel.getHistory()
                binding.ivHistory.setBackgroundResource(R.drawable.iv_video_history_select)
            } else {
                binding.ivHistory.setBackgroundResource(R.drawable.ic_video_history)
                restData()
            }
        })
    }

    private fun restData() {
        val longitude = SpUtils.getString("GPS_LONGITUDE_CILCK", "0")
        val latitude = SpUtils.getString("GPS_LATITUDE_CILCK", "0")
        if (longitude.equals("0") || latitude.equals("0")) {
            LogUtils.d("LOG_COMMONON   请求摄像头原始的数据----")
            seeViewModel.getCameraList(
                seeViewModel.anchorLongitude,
                seeViewModel.anchorLatitude
            )
        } else {
            LogUtils.d("LOG_COMMONON   请求位置传来的数据---- $longitude $latitude")
            seeViewModel.getCameraList(
                longitude.toDouble(),
                latitude.toDouble()
            )
        }
    }

    private fun initAdapter() {
        linearLayoutManager = LinearLayoutManager(context)

        rxBaseAdapter = object : RxBaseAdapter<CameraBean>(R.layout.item_webcam_camera) {
            override fun convert(holder: BaseViewHolder, item: CameraBean) {
                super.convert(holder, item)

                holder.apply {
                    // Only the exact status "ON" counts as online; any other value is treated as
                    // offline.
                    val selected = item.status == "ON"
                    // ptz_type "1" or "2" shows the ball icon, any other value the gun icon.
                    ImageLoader.get().load(
                        context, getView<ImageView>(R.id.ivType), if (item.ptz_type == "1" || item.ptz_type == "2")
                            R.drawable.ic_webcam_ball else R.drawable.ic_webcam_gun
                    )
                    // Color priority: a selected row is green whether online or not, then online
                    // rows use the normal text color and offline rows grey.
                    setTextColor(
                        R.id.tv_name,
                        itemView.context.resources.getColor(
                            if (item.isSelected) R.color.color_30C971
                            else if (selected) R.color.txtSuperColor else R.color.colorGay
                        )
                    )
                    val name = item.NAME
                    // Offline rows get a prefix before the name.
                    setText(R.id.tv_name, if (selected) name else "(离线)$name")
                }
            }
        }

        // Taps on ivNow go to the child click listener below instead of the row click listener.
        rxBaseAdapter.addChildClickViewIds(R.id.ivNow)
        rxBaseAdapter.setOnItemClickListener { adapter, view, position ->
            val any = adapter.getItem(position) as CameraBean

            // Marks only the tapped row as selected, then posts the whole list so the map marks
            // can show the same selection.
            filterSelectItem(position)
            rxBaseAdapter.notifyDataSetChanged()
            seeViewModel.cameraMarkLiveData.postValue(rxBaseAdapter.data)

            val latitude = any.gps_h
            val longitude = any.gps_w
            // If either coordinate is exactly 0.0, a fixed fallback location is posted and the
            // anchor stays unchanged; otherwise the anchor is updated and the camera's own
            // position is posted.
            seeViewModel.clickItemToMoveLiveData.postValue(
                if (latitude == 0.0 || longitude == 0.0) SelectLocationBean(114.23136901855469, 30.62554168701172)
                else {
                    seeViewModel.anchorLatitude = longitude
                    seeViewModel.anchorLongitude = latitude
                    SelectLocationBean(
                        any.gps_h,
                        any.gps_w
                    )
                }
            )
        }
        rxBaseAdapter.setOnItemChildClickListener { adapter, view, position ->
            val any = adapter.getItem(position) as CameraBean
            val status = any.status
            val selected = status == "ON"
            // Online cameras open the live-play route, others the playback route; for example,
            // status "ON" and PCSID "A1" give "#/padvideoplay?serial=A1&code=...". Only cameraName
            // is URI-encoded.
            val baseWebPath = "#/${if (selected) "padvideoplay" else "padplayback/timebox"}"
            var url = "$baseWebPath?serial=${any.PCSID}"
            val code = any.PUID
            val cameraName = any.NAME
            url += "&code=${code}"
            url += "&cameraName=${android.net.Uri.encode(cameraName)}"
            url += "&Longitude=${any.gps_h}"
            url += "&Latitude=${any.gps_w}"
            url += "&type=${any.isCollection}"

            // The assembled route is passed as "params" to the H5 container page, started as a new
            // task.
            ARouter.getInstance().build("/func/h5/app")
                .withFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("appId", "150")
                .withString("params", url)
                .navigation()

            // Records this camera as viewed after navigation starts.
            seeViewModel.browseAdd(code, cameraName)
        }

        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = rxBaseAdapter
        }
        //没数据时显示空视图
        rxBaseAdapter.setEmptyView(getEmptyDataView())
    }

    override fun initData() {

    }

    /**
     * A position outside the list leaves every item unselected.
     */
    private fun filterSelectItem(position: Int) {
        if (rxBaseAdapter.data.isNotEmpty()) {
            rxBaseAdapter.data.forEachIndexed { index, bean ->
                bean.isSelected = index == position
            }
        }
        rxBaseAdapter.notifyDataSetChanged()
    }

    override fun observeLiveData() {
        super.observeLiveData()

        // Null emissions are ignored; a new list replaces the adapter data and is re-posted so the
        // map marks match it.
        seeViewModel.cameraListLiveData.observe(this) {
            it?.let {
                rxBaseAdapter.setList(it)
                seeViewModel.cameraMarkLiveData.postValue(rxBaseAdapter.data)
            }
        }
        // findViewByPosition returns null for a row with no laid-out view; then nothing is
        // highlighted or scrolled. Otherwise the outer scroll view jumps to that row's top offset.
        seeViewModel.mapMarkClickLiveData.observe(this) { index ->
            linearLayoutManager.findViewByPosition(index)?.let {
                filterSelectItem(index)
                binding.nestedScrollView.scrollTo(0, it.top)
                seeViewModel.cameraMarkLiveData.postValue(rxBaseAdapter.data)
            }
        }
    }
    /**
     * The view is inflated against recyclerView for layout params but not attached; the empty
     * click listener makes it clickable, so taps on it do nothing.
     */
    fun getEmptyDataView(): View {
        val noDataView = layoutInflater.inflate(R.layout.layout_recyclerview_empty, binding.recyclerView,
            false)
        noDataView.setOnClickListener {  }
        return noDataView

    }
}
