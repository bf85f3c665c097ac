/*
 * Shows a centered popup where the user writes text, attaches up to twelve images or one video,
 * and publishes a post under the category held in dictBean. On creation it starts a location
 * search that may fill address, then wires the media grid, the two pickers and the confirm and
 * cancel buttons. The isImage flag is shared state: each completed pick sets it along with the
 * adapter's list, and the grid rows, item clicks, the upload call and the request body all read it
 * to choose between image and video handling. Publishing with media uploads the listed files first
 * and then posts the returned file ids with the form fields. With no media it posts directly with
 * both lists empty, and in both cases a LiveEventBus channel gets true before the request and
 * false in onFinish.
 */
package com.velverex.newapp.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.bean.UploadFileResultBean
import com.calvolia.common.image.ImageLoader
import com.calvolia.common.image.RoundedCorner
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.RxBaseAdapter
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.bean.DictBean
import com.velverex.app_base.bean.PoiBean
import com.velverex.app_base.event.CircleEvent
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.utils.GlideEngine
import com.velverex.app_base.utils.VUtils
import com.velverex.newapp.R
import com.google.gson.JsonElement
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.core.CenterPopupView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import org.greenrobot.eventbus.EventBus

class CirclePublishPopupWindow : CenterPopupView {
    /**
     * Starts true, so an empty grid is treated as images. Read at bind time, click time, upload
     * time and when building the request, so it must always match the kind of paths in the
     * adapter.
     */
    private var isImage = true
    private var recyclerView: RecyclerView? = null
    private var editText: EditText? = null
    var dictBean: DictBean? = null
    var rxBaseAdapter: RxBaseAdapter<String>? = null
    /**
     * Stays empty until the search in poi returns at least one result. A publish sent before that
     * answer carries an empty address.
     */
    private var address = ""

    constructor(context: Context, dictBean: DictBean?) : super(context) {
        this.dictBean = dictBean
    }

    override fun getImplLayoutId(): Int {
        return R.layout.circle_publish_popup
    }

    override fun onCreate() {
        super.onCreate()
        // The search runs asynchronously and writes only to address, so the rest of setup does not
        // wait for it.
        poi()
        val context = context
        findViewById<TextView>(R.id.tv_title)!!.text = dictBean?.dictValue
        recyclerView = findViewById(R.id.recyclerView)
        editText = findViewById(R.id.et_content)

        rxBaseAdapter = object : RxBaseAdapter<String>(R.layout.item_circle_pic_pop) {
            override fun convert(helper: BaseViewHolder, item: String) {
                super.convert(helper, item)
                // Hides the play overlay for images and shows it for videos. Every row uses the
                // current flag, which stays consistent because each pick replaces the whole list.
                helper.setGone(R.id.iv_video_play, isImage)
                ImageLoader.get().loadRound(
                    context,
                    helper.getView(R.id.iv_circle_pic),
                    item,
                    16,
                    RoundedCorner.CornerType.ALL
                )
            }
        }
        rxBaseAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as String
            // Images open the full-screen preview at the tapped position over all listed paths.
            // Videos are not played here: the tapped path is posted on the named LiveEventBus
            // channel.
            if (isImage) {
                val paths = adapter.data as List<String>
                val localMediaList: ArrayList<LocalMedia> = VUtils.parseStringToLocalMedia(paths)
                PictureSelector.create(view.context as Activity)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .startActivityPreview(position, false, localMediaList)
            } else {
                LiveEventBus.get<String>("EVENT_CHANNEL_VIDEOVIEW_PUBLISH")
                    .post(adapter.data[position] as String)
            }
        }

        recyclerView?.layoutManager = GridLayoutManager(context, 6)
        recyclerView?.adapter = rxBaseAdapter
        // Starting with an empty list gives publish a size of 0, not null, until the first pick.
        rxBaseAdapter?.setList(ArrayList())

        findViewById<View>(R.id.iv_pop_camare)!!.setOnClickListener {
            PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(12)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                        val pathList = ArrayList<String>()
                        if (result != null) {
                            result.indices.forEach {
                                // Prefers realPath and falls back to path when realPath is null or
                                // empty. For example, a realPath of "" sends path. The !! throws
                                // if both are null.
                                val path: String? =
                                    if (TextUtils.isEmpty(result[it]?.realPath)) result[it]?.path else result[it]?.realPath
                                pathList.add(path!!)
                            }
                            LogUtils.d("LOG_COMMONON   pathList ${pathList.size} pathList ${pathList.get(0)} ")
                            // Replaces rather than appends, so a new pick discards earlier
                            // selections. The kind changes only with a pick: a cancelled picker
                            // leaves the earlier media and their kind.
                            isImage = true
                            rxBaseAdapter?.setNewInstance(pathList)
                        }
                    }

                    override fun onCancel() {}
                })
        }

        findViewById<View>(R.id.iv_pop_video)!!.setOnClickListener {
            PictureSelector.create(context)
                .openGallery(SelectMimeType.ofVideo())
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                        val pathList = ArrayList<String>()
                        if (result != null) {
                            result.indices.forEach {
                                val path: String? =
                                    if (TextUtils.isEmpty(result[it]?.realPath)) result[it]?.path else result[it]?.realPath
                                pathList.add(path!!)
                            }
                            // Set before setNewInstance so the rebound rows already show the play
                            // overlay.
                            isImage = false
                            rxBaseAdapter?.setNewInstance(pathList)
                        }

                    }

                    override fun onCancel() {}
                })
        }

        findViewById<View>(R.id.sp_ok)!!.setOnClickListener {
            publish()
        }

        findViewById<View>(R.id.sp_cancel)!!.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Whitespace-only text passes this check, since TextUtils.isEmpty only tests for null or zero
     * length.
     */
    private fun publish() {
        val content = editText?.text.toString()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请填写内容")
            return
        }
        val params: HashMap<String, Any> = HashMap()
        params["userId"] = UserHelper.instance().userId
        params["userPic"] = UserHelper.instance().userInfo.avatar
        params["username"] = UserHelper.instance().userInfo.realName
        params["type"] = dictBean?.dictKey.toString()
        params["isPrivate"] = "0"
        params["address"] = address
        params["content"] = content
        val size: Int? = rxBaseAdapter?.data?.size
        // Posted before either branch so listeners can show a busy state. Each branch's onFinish
        // posts false.
        LiveEventBus.get<Boolean>("EVENT_CHANNEL_CIRCLE_PUBLISH").post(true)
        if (size != null) {
            if (size >= 1) {
                // flatMap makes the post request start only after the upload response arrives and
                // feeds that response into publishRequest. subscribeOn moves the network work to
                // the io scheduler, and observeOn delivers the toast and dismiss on the main
                // thread.
                uploadFile(rxBaseAdapter!!.data)
                    ?.flatMap { publishRequest(params, it) }
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object :
                        RxObserver() {
                        override fun onSuccess(result: JsonElement) {
                            ToastUtils.showShort("发布成功")
                            // Success notifies EventBus subscribers with a CircleEvent carrying
                            // "-1" before the popup closes.
                            EventBus.getDefault().post(CircleEvent("-1"))
                            dismiss()
                        }

                        override fun onFinish() {
                            super.onFinish()
                            LiveEventBus.get<Boolean>("EVENT_CHANNEL_CIRCLE_PUBLISH")
                                .post(false)
                        }
                    })
            } else {
                LogUtils.d("LOG_COMMONON  1111111111111111111111111111  ")
                // Without media there is nothing to upload, so both lists are sent empty to the
                // same add endpoint in a single request.
                params["imgList"] = Collections.EMPTY_LIST
                params["videoList"] = Collections.EMPTY_LIST
                HttpClient.get()
                    .postBody("${AppConstant.getApiAddress()}/zyq/zyqMain/add/v2", params,
                        object :
                            RxObserver() {
                            override fun onSuccess(result: JsonElement) {
                                ToastUtils.showShort("发布成功")
                                EventBus.getDefault().post(CircleEvent("-1"))
                                dismiss()
                            }

                            override fun onFinish() {
                                super.onFinish()
                                LiveEventBus.get<Boolean>("EVENT_CHANNEL_CIRCLE_PUBLISH")
                                    .post(false)
                            }
                        })
            }
        }
    }

    /**
     * Parses the upload response as an array of UploadFileResultBean and collects each fileId in
     * order, using "" for a null id. For example, two uploaded images with ids a and b give
     * imgList [a, b] and videoList []. It writes into the same params map that publish built.
     */
    private fun publishRequest(
        params: HashMap<String, Any>,
        it: JsonElement
    ): Observable<JsonElement>? {
        val fileArray = GsonUtils.covertArray(it, UploadFileResultBean::class.java)
        val path: ArrayList<String> = ArrayList()
        fileArray.data.indices.forEach {
            path.add(fileArray.data[it].fileId ?: "")
        }
        LogUtils.d("LOG_COMMONON  isImage $isImage path $path  ")
        params["imgList"] = if (isImage) path else Collections.EMPTY_LIST
        params["videoList"] = if (isImage) Collections.EMPTY_LIST else path
        return HttpClient.get().postBody(
            "${AppConstant.getApiAddress()}/zyq/zyqMain/add/v2",
            params
        )
    }

    /**
     * 上传文件
     */
    fun uploadFile(paths: List<String>): Observable<JsonElement>? {
        // Same endpoint for both kinds, with no extra form fields. The flag only picks uploadPic
        // or uploadFile, and it is read when this method is called.
        return if (isImage) {
            HttpClient.get().uploadPic(
                "${AppConstant.getApiAddress()}/api/blade-falcon/file/upload",
                HashMap(),
                paths
            )
        } else {
            HttpClient.get().uploadFile(
                "${AppConstant.getApiAddress()}/api/blade-falcon/file/upload",
                HashMap(),
                paths
            )
        }
    }

    /**
     * Searches for places within distance 20 of the last saved GPS coordinates, using 0 for a
     * missing value, and asks for the first page of 20 results. Only the first result's address is
     * kept, and a null or empty list leaves address unchanged.
     */
    fun poi(
    ) {
        val reqParams: HashMap<String, Any> = HashMap()
        reqParams["name"] = ""
        reqParams["lng"] = SpUtils.getFloat("gps_lng", 0f)
        reqParams["lat"] = SpUtils.getFloat("gps_lat", 0f)
        reqParams["distance"] = 20
        reqParams["pageNum"] = 1
        reqParams["pageSize"] = 20

        HttpClient.get().post("${AppConstant.getApiAddress()}/geoapi/app/v1/loc/search", reqParams,
            object : RxObserver() {
                override fun onSuccess(result: JsonElement) {
                    val locationArray = GsonUtils.covertArray(result, PoiBean::class.java)
                    val list = locationArray.data

                    if (list == null || list.size == 0) {
                        return
                    }
                    address = list[0].address
                }
            })
    }

}
