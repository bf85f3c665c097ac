/*
 * Keeps one shared LiveData per event name, so pages can publish and subscribe by a string key.
 * Each GcLiveData counts every value that is set or posted. Each subscriber is wrapped in an
 * observer that remembers the count at the moment it subscribed. So a plain observe skips the
 * value already held and receives only later ones. observeStick also delivers the held value once
 * anything has been published through setStickData or postStickData. When an owner is destroyed,
 * its wrapper is removed, and the entry leaves the map once no observers remain.
 */
package com.calvolia.common.kotlin.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

object GcLiveDataBus {
    private val eventMap = ConcurrentHashMap<String, GcLiveData<*>>()

    @JvmStatic
    fun <T> with(eventName: String): GcLiveData<T> {
        // The cast is unchecked: callers that ask for the same name with different T all receive
        // the same instance.
        var mutableLiveData = eventMap[eventName] as GcLiveData<T>?
        if (mutableLiveData == null) {
            mutableLiveData = GcLiveData(eventName)
            eventMap[eventName] = mutableLiveData
        }
        return mutableLiveData
    }

    class GcLiveData<T>(private val eventName: String) : LiveData<T>() {

        /**
         * 每次接收到消息时递增的状态值
         *
         */
        private var mVersion = 0

        /**
         * 缓存上次的消息，仅供有状态消息判断是否发送给新添加的订阅者使用
         *
         */
        private var mStickData: T? = null
        /**
         * The count is bumped before super.setValue, so wrappers that receive this value see a
         * count above their lastVersion and forward it.
         */
        override fun setValue(value: T) {
            // 无状态消息，每次添加了新消息，改变LiveData内部的状态值
            mVersion++

            super.setValue(value)
        }

        override fun postValue(value: T) {
            // 无状态消息，每次添加了新消息，改变LiveData内部的状态值
            mVersion++
            super.postValue(value)
        }

        /**
         * mStickData is set here and never cleared. After one sticky publish, every later
         * observeStick subscriber gets whatever value is held when it subscribes, even one set
         * later through plain setValue.
         */
        fun setStickData(t: T) {
            mStickData = t
            // 有粘性消息发送
            setValue(t)
        }

        fun postStickData(t: T) {
            // 有粘性消息发送
            mStickData = t
            postValue(t)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // 默认关闭有状态消息模块
            observeStickData(owner, false, observer)
        }

        /**
         * 外部开启有状态消息模块模块
         *
         * @param owner    页面
         * @param observer 观察者
         */
        fun observeStick(owner: LifecycleOwner, observer: Observer<in T>) {
            observeStickData(owner, true, observer)
        }

        /**
         * Each observe call removes its observer when this owner is destroyed; the event entry
         * goes only when no observer is left, so pages still attached keep receiving.
         */
        private fun observeStickData(
            owner: LifecycleOwner,
            stick: Boolean,
            observer: Observer<in T>
        ) {
            // 为了兼容同时开启有状态和无状态消息，自动订阅无状态消息并且按照全局开关进行过滤，
            // 而有状态的消息交由外部担任维护......
            val wrapper = WrapperObserver(this, observer, stick)
            // LiveData replays its current value to a newly active observer, and the wrapper
            // decides whether the real observer sees it.
            super.observe(owner, wrapper)
            // 页面onDestroy的时候从事件表中移除该事件
            owner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeObserver(wrapper)
                    // The two-argument remove deletes the entry only while it still maps to this
                    // instance, so a newer GcLiveData registered under the same name is kept.
                    if (!hasObservers()) eventMap.remove(eventName, this)
                }
            })
        }

        /**
         * 自定义Observer，实现过滤的处理
         */
        private class WrapperObserver<T>(
            /**
             * 消息载体
             */
            val stickData: GcLiveData<T>,
            /**
             * 真正的消息接受者
             */
            val observer: Observer<in T>,
            /**
             * 有状态消息开启标志
             */
            val stick: Boolean
        ) :
            Observer<T> {
            /**
             * 记录当前的状态值
             */
            private var lastVersion: Int = stickData.mVersion

            override fun onChanged(t: T) {
                // Example: after two posts, mVersion is 2. A wrapper created then starts at
                // lastVersion 2, so the replay on subscribe is dropped unless stick is set. A
                // third post raises mVersion to 3, and the wrapper forwards that value and records
                // 3.
                if (lastVersion >= stickData.mVersion) {
                    // 订阅者的状态值和LiveData的状态值一致，说明LiveData内部没有新消息
                    // 但是要判断当前消息是否是有状态消息，并且是否需要为当前的订阅者推送消息(当前订阅者是订阅消息前就存在,还是后面新建的,如果是后面新建的,就为其推送消息 )
                    if (stick && stickData.mStickData != null) {
                        // This branch runs when LiveData delivers a value whose count the wrapper
                        // has already recorded, such as the replay right after subscribing.
                        observer.onChanged(t)
                    }
                } else {
                    // 同步订阅者当前跟LiveData内部的同步
                    lastVersion = stickData.mVersion
                    // 订阅者的状态值和LiveData的状态值不一致，说明当前等待有消息需要推送
                    observer.onChanged(t)
                }
            }
        }
    }
}
