/*
 * Extends the base dialog fragment with a view binding and a ViewModel, reading both classes by
 * reflection from the subclass's type arguments. getRootView calls the binding class's static
 * inflate(LayoutInflater) and returns its root. onViewCreated then gets the ViewModel from the
 * activity's ViewModelProvider through an AndroidViewModelFactory. As a result, dialogs in the
 * same activity share one instance per ViewModel class.
 */
package com.calvolia.common.ui

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

abstract class GcBaseDialogFragment<T : ViewBinding, VM : ViewModel> : BaseDialogFragment() {
    lateinit var binding: T
    lateinit var viewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        creatViewModel()
    }

    private fun creatViewModel() {
        // When the direct superclass carries no type arguments, this returns early and viewModel
        // stays uninitialized, so reading it later throws.
        val type: ParameterizedType = this.javaClass.genericSuperclass as? ParameterizedType ?: return
        // 1，表示第二个类型参数（VM）
        val vmcls: Class<VM> = type.actualTypeArguments[1] as Class<VM>

        // Without an attached activity, viewModel is left unset.
        activity?.let {
            viewModel =
                ViewModelProvider(it, factory).get(vmcls) //activity 作为 ViewModelStoreOwner
        }
    }

    override fun getRootView(container: ViewGroup?): View? {
        val type: ParameterizedType = this.javaClass.genericSuperclass as? ParameterizedType ?: return null
        // 0, 表示第一个类型参数(T extends ViewBinding)
        try {
            val clazz: Class<T> = type.actualTypeArguments[0] as Class<T>
            val method: Method = clazz.getMethod(
                "inflate",
                LayoutInflater::class.java
            )
            // The binding is inflated without a parent container, so the root's layout parameters
            // come from the dialog window.
            binding = method.invoke(null, layoutInflater) as T
            return binding.root
        } catch (e: Exception) {
            // Unwraps InvocationTargetException so the exception thrown inside inflate surfaces,
            // not the reflection wrapper.
            throw (e as? InvocationTargetException)?.targetException ?: e

        }
        return null
    }

    //使用 application 创建 AndroidViewModelFactory
    private val factory: ViewModelProvider.Factory
        get() {
            val application: Application = mActivity!!.application
                ?: throw IllegalStateException(
                    "Your activity/fragment is not yet attached to "
                            + "Application. You can't request ViewModel before onCreate call."
                )
            return ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        }
}
