/*
 * A dialog that lets the user pick a file source, local or cloud, and opens that picker as a child
 * dialog tagged "send_file". It closes on the close button, or when any event is posted on
 * EVENT_CHANNEL_CHOOSEFILE.
 */
package com.velverex.newapp.ui.fragment

import android.view.View
import android.view.ViewGroup

import com.calvolia.common.ui.BaseDialogFragment
import com.velverex.newapp.databinding.FragmentFileChooseBinding
import com.jeremyliao.liveeventbus.LiveEventBus

class FileChoseFragment : BaseDialogFragment() {
    private lateinit var binding : FragmentFileChooseBinding

    companion object {
        /**
         * Each read of this getter builds a new fragment rather than returning a shared one.
         */
        val instance: FileChoseFragment
            get() = FileChoseFragment()
    }


    override fun getRootView(container: ViewGroup?): View {
        binding = FragmentFileChooseBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initView() {
        binding.tvLocalFile.setOnClickListener {
            val localFileFragment = FileLocalFragment.newInstance("send_file")
            // showNow commits at once on childFragmentManager, so the picker is bound to this
            // dialog's lifecycle.
            localFileFragment.showNow(childFragmentManager, "fileLocalFragment")
        }

        binding.tvYunFile.setOnClickListener {
            val yFileFragment = YunFileFragmnet.newInstance("send_file")
            yFileFragment.showNow(childFragmentManager,"yFileFragment")
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun initData() {
        LiveEventBus.get<Any>("EVENT_CHANNEL_CHOOSEFILE").observe(this){
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing after state is saved would commit a fragment transaction too late and throw,
        // hence the guard.
        if (!isStateSaved) dismiss()
    }

}
