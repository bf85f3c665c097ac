package com.velverex.app_base.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.UriUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.RxBaseFragment
import com.google.gson.JsonElement
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.velverex.app_base.databinding.FragTbsBinding
import com.velverex.app_base.event.WebEvent
import com.velverex.app_base.event.YFileEvent
import com.velverex.app_base.event.app.H5AppDownloadEvent
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.utils.H5AppManager
import com.velverex.app_base.utils.TbsInterface
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.apache.commons.text.StringEscapeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 * An H5 page in an X5 web view with the "android" JS bridge: a local H5 app (appId, page path),
 * downloaded first when missing, or a web address.
 */
class TbsFragment : RxBaseFragment() {
    private var binding: FragTbsBinding? = null
    private var webView: WebView? = null
    private var appId: String? = null
    private var path: String? = null
    private var disposable: Disposable? = null

    override fun getRootView(container: ViewGroup?): View {
        binding = FragTbsBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun initView() {
        webView = binding!!.webView
        binding!!.btnReload.setOnClickListener {
            if (!showApp()) H5AppManager.getInstance().downloadAppByAppId(appId, "IS_THOUTHS")
        }
        webView!!.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            allowFileAccess = true
        }
        webView!!.addJavascriptInterface(TbsInterface(mActivity, webView!!, AppConstant.getApiAddress()), "android")
        webView!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding?.lottieView?.visibility = View.GONE
            }
        }
    }

    override fun initData() {
        appId = arguments?.getString("appId")
        path = arguments?.getString("path")
        val url = arguments?.getString("url")
        if (appId != null) {
            if (!showApp()) {
                H5AppManager.getInstance().downloadAppByAppId(appId, "IS_THOUTHS")
                // The download runs in the background: check every 2 s until the app's files are there.
                disposable = Observable.interval(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe { showApp() }
            }
        } else if (url != null) {
            webView!!.loadUrl(url)
        }
    }

    /**
     * Loads the local app page when the app is on the device.
     */
    private fun showApp(): Boolean {
        if (!H5AppManager.getInstance().isExistApp(appId)) return false
        disposable?.dispose()
        webView?.loadUrl(H5AppManager.getAppIdWebLocalUrl(appId, path ?: ""))
        binding?.clReload?.visibility = View.GONE
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: H5AppDownloadEvent) {
        if (event.appId == appId) showApp()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: WebEvent) {
        webView?.loadUrl("javascript:onEvent('${escapeJs(event.mark.toString())}','${escapeJs(event.content.toString())}')")
    }

    /** A file the page asked for with openLocalFile, uploaded by the local file picker; only the tab on screen asked. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YFileEvent) {
        if (event.json != null && isVisible) webView?.loadUrl("javascript:resultLocalFile('${escapeJs(event.json)}')")
    }

    /** The code the page asked for with showScan (6656) goes to its scanResult; the file it asked for with openFile (31005), picked by the system: uploaded, the server's answer goes to the page. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 6656 && resultCode == Activity.RESULT_OK && data != null && isVisible)
            webView?.loadUrl("javascript:scanResult('${escapeJs(data.getStringExtra("SCAN_RESULT") ?: "")}')")
        if (requestCode != 31005 || resultCode != Activity.RESULT_OK || data == null || !isVisible) return
        val file = UriUtils.uri2File(data.data) ?: return
        HttpClient.get().uploadYFile(AppConstant.getApiAddress() + "/oss/endpoint/put-file-attach-by-name",
            emptyMap(), listOf(file.path), "0").subscribe(object : RxObserver() {
            override fun onSuccess(t: JsonElement) {
                webView?.loadUrl("javascript:resultUploadFile('${escapeJs(t.toString())}')")
            }
        })
    }

    /** A value put into the page's JavaScript as a single-quoted string. */
    private fun escapeJs(value: String): String = StringEscapeUtils.escapeJson(value).replace("'", "\\'")

    override fun useEventBus(): Boolean = true

    companion object {
        @JvmStatic
        fun newInstance(appId: String?, path: String?): TbsFragment = TbsFragment().apply {
            arguments = Bundle().apply {
                putString("appId", appId)
                putString("path", path)
            }
        }

        @JvmStatic
        fun newInstanceUrl(url: String?): TbsFragment = TbsFragment().apply {
            arguments = Bundle().apply { putString("url", url) }
        }
    }
}
