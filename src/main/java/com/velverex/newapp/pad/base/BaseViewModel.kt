/*
 * Base ViewModel that gives every subclass a Boolean LiveData, loadingShowLD, exposed to Java as a
 * field.
 */
package com.velverex.newapp.pad.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel(), LifecycleObserver {
    @JvmField
    val loadingShowLD = MutableLiveData<Boolean>()

}
