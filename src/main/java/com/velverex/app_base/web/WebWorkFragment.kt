/*
 * Hosts a web page inside a fragment and loads either a remote url or a locally installed H5 app
 * chosen by appId. Native results reach the page as calls to global JavaScript functions made
 * through javascript: URLs. initView wires the reload button and configures the WebView, and
 * initData reads the arguments and starts loading. For an appId, a two-second interval polls
 * H5AppManager until the app exists, requesting downloads in the meantime, and stops once the app
 * loads or any page finishes. EventBus subscribers and onActivityResult turn events and picker,
 * scanner and upload results into script calls, escaping values with escapeJs. The file chooser
 * callback waits in mFilePathCallbacks until a result answers it.
 */
package com.velverex.app_base.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.fy.baselibrary.utils.AppUtils
import com.velverex.app_base.utils.GlideEngine
import com.fy.baselibrary.utils.security.EncryptUtils
import com.calvolia.common.bean.UploadFileResultBean
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.RxBaseFragment
import com.velverex.app_base.bean.AppFaceParam
import com.velverex.app_base.databinding.FragmentWorkWebBinding
import com.velverex.app_base.event.ChooseEvent
import com.velverex.app_base.event.ContactSelectResultEvent
import com.velverex.app_base.event.Events
import com.velverex.app_base.event.MainTabEvent
import com.velverex.app_base.event.WebEvent
import com.velverex.app_base.event.app.H5AppDownloadEvent
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.utils.H5AppManager
import com.velverex.app_base.utils.VUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 统一工作台样式承载web Fragment
 */
class WebWorkFragment : RxBaseFragment() {
    val TAG = "WebWorkFragment"
    /**
     * Set in getRootView; the methods below use binding!!, so they must run only after the view
     * has been created.
     */
    var binding: FragmentWorkWebBinding? = null
    var webView: WebView? = null
    /**
     * Pending WebView file chooser callback, stored by onShowFileChooser and answered in
     * onActivityResult for request code 31000 or for any non-OK result; it is reset to null after
     * each answer so it is never called twice.
     */
    var mFilePathCallbacks: ValueCallback<Array<Uri>>?=null
    var appId: String? = null
    /**
     * Optional page path: for appId pages it is passed to H5AppManager.getAppIdWebLocalUrl, and
     * for url pages it is appended as the active query parameter. It is empty when the argument is
     * absent.
     */
    var path:String = ""
    /**
     * Remote address, which initData may rewrite to include the path; isHomeOrigin later compares
     * page origins against this rewritten value.
     */
    var url:String? = null
    /**
     * Polling subscription from initData; it is disposed when the local app is found or when any
     * page finishes loading.
     */
    var disposable:Disposable?=null
    /**
     * Set by onReceivedError and consumed by the MainTabEvent handler, which reloads once and
     * clears it.
     */
    private var isLoadError = false
    /**
     * Inflates with the fragment's own layoutInflater and returns the binding root as the fragment
     * view.
     */
    override fun getRootView(container: ViewGroup): View {
        binding = FragmentWorkWebBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("LogCat onResume---")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun initView() {
        webView = binding!!.webView
        // If the local H5 app is installed, this loads its local page and hides the reload panel;
        // otherwise it asks for the download again and leaves the panel visible.
        binding!!.btnReload.setOnClickListener {
            if (H5AppManager.getInstance().isExistApp(appId)){
                webView!!.loadUrl(H5AppManager.getAppIdWebLocalUrl(appId, path))
                binding!!.clReload.visibility = View.GONE
            }else{
                H5AppManager.getInstance().downloadAppByAppId(appId, "IS_THOUTHS")
            }
        }
        // Applies settings and both clients to the WebView taken from the binding above.
        initWebSetting()
    }

    override fun initData() {
        // newInstance supplies appId and newInstanceUrl supplies url, and both may supply path; if
        // both appId and url were present, both load paths below would run.
        appId = arguments?.getString("appId")
        url = arguments?.getString("url")
        this.path = arguments?.getString("path") ?: ""
        LogUtils.d("LOG_COMMONON   url ${url.toString()}")
        if (appId!=null){
            // Ticks every 2 seconds, with the first tick after 2 seconds, on the main thread and
            // bound to the fragment lifecycle. Each tick either loads the installed app and stops
            // polling, or asks H5AppManager to download it again.
            disposable =Observable.interval(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe{
                    if (H5AppManager.getInstance().isExistApp(appId)){
                        // Disposed before loading so that later ticks cannot load the page a
                        // second time.
                        disposable?.dispose()
                        LogUtils.i("LOG_COMMONON  appId  $appId path ${H5AppManager.getAppIdWebLocalUrl(appId, path)}")
                        webView?.loadUrl(H5AppManager.getAppIdWebLocalUrl(appId, path))
                        binding?.clReload?.visibility = View.GONE
                    }else{
                        H5AppManager.getInstance().downloadAppByAppId(appId, "IS_THOUTHS")
                    }
            }
        }
        // A non-blank path is appended as a query, e.g. url "base" with path "p" becomes
        // "base?active=p", and that rewritten url is the one loaded. A blank path leaves the url
        // unchanged.
        url?.let {
            if (path.isNotBlank()){
                val goto = "$url?active=$path"
                url = goto
                LogUtils.d("LOG_COMMONON   WebWorkFragment url---- $goto")
            }
            webView?.loadUrl(url!!)
        }
    }
    private fun initWebSetting() {
        // JavaScript must stay enabled for any of the javascript: calls this fragment makes to
        // reach the page.
        val webSettings: WebSettings = webView!!.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // Renders text at 90 percent of the default size.
        webSettings.textZoom = 90
        // Cache and history are cleared at setup, so the first page is fetched fresh and back()
        // only walks pages loaded after this point.
        webView!!.clearCache(true)
        webView!!.clearHistory()
        webView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView!!.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
            }

            override fun onReceivedClientCertRequest(
                view: WebView,
                request: ClientCertRequest
            ) {
                super.onReceivedClientCertRequest(view, request)
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }

            // Any finished page stops the appId polling, including a page loaded from url, and the
            // loading animation is hidden.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                if (disposable !=null) {
                    disposable!!.dispose()
                }
                binding!!.lottieView.visibility = View.GONE
            }

            // Only the flag is set here; the page is reloaded later, when a MainTabEvent with
            // position 1 arrives.
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                isLoadError = true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        webView!!.webChromeClient = object : WebChromeClient() {
            // Opens a single-image gallery picker in place of the system chooser. Returning true
            // tells WebView that the callback will be answered, which onActivityResult does for
            // request code 31000 or on a non-OK result.
            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                                           fileChooserParams: FileChooserParams
            ): Boolean {
                mFilePathCallbacks = filePathCallback
                PictureSelector.create(mActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(1)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(31000)
                return true
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            // Grants every requested resource when the requesting origin is the page's home
            // origin, and otherwise denies the whole request.
            override fun onPermissionRequest(request: PermissionRequest?) {
                if (request == null) return
                if (isHomeOrigin(request.origin)) {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: H5AppDownloadEvent) {
        LogUtils.i("LOG_COMMONON   H5AppDownloadEvent appid ${event.appId}")
        webView!!.loadUrl("javascript:onAppDownload('" + event.appId + "'," + "'')")
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyFlow(flow: Events.StepFlow) {
        webView!!.loadUrl("javascript:actionFinish('" + flow.type + "','" + flow.pic + "')")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ContactSelectResultEvent) {
        webView!!.loadUrl("javascript:contactSelectResult('${escapeJs(GsonUtils.listToJson(event.userInfoList))}')")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseEvent) {
        webView!!.loadUrl("javascript:contactSelectResult('${escapeJs(GsonUtils.listToJson(event.userInfoList))}')")
    }

    /**
     * Sticky, so an event posted before this fragment registers is still delivered when it
     * registers. A null mark or content reaches escapeJs as null and arrives in the page as the
     * text "null".
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: WebEvent) {
        webView!!.loadUrl("javascript:onEvent('${escapeJs(event.mark?.toString())}','${escapeJs(event.content?.toString())}')");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppFaceParam?) {
        webView!!.loadUrl("javascript:faceResult('${GsonUtils.toJson(event)}')");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MainTabEvent) {
        if (event.position == 1 && isLoadError) {
            webView!!.reload()
            isLoadError = false
        }
    }

    override fun useEventBus(): Boolean = true
    /**
     * Results are dispatched by request code, but only under RESULT_OK; any other result just
     * answers a pending file chooser with null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val bundle = data!!.extras
            when (requestCode) {
                // The scanned text is AES-decrypted and parsed into a map, and a parse failure
                // falls back to an empty map.
                6655 -> {
                    assert(bundle != null)
                    val QRCodeResult = bundle!!.getString("QRCodeResult", "")
                    if (!TextUtils.isEmpty(QRCodeResult)) {
                        val contentStr = EncryptUtils.aesDecrypt(QRCodeResult)
                        var content: ArrayMap<String, Any?>? = null
                        try {
                            content = Gson().fromJson<ArrayMap<*, *>>(
                                contentStr,
                                ArrayMap::class.java
                            ) as ArrayMap<String, Any?>?
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            content = ArrayMap()
                        }
                        content!!.containsKey("gtype")
                    }
                }
                6656 -> {
                    assert(bundle != null)
                    val QRCodeResult = bundle!!.getString("SCAN_RESULT", "")
                    // Sends the raw scan text to scanResult.
                    webView!!.loadUrl("javascript:scanResult('${escapeJs(QRCodeResult)}')")
                }
                5567 -> {
                    // An empty carData value is not forwarded to the page.
                    val carData = bundle!!.getString("carData", "")
                    if (!TextUtils.isEmpty(carData)) {
                        webView!!.loadUrl("javascript:getCarId('${escapeJs(carData)}')")
                    }
                }
                20001 ->{
                            val goto  = bundle!!.getString("gotoMailList","")
                            webView!!.loadUrl("javascript:getShareId('${escapeJs(goto)}')")
                        }
                20002 -> {
                    val reportMap = bundle!!.getString("reportMap", "")
                    if (!TextUtils.isEmpty(reportMap)) {
                        webView!!.loadUrl("javascript:resultReport('${escapeJs(reportMap)}')")
                    }
                }
                // Answers the file chooser. The first Android Q compatible item becomes a Uri: a
                // FileProvider content Uri on API 24 and up, a file Uri below that. An empty
                // selection answers null, and the callback is cleared in both cases.
                31000 -> {
                    val selectList = PictureSelector.obtainSelectorList(data)
                    val android10LocalMedia = VUtils.getAndroidQLocalMedia(selectList)
                    if (android10LocalMedia.isNotEmpty()){
                        val localMedia = android10LocalMedia[0]
                        val path = localMedia.path
                        val imgUri =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                FileProvider.getUriForFile(mActivity, AppUtils.getFileProviderName(), File(path))
                            } else{
                                Uri.fromFile(File(path))
                            }
                        val results = arrayOf(imgUri)
                        mFilePathCallbacks?.onReceiveValue(results)
                        mFilePathCallbacks = null
                    }else{
                        mFilePathCallbacks?.onReceiveValue(null)
                        mFilePathCallbacks = null
                    }
                }
                // Gallery images (31001) and videos (31002): each item uses realPath, or path when
                // realPath is empty, and all items are uploaded together through uploadFiles.
                31001 ,31002-> {
                    //相册-图片/视频
                    val selectList = PictureSelector.obtainSelectorList(data)
                    val realPaths: MutableList<String> = ArrayList()
                    for (i in selectList.indices) {
                        val realPath =
                            if (TextUtils.isEmpty(selectList[i].realPath)) selectList[i].path else selectList[i].realPath
                        realPaths.add(realPath)
                    }
                    uploadFiles(realPaths, requestCode)
                }
                // Picks paths the same way as the gallery case, but sends the files to the common
                // file upload endpoint and passes the raw response to resultUploadFile.
                31004 -> {
                    //文件
                    val selectList = PictureSelector.obtainSelectorList(data)
                    val realPaths: MutableList<String> = ArrayList()
                    for (i in selectList.indices) {
                        val realPath =
                            if (TextUtils.isEmpty(selectList[i].realPath)) selectList[i].path else selectList[i].realPath
                        realPaths.add(realPath)
                    }
                    //文件上传
                    val h5Path = AppConstant.getApiAddress() + "/third/psop_web/uploadCommFile.do"
                    HttpClient.get()
                        .uploadFireFile(h5Path, LinkedHashMap(), realPaths, object : RxObserver() {
                            override fun onSuccess(t: JsonElement) {
                                webView!!.loadUrl("javascript:resultUploadFile('${escapeJs(t.toString())}')")
                            }
                        })
                }
                31005 -> {
                    // Resolves the returned Uri to a local file; if it cannot be resolved, the
                    // method returns without uploading or notifying the page.
                    val uri = data.data
                    val filePath = UriUtils.uri2File(uri)?.path ?: return
                    val path = AppConstant.getApiAddress() + "/oss/endpoint/put-file-attach-by-name"
                    HttpClient.get().uploadYFile(path,
                        emptyMap(),
                        listOf(filePath),"0").subscribe(object : RxObserver(){
                            override fun onSuccess(t: JsonElement) {
                                webView!!.loadUrl("javascript:resultUploadFile('${escapeJs(t.toString())}')")
                            }
                        })
                }
                31006 ->{
                    // Passes the yFile extra, escaped, to resultLocalFile.
                    val yfile = data.getStringExtra("yFile")
                    webView!!.loadUrl("javascript:resultLocalFile('${escapeJs(yfile)}')")
                }
            }
        } else {
            // WebView expects every onShowFileChooser callback to be answered, so a null answer
            // ends the pending request after a cancel.
            if (mFilePathCallbacks != null) {
                mFilePathCallbacks?.onReceiveValue(null)
                mFilePathCallbacks = null
            }
        }
    }

    // 仅页面自身所在来源可获得权限
    private fun isHomeOrigin(origin: Uri?): Boolean {
        // The home address is url, or else the local URL of the appId app; with neither, the
        // origin is refused. Scheme and host compare case-insensitively, but ports must be equal,
        // e.g. a missing port (-1) does not match 8080.
        if (origin == null) return false
        val base: String = url ?: appId?.let { H5AppManager.getAppIdLocalUrl(it) } ?: return false
        val home = Uri.parse(base)
        return (origin.scheme ?: "").equals(home.scheme ?: "", ignoreCase = true) &&
                (origin.host ?: "").equals(home.host ?: "", ignoreCase = true) &&
                origin.port == home.port
    }

    // 转义后放入单引号包裹的 JS 字符串
    private fun escapeJs(value: String?): String {
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again, e.g. it's becomes it\'s. A null value becomes the text "null".
        return value.toString()
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
    }

    /**
     * 上传所选文件，并将结果回传给页面
     */
    fun uploadFiles(paths: List<String>, requestCode: Int) {
        // The loading dialog is closed in onFinish of whichever upload runs.
        showLoadingDialog()
        // Code 31001 uploads as pictures and replies via resultGallery; any other code uses
        // uploadFile and replies only for 31002 (resultGalleryVideo) or 31003
        // (resultGalleryVoice).
        if (requestCode == 31001){
            val uploadParams = HashMap<String, Any>()
            HttpClient.get().uploadPic(AppConstant.getApiAddress() + "/api/blade-falcon/file/upload", uploadParams,
                paths, object : RxObserver() {
                    override
                    fun onSuccess(t: JsonElement) {
                        val uploadFileResultBean = GsonUtils.covertArray(t, UploadFileResultBean::class.java)
                        val result = uploadFileResultBean.data
                        webView!!.loadUrl("javascript:resultGallery('" + escapeJs(GsonUtils.toJson(result)) + "')")
                    }
                    override
                    fun onFinish() {
                        closeLoadingDialog()
                    }
                })
        }else{
            val uploadParams = HashMap<String, Any>()
            HttpClient.get().uploadFile(AppConstant.getApiAddress() + "/api/blade-falcon/file/upload", uploadParams,
                paths, object : RxObserver() {
                    override
                    fun onSuccess(t: JsonElement) {
                        val uploadFileResultBean = GsonUtils.covertArray(t, UploadFileResultBean::class.java)
                        val result = uploadFileResultBean.data
                        if (requestCode == 31002) {
                            webView!!.loadUrl("javascript:resultGalleryVideo('" + escapeJs(GsonUtils.toJson(result)) + "')")
                        } else if (requestCode == 31003){
                            webView!!.loadUrl("javascript:resultGalleryVoice('" + escapeJs(GsonUtils.toJson(result)) + "')")
                        }
                    }

                    override
                    fun onFinish() {
                        closeLoadingDialog()
                    }
                })
        }
    }

    /**
     * Steps back through the WebView history and returns true when possible; otherwise it returns
     * false so the caller can handle back itself.
     */
    fun back(): Boolean {
        return if (webView!!.canGoBack()) {
            webView!!.goBack()
            true
        } else {
            false
        }
    }

    companion object {
        /**
         * Builds a fragment that loads a locally installed H5 app by appId, with an optional path.
         */
        fun newInstance(appId:String?, path: String?): WebWorkFragment {
            val args = Bundle().apply {
                putString("appId",appId)
                putString("path",path)
            }
            return WebWorkFragment().apply {
                arguments = args
            }
        }

        /**
         * Builds a fragment that loads a remote url; path defaults to empty, which leaves the url
         * unchanged.
         */
        fun newInstanceUrl(url:String?, path: String? = ""):WebWorkFragment{
            val args = Bundle().apply {
                putString("url",url)
                putString("path",path)
            }
            return WebWorkFragment().apply {
                arguments = args
            }
        }
    }
}
