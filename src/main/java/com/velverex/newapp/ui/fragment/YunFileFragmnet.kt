/*
 * A dialog fragment that browses a server-side folder tree of cloud files, one folder at a time.
 * It can also delete entries, create folders, and open or download files. `getData` fetches one
 * folder's listing and stores it in the adapter, while `directoryList` and `level` track the path
 * taken. Taps, long presses and server calls post `YFileEvent`s back to this fragment's own
 * `onEvent`, which toggles selections, refreshes the current folder or steps up one level. In
 * "send_file" mode, files can be checked and the chosen one is published when the submit button is
 * tapped.
 */
package com.velverex.newapp.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.image.ImageLoader
import com.calvolia.common.image.RoundedCorner
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.RxBaseAdapter
import com.calvolia.common.utils.OpenFileUtils
import com.velverex.app_base.bean.YFile
import com.velverex.app_base.bean.YFileDelete
import com.velverex.app_base.constants.GlobalConstants
import com.velverex.app_base.event.YFileEvent
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.utils.YFileUtils
import com.velverex.newapp.R
import com.velverex.newapp.databinding.FragmentYunFileBinding
import com.velverex.newapp.pad.base.BaseDialogViewModelFragment
import com.velverex.newapp.pad.base.BaseViewModel
import com.velverex.newapp.pad.viewmodel.FileViewModel
import com.google.gson.JsonElement
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Folders are entries whose `type` is "0" and files are entries whose `type` is "1". The root
 * folder's id is "0".
 */
class YunFileFragmnet : BaseDialogViewModelFragment() {

    /**
     * Selects the mode. Only "send_file" shows the bottom bar, the checkboxes and the
     * check-toggling behaviour; any other value opens files on tap.
     */
    private var mFlag: String? = null

    /**
     * The cloud file currently checked in send mode, or null. It is set only by type-2 events in
     * `onEvent`.
     */
    private var currentFile: YFile? = null

    private lateinit var binding: FragmentYunFileBinding
    private lateinit var fileViewModel: FileViewModel
    var rxBaseAdapter: RxBaseAdapter<YFile>? = null

    /**
     * Id of the folder being shown. `getData` overwrites it with the requested id once the listing
     * arrives.
     */
    private var parentId: String? = null
    /**
     * Stack of folder ids from the root down to the current folder, always starting with "0" after
     * a root fetch. It is used to step back up on a type-4 event.
     */
    var directoryList: MutableList<String> = ArrayList()
    /**
     * Display path built from folder names, each prefixed with "/", such as "/a/b". The empty
     * string means the root.
     */
    private var level = ""

    override fun getRootView(container: ViewGroup?): View {
        binding = FragmentYunFileBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Clearing FLAG_DIM_BEHIND keeps the content behind this dialog's window from being dimmed.
     */
    override fun onStart() {
        super.onStart()
        val window = window
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun initView() {
        val arguments = arguments
        // Without arguments, or without the key, the fragment falls back to plain browsing.
        mFlag = arguments?.getString("mFlag", "browse_file")
        // A fragment with no folder id yet starts at the root.
        if (TextUtils.isEmpty(parentId)) {
            parentId = "0"
        }
        binding.clTop.tvTitle.text = "云盘文件"
        binding.clTop.ivBack.visibility = View.VISIBLE
        binding.clTop.ivBack.setOnClickListener {
            dismiss()
        }
        setLevel()
        binding.tvSubmit.setOnClickListener {
            if (Objects.isNull(currentFile)) {
                ToastUtils.showShort("请选择一个文件")
            } else {
                // Subscribers to this channel receive the selected YFile object itself.
                LiveEventBus.get<Any>("EVENT_CHANNEL_CHOOSEFILE").post(currentFile)
            }
        }
        // The bottom bar holding the submit button and selection tip appears only in send mode.
        binding.clBottom.visibility = if (Objects.equals(mFlag, "send_file")) View.VISIBLE else View.GONE

        binding.refreshLayout.setOnRefreshListener {
            getData(parentId)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

        // Binds one YFile per row. `tv_time` is shown only for files and shows the update time and
        // the size formatted by `YFileUtils`.
        rxBaseAdapter = object : RxBaseAdapter<YFile>(R.layout.item_yfile) {
            override fun convert(helper: BaseViewHolder, item: YFile) {
                super.convert(helper, item)
                val fileType = item.suffix
                // Only files can be checked, and only when sending
                helper.setGone(R.id.cb_check, item.type == "0" || mFlag != "send_file")
                    .setGone(R.id.tv_time, item.type != "1")
                    .setText(R.id.tv_name, item.name)
                val s = java.lang.String.format(
                    "%s 大小:%s",
                    item.updateTime,
                    YFileUtils.getFileSizeString(item.fileSize)
                )
                helper.setText(R.id.tv_time, s)
                helper.getView<CheckBox>(R.id.cb_check).isChecked = item.isCheck
                // With no suffix, the icon comes from `getIconFromFileType(null)`. The early
                // return skips the image branch.
                if (fileType == null) {
                    Glide.with(helper.itemView.context)
                        .load(YFileUtils.getIconFromFileType(fileType))
                        .into(helper.getView<ImageView>(R.id.iv_icon));
                    return
                }
                // Image suffixes show a thumbnail of the remote file with 5-radius rounded
                // corners. Every other suffix gets a type icon.
                when (fileType) {
                    ".jpg", ".png", ".jpeg" -> ImageLoader.get().loadRound(
                        helper.itemView.context,
                        helper.getView(R.id.iv_icon),
                        item.downloadUrl,
                        5,
                        RoundedCorner.CornerType.ALL
                    )
                    else -> Glide.with(helper.itemView.context)
                        .load(YFileUtils.getIconFromFileType(fileType))
                        .into(helper.getView<ImageView>(R.id.iv_icon));
                }
            }
        }
        // Tapping a folder descends into it. Tapping a file either toggles its selection in send
        // mode or opens or downloads it.
        rxBaseAdapter!!.setOnItemClickListener { adapter, view, position ->
            val yFile = adapter.data[position] as YFile
            if (yFile.type == "0") {
                // Entering folder "b" from `level` "/a" makes it "/a/b".
                level = "$level/${yFile.name}"
                setLevel()
                parentId = yFile.getyFileId()
                getData(parentId)
                // The push happens after `getData`, which clears the stack only for id "0", so a
                // non-root id is appended on top of the current path.
                directoryList.add(parentId ?: "0")
            } else {
                if (mFlag == "send_file") {
                    YFileUtils.freshCheckList(rxBaseAdapter?.data, position)
                    // The event returns to this fragment's `onEvent`, which toggles the item's
                    // `isCheck` and updates `currentFile` and the tip.
                    EventBus.getDefault().post(YFileEvent(2, yFile))
                } else {
                    downloadOrOpenFile(yFile)
                }
            }
        }

        // Returning true consumes the long press so the tap listener doesn't also fire.
        rxBaseAdapter!!.setOnItemLongClickListener { adapter, view, position ->
            val yFile = adapter.data[position] as YFile
            XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .popupWidth(resources.getDimensionPixelOffset(R.dimen.x_tv_200))
                .asConfirm(
                    "",
                    String.format(
                        "是否删除%s?",
                        yFile.name
                    )
                ) {
                    // Deletion runs only after the user confirms. On success `deleteYFile`
                    // triggers a refresh through a type-3 event.
                    deleteYFile(yFile.tableId, yFile.type)
                }
                .show()
            true
        }

        binding.recyclerView.adapter = rxBaseAdapter
        rxBaseAdapter!!.setEmptyView(R.layout.layout_recyclerview_empty)
    }

    override fun initData() {
        getData(parentId)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe
    fun onEvent(event: YFileEvent) {
        // 1: local file toggled, 2: cloud file toggled, 3: refresh, 4: go up one directory
        if (event.type == 2 || event.type == 1) {
            if (Objects.isNull(rxBaseAdapter)) {
                return
            }
            // Type 1 matches rows by `localPath`. Type 2 matches by cloud id and also updates
            // `currentFile` and the tip, so it reflects the last matching row.
            val datas = rxBaseAdapter!!.data
            var isContain = false
            for (i in datas.indices) {
                if (event.type == 1) {
                    if (Objects.equals(datas[i].localPath, event.item.localPath)) {
                        isContain = true
                        rxBaseAdapter!!.data[i].isCheck = !rxBaseAdapter!!.data[i].isCheck
                    }
                } else {
                    if (Objects.equals(datas[i].getyFileId(), event.item.getyFileId())) {
                        isContain = true
                        rxBaseAdapter!!.data[i].isCheck = !rxBaseAdapter!!.data[i].isCheck
                        // Unchecking the selected file clears `currentFile`, so the submit button
                        // shows the "choose a file" toast again.
                        currentFile = if (rxBaseAdapter!!.data[i].isCheck) rxBaseAdapter!!.data[i] else null
                        binding.tvTip.text = String.format(
                            "已选择:%s",
                            if (rxBaseAdapter!!.data[i].isCheck) rxBaseAdapter!!.data[i].name else ""
                        )
                    }
                }
            }
            // When the event's item isn't in the current listing, `freshCheckList` is called with
            // position -1 before redrawing.
            if (!isContain) {
                YFileUtils.freshCheckList(rxBaseAdapter!!.data, -1)
            }
            rxBaseAdapter!!.notifyDataSetChanged()
        } else if (event.type == 3) {
            // A refresh clears the selection tip and reloads the current folder.
            binding.tvTip.text = String.format("已选择:%s", "")
            getData(parentId!!)
        } else if (event.type == 4) {
            // Drops the last path segment, so "/a/b" becomes "/a".
            level = level.substring(0, level.lastIndexOf("/"))
            setLevel()
            // Reads the entry just below the top of directoryList as the folder to show, then
            // pops the top entry unless the folder to show is the root "0".
            parentId = directoryList[directoryList.size - 2]
            // With `directoryList` ["0","a","b"], `parentId` becomes "a" and "b" is popped, giving
            // ["0","a"]. With ["0","a"], `parentId` becomes "0" and nothing is popped, because
            // `getData("0")` resets the stack to ["0"] anyway.
            if (!Objects.equals(parentId, "0")) {
                directoryList.removeAt(directoryList.size - 1)
            }
            getData(parentId!!)
        }
    }

    private fun getData(fileId: String?) {
        // Fetching the root resets the navigation stack to just the root id.
        if (Objects.equals(fileId, "0")) {
            directoryList.clear()
            directoryList.add("0")
        }
        HttpClient.get()
            .get(
                AppConstant.getApiAddress() + "/oss/endpoint/openDirectory",
                Collections.singletonMap<String, Any>("fileId", fileId),
                object : RxObserver() {
                    override fun onSuccess(t: JsonElement) {
                        val resultList = GsonUtils.covertArray(t, YFile::class.java).data
                        // `parentId` is updated only on success, so a failed fetch leaves the
                        // previous folder id in place for the next refresh.
                        parentId = fileId
                        rxBaseAdapter!!.setList(resultList)
                    }

                    override fun onFinish() {
                        super.onFinish()
                        // Runs whether the request succeeds or not, stopping the pull-to-refresh
                        // spinner.
                        binding.refreshLayout.isRefreshing = false
                    }
                })
    }

    /**
     * Creates folder `name` under `parentId`. A null parent means the root.
     */
    fun submitDirectory(name: String, parentId: String?) {
        showLoadingDialog()
        val params: MutableMap<String, Any> = HashMap()
        params["dirName"] = name as Any
        params["parentId"] = (if (parentId != null) parentId else "0") as Any
        HttpClient.get()
            .post(
                AppConstant.getApiAddress() + "/oss/endpoint/createDirectory",
                params,
                object : RxObserver() {
                    override fun onSuccess(t: JsonElement) {
                        // A type-3 event makes `onEvent` reload the folder being shown.
                        EventBus.getDefault().post(YFileEvent(3))
                        ToastUtils.showShort("添加成功")
                    }

                    override fun onFinish() {
                        super.onFinish()
                        // Closes the loading dialog opened above on both success and failure.
                        closeLoadingDialog()
                    }
                })
    }

    fun deleteYFile(id: Long, type: String) {
        val params: MutableList<YFileDelete> = ArrayList()
        // The request always carries two groups, "0" for folders and "1" for files, and the id
        // goes only into the group matching `type`. For example, file 42 yields [("0", []), ("1",
        // [42])].
        params.add(YFileDelete("0", if (type == "0") arrayOf(id) else arrayOf()))
        params.add(YFileDelete("1", if (type == "1") arrayOf(id) else arrayOf()))
        showLoadingDialog()
        HttpClient.get()
            .postBody(
                AppConstant.getApiAddress() + "/oss/endpoint/deleteFile",
                params,
                object : RxObserver() {
                    override fun onSuccess(t: JsonElement) {
                        EventBus.getDefault().post(YFileEvent(3))
                        ToastUtils.showShort("删除成功")
                    }

                    override fun onFinish() {
                        super.onFinish()
                        closeLoadingDialog()
                    }
                })
    }


    /**
     * Files are looked up locally by name alone under `YFILE_DIR`, so two cloud files with the
     * same name map to one local path.
     */
    fun downloadOrOpenFile(yFile: YFile) {
        val localPath: String =
            GlobalConstants.YFILE_DIR.toString() + "/" + yFile.name
        if (FileUtils.isFileExists(localPath)) {
            openFile(localPath)
        } else {
            XPopup.Builder(activity)
                .popupWidth(resources.getDimensionPixelOffset(R.dimen.x_tv_200))
                .asConfirm("提示", "是否下载该文件？"
                ) {
                    showLoadingDialog()
                    // The download goes through the shared view model. A failure closes the
                    // loading dialog through the `isFail` observer.
                    fileViewModel.downloadOrOpenFile(yFile, mActivity)
                }.show()
        }
    }

    /**
     * Any exception from opening, such as having no app for the file type, is reported with a
     * toast instead of crashing.
     */
    fun openFile(path: String?) {
        try {
            OpenFileUtils.openFile(mActivity, File(path))
        } catch (e: Exception) {
            ToastUtils.showShort("无可用打开方式")
            e.printStackTrace()
        }
    }

    private fun setLevel() {
        // Prefixes the root label to `level`, so the root alone shows just the label.
        binding.tvLevel.text = String.format("根目录%s", level)
    }

    override fun createViewModel(): BaseViewModel {
        // The view model comes from a provider built on the host activity. The `lateinit` field is
        // assigned here and later used by `downloadOrOpenFile` and `observeLiveData`.
        fileViewModel = getShareViewModelProvider(mActivity as FragmentActivity).get(
            FileViewModel::class.java
        )
        return fileViewModel
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Observed with this fragment as the lifecycle owner, so failures stop updating the dialog
        // once the fragment is destroyed.
        fileViewModel.isFail.observe(this) { closeLoadingDialog() }
    }

    companion object {
        @JvmStatic
        fun newInstance(mFlag: String): YunFileFragmnet {
            // The flag is passed through arguments and read back in `initView`.
            val args = Bundle()
            args.putString("mFlag", mFlag)
            val fragment = YunFileFragmnet()
            fragment.arguments = args
            return fragment
        }
    }
}
