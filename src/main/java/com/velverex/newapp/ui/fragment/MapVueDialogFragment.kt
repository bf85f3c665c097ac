/*
 * Shows a full-screen dialog hosting an X5 WebView that displays either a remote page or a locally
 * stored H5 app identified by an app id. The factory methods put either "appId" and "params" or
 * "url" into the arguments, and initData reads them back to pick the loading path. For an app id,
 * a one-second poll asks H5AppManager whether the app is stored, requests a download on each miss,
 * and loads the local url once the app is there. The poll's handle in disposable is shared by the
 * tick itself, the page-finished callback and onDestroyView, and each of them disposes it. A
 * CloseEvent received through EventBus dismisses the dialog.
 */
package com.velverex.newapp.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebSettings
import com.blankj.utilcode.util.LogUtils
import com.calvolia.common.ui.BaseDialogFragment
import com.velverex.app_base.databinding.FragTbsBinding
import com.velverex.app_base.event.CloseEvent
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.utils.H5AppManager
import com.velverex.app_base.utils.TbsInterface
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapVueDialogFragment : BaseDialogFragment() {
    var binding: FragTbsBinding? = null
    var webView: WebView? = null
    /**
     * Filled from the arguments in initData, so a value set earlier through setAppId is
     * overwritten there, for example with null when the fragment came from newInstanceUrl.
     */
    private var appId: String? = null
    private var url: String? = null
    /**
     * Starts as an empty string, but initData replaces it with the "params" argument, so it
     * becomes null for a fragment built by newInstanceUrl.
     */
    private var params: String? = ""
    /**
     * Handle to the one-second poll started in initData; it stays null when no app id was given,
     * and the safe calls then skip dispose.
     */
    private var disposable: Disposable? = null


    fun getAppId(): String? {
        return appId
    }

    fun setAppId(appId: String?) {
        this.appId = appId
    }

    fun getUrl(): String? {
        return url
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    fun getParams(): String? {
        return params
    }

    fun setParams(params: String?) {
        this.params = params
    }

    fun getDisposable(): Disposable? {
        return disposable
    }

    fun setDisposable(disposable: Disposable?) {
        this.disposable = disposable
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        // If the dialog or its window is not available yet, the method returns early and the
        // window keeps its default look.
        val dialog = dialog ?: return
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        val window: Window = dialog.window ?: return
        // 设置铺满屏幕
        this.window = window
        // Replaces the window's default background with a transparent one so only the inflated
        // layout shows across the full window.
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        val params = this.window?.attributes
        params?.gravity = Gravity.CENTER
        this.window?.attributes = params
        this.window?.setLayout(width, height)
    }

    override fun getRootView(container: ViewGroup?): View? {
        binding = FragTbsBinding.inflate(layoutInflater)
        return binding!!.root

    }
    companion object {
        fun newInstance(appId: String?,params:String?): MapVueDialogFragment {
            val args = Bundle()
            args.putString("appId", appId)
            args.putString("params",params)
            val fragment = MapVueDialogFragment()
            fragment.arguments = args
            return fragment
        }

        fun newInstanceUrl(url: String?): MapVueDialogFragment {
            val args = Bundle()
            args.putString("url", url)
            val fragment = MapVueDialogFragment()
            fragment.arguments = args
            return fragment
        }


    }

    override fun initView() {

        webView = binding?.webView
        // Manual retry: if the app is already stored it is loaded and the reload panel is hidden,
        // otherwise another download is requested and the panel stays visible.
        binding?.btnReload?.setOnClickListener {
            if (H5AppManager.getInstance().isExistApp(appId)) {
                webView?.loadUrl(H5AppManager.getAppIdLocalUrl(appId, params))
                binding?.clReload?.visibility = View.GONE
            } else {
                H5AppManager.getInstance().downloadAppByAppId(appId, "IS_THOUTHS")
            }
        }

        initWebSetting()
    }

    override fun initData() {
        appId = arguments?.getString("appId")
        url = arguments?.getString("url")
        params = arguments?.getString("params")
        LogUtils.d("LOG_COMMONON   url $url")
        // Only newInstance sets "appId", so for a url-only fragment this block is skipped and no
        // polling happens.
        if (appId != null) {
            // The interval emits first after one second and then every second, with the lambda on
            // the main thread; disposable is assigned before the first tick, so an app that
            // finishes downloading at 2.5 s is loaded on the third tick.
            disposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (H5AppManager.getInstance().isExistApp(appId)) {
                        // Stops the poll before loading so the local page is loaded only once.
                        disposable?.dispose()
                        webView?.loadUrl(H5AppManager.getAppIdLocalUrl(appId, params))
                        binding?.clReload?.visibility = View.GONE
                    } else {
                        // Each miss calls downloadAppByAppId again, so a slow download gets a
                        // request every second until the app appears or the poll is disposed.
                        H5AppManager.getInstance().downloadAppByAppId(appId, "IS_THOUTHS")
                    }
                }
        }

        if (url != null) {
            // Assumes initView already assigned webView; if it were still null here the !! would
            // throw.
            webView!!.loadUrl(url!!)
        }
    }


    private fun initWebSetting() {
        // Depends on initView having taken webView from the binding just before this call.
        val mSettings = webView!!.settings
        mSettings.javaScriptEnabled = true
        mSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        mSettings.setSupportMultipleWindows(true)
        mSettings.useWideViewPort = true
        mSettings.allowContentAccess = true
        mSettings.domStorageEnabled = true
        mSettings.loadsImagesAutomatically = true
        mSettings.loadWithOverviewMode = true
        mSettings.setAppCacheEnabled(true)
        // Network images stay blocked until onPageFinished clears the flag, so the rest of the
        // page loads first.
        mSettings.blockNetworkImage = true
        mSettings.allowFileAccess = true
        // Exposes a TbsInterface to page scripts under the name "android"; when mActivity is null
        // the let yields null instead of an interface object.
        webView!!.addJavascriptInterface(
            mActivity?.let { TbsInterface(it, webView!!, AppConstant.getApiAddress()) },
            "android"
        )

        webView?.setWebChromeClient(object : WebChromeClient(){
            override fun onPermissionRequest(request: PermissionRequest?) {
            }

            // 拦截文件选择，不做处理
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?,
            ): Boolean {
                return true
            }

            override fun onShowCustomView(
                view: View?,
                callback: IX5WebChromeClient.CustomViewCallback?,
            ) {
                super.onShowCustomView(view, callback)
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
            }
        })

        webView?.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(p0: WebView?, p1: String?) {
                super.onPageFinished(p0, p1)
                // Disposing here does nothing when the poll has already ended or was never started
                // for a url-only fragment.
                disposable?.dispose()
                // Lifts the image block set above and then hides the loading animation.
                p0?.settings?.blockNetworkImage = false
                binding?.lottieView?.visibility = View.GONE
            }

            override fun onReceivedError(
                p0: WebView?,
                p1: WebResourceRequest?,
                p2: WebResourceError?,
            ) {
                super.onReceivedError(p0, p1, p2)

            }
        })

    }

    override fun onDestroyView() {
        // Stops polling before the view is torn down, since each tick touches webView and binding.
        disposable?.dispose()
        super.onDestroyView()
    }

    /**
     * 实时查看 需要关闭的 界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseEvent) {
        LogUtils.d("LOG_COMMONON    关闭 实时查看的dialog。。。。 ${event.type}")
        // Every CloseEvent dismisses the dialog whatever its type, which is only logged.
        dismiss()
    }


}
