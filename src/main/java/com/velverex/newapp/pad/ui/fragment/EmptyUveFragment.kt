package com.velverex.newapp.pad.ui.fragment

import android.view.View
import android.view.ViewGroup
import com.velverex.newapp.databinding.FragmentUveEmptyBinding
import com.velverex.newapp.pad.base.BaseFragment
import java.util.Calendar

class EmptyUveFragment : BaseFragment() {

    private lateinit var binding: FragmentUveEmptyBinding

    override fun getRootView(container: ViewGroup?) =
        FragmentUveEmptyBinding.inflate(layoutInflater, container, false).let {
            binding = it
            binding.root
        }

    override fun initView() {
        binding.tvDes.text = getHourString()
    }

    override fun initData() {

    }

    /**
     * HOUR_OF_DAY is 0–23 in local time. `when` takes the first matching range, so 12 and 17 go to
     * the earlier branch, 24 never occurs, and hours 0–5 get the late-night text.
     */
    private fun getHourString(): String {
        val calendar = Calendar.getInstance()
        val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        return when (hourOfDay) {
            in 6..12 -> { "早上好，请继续加油！"}
            in 12..17 -> { "下午好，喝杯茶吧，让精神抖擞起来！"}
            in 17..24 -> { "晚上好，请注意休息" }
            in 0..5 -> { "夜深了，注意休息哦！" }
            else -> {	"暂无数据" }
        }
    }
}
