/*
 * Screen for viewing and editing four connection settings kept in SpUtils: map box URL, city host,
 * city WebSocket host and tenant id. initView fills the fields from stored values. Save trims and
 * stores them and sets CONFIG_MODE true. Reset writes the manifest meta-data values back, sets
 * CONFIG_MODE false and refreshes the fields. Other code reads these keys later;
 * GcHeaderInterceptor, for one, sends tenantId as its Tenant-Id header.
 */
package com.velverex.newapp.pad.ui.activity

import android.app.Activity
import android.view.View
import com.fy.baselibrary.utils.ResUtils
import com.calvolia.common.utils.SpUtils
import com.velverex.newapp.R
import com.velverex.newapp.databinding.ActivityEditIpBinding
import com.velverex.newapp.pad.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar

class EditIpActivity : BaseActivity() {
    /**
     * Set in getRootView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding : ActivityEditIpBinding

    override fun immerBar() {
        ImmersionBar.with(this as Activity)
            .keyboardEnable(true)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.transparent)
            .init()

    }

    override fun getRootView(): View {
        binding = ActivityEditIpBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {

    }

    override fun initTitleName(): String {
        return "编辑配置"
    }

    override fun initView() {
        binding.clTop.ivBack.visibility = View.VISIBLE
        binding.clTop.ivBack.setOnClickListener {
            finish()
        }
        binding.editMapBox.setText(SpUtils.getString("mapBoxUrl"))
        binding.editCityHost.setText(SpUtils.getString("cityHost"))
        binding.editIcometHost.setText(SpUtils.getString("cityWebSocket"))
        binding.tvTenantId.setText(SpUtils.getString("tenantId"))
        binding.btnSave.setOnClickListener {
            // Trimming with it <= ' ' strips spaces, tabs, newlines and other control characters
            // from both ends.
            val mapBox = binding.editMapBox.text.toString().trim { it <= ' ' }
            val cityHost = binding.editCityHost.text.toString().trim { it <= ' ' }
            val icometHost = binding.editIcometHost.text.toString().trim { it <= ' ' }
            val tenantID = binding.tvTenantId.text.toString().trim { it <= ' ' }
            SpUtils.putString("mapBoxUrl", mapBox)
            SpUtils.putString("cityHost", cityHost)
            SpUtils.putString("cityWebSocket", icometHost)
            SpUtils.putString("tenantId", tenantID)
            // CONFIG_MODE records which path last wrote the settings: true after Save, false after
            // Reset.
            SpUtils.putBoolean("CONFIG_MODE", true)
            finish()
        }
        // Restore the defaults from the manifest meta-data
        binding.btnReset.setOnClickListener {
            var url =  com.fy.baselibrary.utils.ResUtils.getMetaData(this,"cityHost","")
            // The as String cast throws ClassCastException if getMetaData returns anything other
            // than a String.
            SpUtils.putString("cityHost", url as String)
            url =  com.fy.baselibrary.utils.ResUtils.getMetaData(this,"cityWebSocket","")
            SpUtils.putString("cityWebSocket", url as String)
            url =  com.fy.baselibrary.utils.ResUtils.getMetaData(this,"mapBoxUrl","")
            SpUtils.putString("mapBoxUrl", url as String)
            // The tenant id is converted with toString, and every "tenantId" substring is removed,
            // so "tenantId123" is stored as "123".
            SpUtils.putString("tenantId", com.fy.baselibrary.utils.ResUtils.getMetaData(this,"tenantId","").toString().replace("tenantId",""))
            SpUtils.putBoolean("CONFIG_MODE", false)
                    // The fields are refilled from the preferences just written, so they show the
                    // restored defaults without leaving the screen.
                    binding.editMapBox.setText( SpUtils.getString("mapBoxUrl"))
                    binding.editCityHost.setText( SpUtils.getString("cityHost"))
                    binding.editIcometHost.setText( SpUtils.getString("cityWebSocket"))
                    binding.tvTenantId.setText( SpUtils.getString("tenantId"))
        }
    }
}
