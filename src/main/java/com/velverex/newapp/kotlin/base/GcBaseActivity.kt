/*
 * Builds an activity's view binding and view model from the two type arguments of its direct
 * superclass. onCreate fetches the view model before the superclass runs, and getRootView inflates
 * the binding by reflection.
 */
package com.velverex.newapp.kotlin.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.calvolia.common.ui.RxBaseActivity
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/**
 * template Activity Base
 */
abstract class GcBaseActivity<T : ViewBinding,VM: ViewModel>: RxBaseActivity() {

    lateinit var binding : T
    lateinit var viewModel: VM
    override fun onCreate(savedInstanceState: Bundle?) {
        //通过反射的方式为viewModel赋值
        val type = javaClass.genericSuperclass
        // Only the direct superclass is read. For MainActivity :
        // GcBaseActivity<ActivityMainBinding, MainViewModel>, index 0 is ActivityMainBinding and
        // index 1 is MainViewModel; a subclass of such a subclass gets no ParameterizedType, and
        // viewModel stays unset.
        if(type is ParameterizedType){
            val viewModelBindingType = type.actualTypeArguments[1];
            val viewModelClass: Class<VM> = viewModelBindingType as Class<VM>
            // The provider keeps one instance per activity store, so a recreated activity gets the
            // same view model back.
            viewModel =  ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(this.getApplication())).get(viewModelClass)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Activity 获取布局
     */
    override fun getRootView(): View? {
        val type = javaClass.genericSuperclass
        if(type is ParameterizedType) {
            try{
                //获取父类的实际泛型类型
                val viewBindingType = type.actualTypeArguments[0]
                val viewBindingClass = viewBindingType as Class<T>
                //通过泛型的ViewBinding的实现类反射获取inflate方法实例化binding
                val method = viewBindingClass.getMethod("inflate", LayoutInflater::class.java)
                // The receiver is null because the generated inflate is static; an exception
                // thrown inside it arrives wrapped in InvocationTargetException and is unwrapped
                // below.
                binding = method.invoke(null, layoutInflater) as T
                return binding.root
            }catch (e: Exception){
                throw (e as? InvocationTargetException)?.targetException ?: e
            }
        }
        return null
    }

}
