/*
 * Base class for dialog fragments. It gives them a transparent window of fixed size, a view built
 * from getRootView, optional EventBus registration and a reusable loading dialog. The lifecycle
 * calls the subclass hooks in order. onCreateView builds the view. onActivityCreated registers
 * with EventBus when useEventBus says so, then runs initView, and initSave when state is restored.
 * The first onResume runs initData once, and onDestroy undoes the EventBus registration.
 */
package com.calvolia.common.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.fy.baselibrary.R
import com.calvolia.common.widget.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 基类
 */
abstract class BaseDialogFragment : DialogFragment() {


    /**
     * 用来校验 是否已经加载过了数据
     */
    var isFirstLoad = true
    var mActivity: AppCompatActivity? = null
    var rootView: View? = null
    var loadingDialog: LoadingDialog? = null
    var window: Window? = null


    /**
     * 初始化控件
     */
    abstract fun initView()

    /**
     * 必要数据的请求
     */
    abstract fun initData()

    protected val layoutId: Int
        /**
         * 布局id
         *
         * @return
         */
        protected get() = -1

    /**
     * 获取当前fragment对应的子类布局
     * 如果layoutId  为-1    子类必须要重写此方法   而非重写的话    将没有内容呈现出来
     * @return
     */
    protected open fun getRootView(container: ViewGroup?): View? {
        return null
    }


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The host must be an AppCompatActivity; attaching to any other Activity makes this cast
        // throw.
        mActivity = activity as AppCompatActivity?
    }

    /**
     * 透明背景，宽高取自尺寸资源
     */
    override fun onStart() {
        super.onStart()
        // Returns without sizing when the fragment has no dialog or the dialog has no window.
        val dialog = dialog ?: return
        window = dialog.window ?: return
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        val layoutParams = window!!.attributes
        // 使用XML中设置的尺寸     如果不使用  可使用 MATCH_PARENT
        layoutParams?.height = resources.getDimensionPixelOffset(R.dimen.y_tv_280)
        layoutParams?.width = resources.getDimensionPixelOffset(R.dimen.x_tv_135)
        window!!.attributes = layoutParams
    }

    val screenSize: Point
        get() {
            val outSize = Point()
            // requireActivity throws when the fragment is not attached, so read screenSize only
            // while attached.
            val display = requireActivity().windowManager.defaultDisplay
            display.getSize(outSize)
            return outSize
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // layoutId always returns -1 and cannot be overridden, so this always takes getRootView. A
        // subclass that does not override getRootView shows no content.
        rootView = if (layoutId > 0) {
            inflater.inflate(layoutId, null)
        } else {
            getRootView(container)
        }
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The isRegistered check keeps a repeated onActivityCreated from registering twice, which
        // EventBus rejects with an exception.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        if (savedInstanceState != null) {
            initSave(savedInstanceState)
        }
    }


    open fun useEventBus(): Boolean {
        return false
    }

    @Subscribe
    fun placeholderEvent(event: BaseDialogFragment) {
        //占位事件，防止子类没有订阅事件时，启动注册事件后 报错
    }


    protected open fun initSave(save: Bundle) {}
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The dialog is created once and then reused, so cancelable only takes effect on the call that
     * creates it.
     */
    fun showLoadingDialog(message: String?, cancelable: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(mActivity!!)
            loadingDialog!!.setCancelable(cancelable)
        }
        loadingDialog!!.show()
    }

    @JvmOverloads
    fun showLoadingDialog(cancelable: Boolean = true) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(mActivity!!)
            loadingDialog!!.setCancelable(cancelable)
        }
        loadingDialog!!.show()
    }

    /**
     * Does nothing when the loading dialog was never created or is already hidden.
     */
    fun closeLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // initData runs on the first resume only, not on each return to the foreground. Setting
        // isFirstLoad back to true makes the next onResume load again.
        if (isFirstLoad) {
            isFirstLoad = false
            initData()
        }
    }

}
