/*
 * Shows a dialog where the user picks one file from two tabs, a recent-files list and the device
 * storage tree, and then hands it on through EventBus. initView reads the arguments, builds the
 * tab titles and the two child pages, and binds them together. The child pages report taps as
 * YFileEvent, and onEvent turns those into the shared currentFile selection. The submit button
 * passes currentFile to uploadYFile. That method either posts a file that is already stored or
 * checks the server by MD5, uploads the file if the server lacks it, copies it locally, posts the
 * result and closes.
 */
package com.velverex.newapp.ui.activity.yfile

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.BaseDialogFragment
import com.velverex.app_base.bean.YFile
import com.velverex.app_base.constants.GlobalConstants
import com.velverex.app_base.event.YFileEvent
import com.velverex.app_base.utils.AppConstant
import com.velverex.newapp.R
import com.velverex.newapp.databinding.ActivityLocalFileBinding
import com.velverex.newapp.ui.fragment.PhoneFileFragment
import com.velverex.newapp.ui.fragment.RecentFileFragment
import com.velverex.newapp.view.indicator.ScaleTransitionPagerTitleView
import com.google.gson.JsonElement
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.util.HashMap

class LocalPadFileFragment : BaseDialogFragment() {

    /**
     * Set in getRootView, which must run before initView touches any view through it.
     */
    private lateinit var binding : ActivityLocalFileBinding

    /**
     * The one selected file, or null when nothing is chosen; onEvent writes it and the submit
     * click reads it.
     */
    private var currentFile: YFile? = null
    //来至哪里 发送文件  查看文件
    var mFlag : String? = ""

    //文件保存到哪里
    var parentId : String ? = null

    companion object {

        /**
         * The Bundle keys here must match the ones initView reads back, or both values come back
         * null.
         */
        fun newInstance(mFlag: String?, parentId: String):LocalPadFileFragment {
            val args = Bundle()
            args.putString("mFlag", mFlag)
            args.putString("parentId", parentId)
            val fragment = LocalPadFileFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun getRootView(container: ViewGroup?): View {
       binding = ActivityLocalFileBinding.inflate(layoutInflater,container,false)
      return  binding.root
    }

    override fun initView() {

        mFlag = arguments?.getString("mFlag")
        parentId = arguments?.getString("parentId")
        // A missing or empty parentId becomes "0", which is then sent as parentId to both the MD5
        // check and the upload.
        if(TextUtils.isEmpty(parentId)){
            parentId = "0"
        }

        binding.clTop.tvTitle.text = "选择文件"
        binding.clTop.ivBack.visibility = View.VISIBLE
        binding.clTop.ivBack.setOnClickListener {
            dismiss()
        }
        binding.tvSubmit.setOnClickListener {
            if(currentFile == null){
                ToastUtils.showShort("请选择一个文件")
                return@setOnClickListener
            }
            //上传鹰眼文件
            uploadYFile(currentFile!!)
        }
        // The submit bar is shown only when mFlag is exactly "send_file"; with any other value the
        // dialog can only browse.
        binding.clBottom.visibility = if(mFlag == "send_file") View.VISIBLE else View.GONE

        // titles and fragmentList must keep the same length and order. The navigator counts titles
        // while the pager counts fragmentList, and tab index 0 or 1 selects the page at the same
        // index.
        val titles = arrayOf("猎鹰", "本机存储")
        val fragmentList: ArrayList<Fragment> = ArrayList<Fragment>()
        val fileTypeFragment = RecentFileFragment.newInstance(mFlag)
        fragmentList.add(fileTypeFragment)
        val localPadFragment = PhoneFileFragment.newInstance(
            mFlag,
            Environment.getExternalStorageDirectory().path
        )
        fragmentList.add(localPadFragment)
        binding.magicIndicator.setBackgroundResource(R.drawable.bg_line_white_1)
        val commonNavigator = CommonNavigator(mActivity)
        // Adjust mode spreads the two titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.normalColor = Color.BLACK
                simplePagerTitleView.selectedColor = Color.parseColor("#30C971")
                // Tapping a title only moves the pager; the binding made below is what keeps the
                // highlighted tab in step when the user swipes.
                simplePagerTitleView.setOnClickListener {
                    binding.viewPager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#30C971"))
                return indicator
            }
        })
        binding.magicIndicator.navigator = commonNavigator
        // Pages are built once in fragmentList and returned by position. Using
        // childFragmentManager ties them to this dialog rather than to the host activity.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }
        }
        // Runs after both the navigator and the pager adapter are set, so the indicator can follow
        // page changes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)

    }

    override fun initData() {

    }
    @Subscribe
    fun onEvent(event : YFileEvent) {
        // Types 1 and 2 toggle the selection: type 1 matches by localPath and type 2 by yFileId.
        // For example, with "/a.txt" selected, a type 1 event for "/a.txt" clears it to null,
        // while one for "/b.txt" replaces it.
        if(event.type == 1|| event.type == 2){
            currentFile = if(currentFile == null) event.item else{
                if(event.type ==1){
                    if(currentFile?.localPath == event.item.localPath)  null else event.item
                }else{
                    if(currentFile?.getyFileId() == event.item.getyFileId())  null else event.item
                }
            }
            binding.tvTip.text = String.format("已选择:%s",if(currentFile != null) currentFile!!.name else "")
        }else if(event.type == 3){
            binding.tvTip.text = String.format("已选择:%s","")
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    private fun uploadYFile(yFile: YFile){
        // A file that already has a yFileId is stored, so nothing is uploaded; it is posted as is
        // and the dialog closes.
        if (!TextUtils.isEmpty(yFile.getyFileId())) {
            EventBus.getDefault().post(YFileEvent(3))
            EventBus.getDefault().post(YFileEvent(GsonUtils.toJson(yFile)))
            dismiss()
            return
        }
        val filePath: String = yFile.localPath
        val file = File(filePath)
        // The MD5 and file name are computed on an IO thread, and parentId is added before the map
        // is posted to checkByMd5.
        Observable.just(file).subscribeOn(Schedulers.io())
            .map { _: File ->
                val stringMap: MutableMap<String, Any?> = HashMap()
                stringMap["md5"] = FileUtils.getFileMD5ToString(file)
                stringMap["fileName"] = file.name
                stringMap
            }.flatMap { stringMap: MutableMap<String, Any?> ->
                stringMap["parentId"] = parentId
                HttpClient.get().post(AppConstant.getApiAddress() + "/oss/endpoint/checkByMd5", stringMap)
            }.flatMap { jsonElement: JsonElement ->
                val yFile1 = GsonUtils.covertObject(jsonElement, YFile::class.java).data
                // An empty or null yFileId in the check reply means the server lacks the file, so
                // the file at filePath is uploaded under parentId. Otherwise the check reply
                // itself passes on as the result and no upload happens. Either way, the doOnNext
                // that follows copies the file into YFILE_DIR under its own name on an IO thread.
                if (yFile1.getyFileId() == null || yFile1.getyFileId() == "") HttpClient.get().uploadYFile(
                    AppConstant.getApiAddress() + "/oss/endpoint/put-file-attach-by-name",
                    mapOf(),
                    listOf(filePath),
                    parentId
                ) else Observable.just(
                    jsonElement
                )
            }
            .observeOn(Schedulers.io())
            .doOnNext { FileUtils.copy(filePath, GlobalConstants.YFILE_DIR + "/" + file.name) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver() {
                // The reply is decoded again, so the posted file carries whatever data the server
                // sent back. The type 3 event goes out before the JSON one, so listeners clear
                // their state first.
                override fun onSuccess(t: JsonElement) {
                    val yFile= GsonUtils.covertObject(t, YFile::class.java).data
                    ToastUtils.showShort("上传成功")
                    EventBus.getDefault().post(YFileEvent(3));
                    EventBus.getDefault().post(YFileEvent(GsonUtils.toJson(yFile)));
                    dismiss()
                }
                override fun onFinish() {
                    super.onFinish()
                }
            })
    }
}
