/*
 * Lets the user search points of interest and choose one for other screens. Every change to the
 * search text calls getPoiInfoList on the shared VideoSeeViewModel, and the results from
 * poiInfoLiveData fill the list, or an empty view when there are none. Tapping a row posts its WGS
 * coordinates to clickItemToMoveLiveData, stores them in SpUtils, and posts the row itself to
 * poiClickLiveData. The view model is taken from the activity-scoped provider, so fragments hosted
 * by that activity share one instance.
 */
package com.velverex.newapp.ui.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.ui.RxBaseAdapter
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.bean.PoiBean
import com.velverex.app_base.map.SelectLocationBean
import com.velverex.newapp.R
import com.velverex.newapp.databinding.FragWebcamAddressBinding
import com.velverex.newapp.pad.base.BaseFragment
import com.velverex.newapp.pad.base.BaseViewModel
import com.velverex.newapp.pad.viewmodel.VideoSeeViewModel

class WebcamAddressFragment : BaseFragment() {
    /**
     * Set in createViewModel; initView and observeLiveData both depend on it being set first.
     */
    private lateinit var seeViewModel: VideoSeeViewModel;
    private lateinit var binding: FragWebcamAddressBinding
    private lateinit var rxBaseAdapter: RxBaseAdapter<PoiBean>;
    override fun getRootView(container: ViewGroup?): View {
        binding = FragWebcamAddressBinding.inflate(layoutInflater);
        return binding.root;
    }

    override fun createViewModel(): BaseViewModel? {
        seeViewModel = getShareViewModelProvider(mActivity as FragmentActivity)[VideoSeeViewModel::class.java];
        return seeViewModel;
    }

    override fun initView() {
        binding.recyclerView.apply {
            rxBaseAdapter =
                object : RxBaseAdapter<PoiBean>(R.layout.list_select_location) {
                    override fun convert(holder: BaseViewHolder, item: PoiBean) {
                        super.convert(holder, item);

                        holder.setText(
                            R.id.tv_ads_simple,
                            if (TextUtils.isEmpty(item.name)) "${item.lng}-${item.lat}"
                            else "${item.name} | ${convertDistance(item.distance)}"
                        ).setGone(R.id.iv_select_ic, true).setText(
                            R.id.tv_ads_detail,
                            item.address
                        );

                    }
                }
            rxBaseAdapter.setOnItemClickListener { adapter, _, position ->
                val data = adapter.getItem(position) as PoiBean;
                seeViewModel.clickItemToMoveLiveData.postValue(
                    SelectLocationBean(
                        data.wgslng.toDouble(),
                        data.wgslat.toDouble()
                    )
                )
                // These keys keep the unparsed strings, exactly as the row holds them.
                SpUtils.putString("GPS_LONGITUDE_CILCK", data.wgslng)
                SpUtils.putString("GPS_LATITUDE_CILCK", data.wgslat)
                seeViewModel.poiClickLiveData.postValue(data);
            }
            layoutManager = LinearLayoutManager(context);
            adapter = rxBaseAdapter;
            rxBaseAdapter.setEmptyView(getEmptyDataView());
            binding.etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Runs after every edit, including clearing the field with ivCancel, so
                    // clearing also sends a search for "".
                    val keyword = s.toString();
                    seeViewModel.getPoiInfoList(keyword);
                }

            });
            // The clear button ignores rapid repeated taps.
            ClickUtils.applySingleDebouncing(binding.ivCancel) {
                binding.etSearch.text.clear();
            }
        };
    }

    override fun initData() {

    }

    override fun observeLiveData() {
        super.observeLiveData();
        seeViewModel.poiInfoLiveData.observe(this) {
            if (it.isNullOrEmpty()) {
                // The empty view shows only once the earlier search's results are cleared.
                rxBaseAdapter.setList(null)
                // A new empty view is inflated each time the results come back empty.
                rxBaseAdapter.setEmptyView(getEmptyDataView());
            } else {
                rxBaseAdapter.setList(it);

            }
        }
    }

    /**
     * 转换单位
     * @param paramsInt String
     * @return String
     */
    private fun convertDistance(paramsInt: String): String {
        if (TextUtils.isEmpty(paramsInt)) {
            // A missing distance is shown as zero metres.
            return "0米"; // 0米
        }
        // The string must be a whole number; a value such as "12.5" makes toInt throw.
        var paramInt = paramsInt.toInt();
        if (paramInt >= 1000) {
            // Integer division truncates: 1999 becomes "1公里", while 999 stays "999米".
            paramInt = paramInt / 1000
            return "${paramInt}公里"
        }
        return "${paramInt}米"

    }

    fun getEmptyDataView(): View {
        // The recyclerView is passed only for layout params; the view is not attached here.
        val emptyView: View =
            layoutInflater.inflate(
                R.layout.layout_recyclerview_empty,
                binding.recyclerView,
                false,

                )
        // A listener with an empty body still makes the view clickable, so taps on it stop there.
        emptyView.setOnClickListener {

        }
        return emptyView
    }


}
