/*
 * Collects DialogFragments in one shared, lazily created instance so that every registered dialog
 * can later be dismissed in a single call.
 */
package com.velverex.newapp.utils

import androidx.fragment.app.DialogFragment

//存放Fragment弹窗的控制类
class FragmentDialogUtil {

    val list = mutableListOf<DialogFragment>()

    //添加
    fun addDialogFragment(dialogFragment: DialogFragment) {
        list.add(dialogFragment)
    }

    //关闭所有弹窗
    fun finishAll() {
        list.forEach {
            it.dismiss()
        }
        // Cleared after dismissing so a later call does not dismiss the same dialogs again.
        list.clear()
    }

    //单例
    companion object {
        private val INSTANCE by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { FragmentDialogUtil() }
        fun getInstance(): FragmentDialogUtil = INSTANCE
    }
}
