/*
 * Dialog for creating a chat group. Members are picked through ChoosePersonFragment, which answers
 * with a ChooseEvent on EventBus; they are merged into the view model's selectPersonList and shown
 * in a four-column grid. The submit icon sends the typed name through viewModel.createGroup and
 * stores the returned group through chatGroupInfoDao. It then either dismisses at once or, for a
 * non-zero chatFrom, waits one second, posts the new group id on LiveEventBus and dismisses. The
 * group type is chosen from a centered popup list supplied by the view model.
 */
package com.velverex.newapp.activity.chat

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.image.ImageLoader
import com.calvolia.common.net.HttpResult
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.GcBaseDialogFragment
import com.calvolia.common.ui.RxBaseAdapter
import com.velverex.app_base.MainApplication
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.database.bean.ChatGroupInfo
import com.velverex.app_base.event.ChooseEvent
import com.velverex.app_base.pojo.UserInfo
import com.velverex.newapp.R
import com.velverex.newapp.activity.choose.ChoosePersonFragment
import com.velverex.newapp.databinding.ActivityCreateGroupBinding
import com.google.gson.JsonElement
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupCreatFragment :
    GcBaseDialogFragment<ActivityCreateGroupBinding, GroupCreateViewModel>() {


    /**
     * Decides what happens after a successful create; 0 dismisses immediately.
     */
    var chatFrom : Int? = 0

    companion object {
        fun newInstance(chatFrom : Int = 0) : GroupCreatFragment {
            val args = Bundle()
            args.putInt("chatFrom",chatFrom)
            val fragment = GroupCreatFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun initView() {
        // Bundle.getInt returns 0 for a missing key, so this is null only without an arguments
        // bundle, and null takes the else branch below.
        chatFrom = arguments?.getInt("chatFrom")

        binding.clTop.tvTitle.text = "创建群组"
        binding.clTop.ivAction.visibility = View.VISIBLE
        binding.clTop.ivAction.setImageResource(R.drawable.ic_submit)
        binding.clTop.ivBack.visibility = View.VISIBLE


        initListener()
        initAdapter()
    }


    lateinit var rxBaseAdapter: RxBaseAdapter<UserInfo>

    private fun initAdapter() {
        rxBaseAdapter = object : RxBaseAdapter<UserInfo>(R.layout.item_grid_suspense) {
            override fun convert(holder: BaseViewHolder, item: UserInfo) {
                super.convert(holder, item)
                holder.setText(R.id.txt_name, item.realName)
                ImageLoader.get()
                    .loadCircle(
                        holder.itemView.context,
                        holder.getView(R.id.img_icon),
                        item.avatar,
                        R.drawable.ic_default_photo)
            }
        }

        // Registers the delete icon so its clicks reach the child click listener below.
        rxBaseAdapter.addChildClickViewIds(R.id.ivDelete)

        rxBaseAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivDelete -> {
                    // The adapter position is used directly as an index into selectPersonList, so
                    // the list and the adapter must stay in the same order; setList then redraws
                    // from the updated list.
                    viewModel.selectPersonList.removeAt(position)
                    rxBaseAdapter.setList(viewModel.selectPersonList)
                }
            }
        }


        binding.run {
            hlvSelected.let {
                it.layoutManager = GridLayoutManager(it.context, 4)
                it.adapter = rxBaseAdapter
            }

        }
    }


    private fun initListener() {
        binding.tvAddPerson.setOnClickListener {
            // Added with a tag and no container view; commitAllowingStateLoss lets the add go
            // through even after the state has been saved.
            val choosePersonFragment = ChoosePersonFragment.newInstance(true)
            childFragmentManager
                .beginTransaction()
                .add(choosePersonFragment, "ChoosePersonFragment")
                .commitAllowingStateLoss()
        }

        binding.clTop.ivBack.setOnClickListener {
            dismiss()
        }

        binding.clTop.ivAction.setOnClickListener {

            viewModel.createGroup(binding.etGname.text.toString(), object : RxObserver() {

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(t:JsonElement) {
                    // The JSON is parsed again with fastjson into a typed HttpResult so that data
                    // is a ChatGroupInfo.
                    val result = JSON.parseObject<HttpResult<ChatGroupInfo>>(t.toString(),
                        object : TypeReference<HttpResult<ChatGroupInfo>>() {}.type)

                    LogUtils.d("LOG_COMMONON  群组消息 result $result")
                    /** 插入群组 */
                    AppDatabase.getInstance(MainApplication.getMainInstance()).chatGroupInfoDao()
                        .insert(result.data)


                    when(chatFrom){
                        0->{
                            dismiss()
                        }
                        else->{

                            // Observable.timer emits a single 0L after one second, so the check
                            // below passes once, and the post and dismiss run on the main thread.
                            Observable.timer(1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe{aLong ->
                                    if(aLong== 0L){
                                        LiveEventBus.get<Any>("EVENT_CHANNEL_INSERT_PCONVERSATIONINFO").post(result.data.groupId)

                                        dismiss()
                                    }
                                }
                        }
                    }

                }




                override fun onFinish() {
                    super.onFinish()
                }


            })
        }


        binding.cardViewGroupType.setOnClickListener {
            XPopup.Builder(mActivity)
                .popupWidth(SizeUtils.dp2px(300f))
                .asCenterList("群类型", viewModel.getGroupTypes(), null) { pos, text ->
                    viewModel.setCurrentGroupType(viewModel.groupTypeList[pos].dictKey.toInt())
                    binding.tvGroupType.text = text
                }
                .show()
        }

    }

    override fun initData() {
        viewModel.getGroupType()

    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseEvent) {
        binding.hlvSelected.visibility = View.VISIBLE
        // Merges the chosen users into the current selection and skips any userId already present,
        // so a person chosen twice is added only once.
        event.userInfoList.forEach { userInfo ->
            var contained = false
            viewModel.selectPersonList.forEach {
                if (userInfo.userId == it.userId) {
                    contained = true
                    return@forEach
                }
            }
            if (!contained) viewModel.selectPersonList.add(userInfo)
        }

        rxBaseAdapter.setList(viewModel.selectPersonList)
    }


}
