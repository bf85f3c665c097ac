/*
 * Gives a fragment its view model while the instance is being constructed and its view binding
 * when the superclass asks for the root view. Both types are taken by reflection from the type
 * arguments of its direct superclass.
 */
package com.velverex.newapp.kotlin.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.calvolia.common.BaseApplication
import com.calvolia.common.ui.RxBaseFragment
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/**
 * template Fragment Base
 */
abstract class GcBaseFragment<T : ViewBinding,VM: ViewModel> : RxBaseFragment() {
    lateinit var binding : T
    lateinit var viewModel: VM
    init {

        val type = javaClass.genericSuperclass
        // Index 1 is the view model type. If the direct superclass has no type arguments, or no
        // application instance exists, viewModel stays unset and reading it throws.
        if(type is ParameterizedType){
            val viewModelBindingType = type.actualTypeArguments[1];
            val viewModelClass: Class<VM> = viewModelBindingType as Class<VM>
            // No activity is attached while the instance is being constructed, so the view model is
            // made with the application, which is there from the start.
            BaseApplication.instance?.let {
                // create builds a new instance on each call without keeping it in any store, so
                // every fragment object gets its own view model.
                viewModel =  ViewModelProvider.AndroidViewModelFactory(it).create(viewModelClass)
            }

        }
    }
    /**
     * Fragment 获取布局
     */
    override fun getRootView(container: ViewGroup?): View? {
        val type = javaClass.genericSuperclass
        if(type is ParameterizedType) {
            try{
                //获取父类的实际泛型类型
                val viewBindingType = type.actualTypeArguments[0]
                val viewBindingClass = viewBindingType as Class<T>
                // The one-argument inflate is used, so container is never passed and the view is
                // not attached to it here.
                val method = viewBindingClass.getMethod("inflate", LayoutInflater::class.java)
                binding = method.invoke(null, layoutInflater) as T
                return binding.root
            }catch (e: Exception){
                throw (e as? InvocationTargetException)?.targetException ?: e
            }
        }
        return null
    }

}
