/*
 * Hosts a TbsFragment inside R.id.container, built from the "appId" and "params" intent extras,
 * and finishes itself when a CloseEvent arrives on EventBus. initView reads the extras before
 * initData creates the fragment, so the fragment receives both values.
 */
package com.velverex.newapp.activity

import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.velverex.app_base.event.CloseEvent
import com.velverex.app_base.web.TbsFragment
import com.velverex.newapp.R
import com.velverex.newapp.databinding.ActTbsBinding
import com.velverex.newapp.pad.base.BaseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WebVueActivity : BaseActivity() {

    private lateinit var binding : ActTbsBinding
    private lateinit var webWorkFragment: TbsFragment

    private var appId: String? = null
    private var params: String? = null


    override fun getRootView(): View {
        binding = ActTbsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView() {
        appId = intent.getStringExtra("appId")
        params = intent.getStringExtra("params")
    }

    override fun initData() {
        initFragment()
    }

    private fun initFragment() {
        // After recreation the fragment manager has already restored the fragment into the
        // container, so it is reused instead of adding a second copy on top.
        val restored = supportFragmentManager.findFragmentById(R.id.container) as? TbsFragment
        if (restored != null) {
            webWorkFragment = restored
            return
        }
        val beginTransaction = supportFragmentManager.beginTransaction()
        webWorkFragment = TbsFragment.newInstance(appId, params)
        beginTransaction.add(R.id.container, webWorkFragment)
        beginTransaction.commit()
    }

    /**
     * Any CloseEvent finishes the activity; its type is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseEvent) {
        LogUtils.d("LOG_COMMONON    关闭 实时查看的dialog。。。。 " + event.type)
        finish()
    }
}
